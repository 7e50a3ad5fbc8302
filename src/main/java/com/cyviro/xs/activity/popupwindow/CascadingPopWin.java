/*
 * Pops up a bottom sheet with linked wheels for picking a province, city and district, or only the
 * first two levels when the constructor gets 2. setCityData parses a nested JSON list, where each
 * entry's children are themselves a JSON string, into a province array and name-keyed maps of
 * child arrays. It then fills the wheels and moves them to the names passed in. Turning a wheel
 * runs onChanged, which refills the wheels below it and resets them to their first row. The
 * confirm button calls showChoose, which reads each wheel's current row and passes the three
 * names, empty where a level has no data, to the CascadingCallback.
 */
package com.cyviro.xs.activity.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CascadingEntity;
import com.cyviro.xs.util.JSONHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 功能：三级联动 省，市，区
 */
public class CascadingPopWin extends PopupWindow implements OnWheelChangedListener {
    private String Tag = "CascadingPopWin";
    public Context context;
    public CascadingCallback dialogCallback;

    // 省数据一维数组
    private String[] mCascading1Datas;
    // 市数据键值对
    private Map<String, String[]> mCascading2DatasMap = new HashMap<String, String[]>();
    // 区数据键值对
    private Map<String, String[]> mCascading3DatasMap = new HashMap<String, String[]>();

    // 省
    private WheelView mProvince;
    // 市
    private WheelView mCity;
    // 区
    private WheelView mArea;

    // 省名称
    private String mCascading1 = "";
    // 市名字
    private String mCascading2 = "";
    // 区名字
    private String mCascading3 = "";

    /**
     * 2 hides the district wheel; only 3 makes setCityData build district data and makes the wheel
     * handlers fill that wheel.
     */
    private int mCascadingNum = 0;
    /**
     * Rows of the names passed to the constructor, found while parsing; each stays 0 when no name
     * matches, and a repeated name keeps the index of its last occurrence under whichever parent
     * it sits.
     */
    int fristPos, secondPos, thirdPos;

    private TextView titleTv;

    /**
     * Usable only after construction, since titleTv is looked up in the layout the constructor
     * inflates.
     */
    public void setTitleTv(String str) {
        titleTv.setText(str);
    }

    /**
     * s1, s2 and s3 are the names to preselect once data arrives; the wheels get no adapters until
     * setCityData is called.
     */
    public CascadingPopWin(Context context, int n, String s1, String s2, String s3, CascadingCallback dialogCallback) {
        this.context = context;
        this.dialogCallback = dialogCallback;
        this.mCascading1 = s1;
        this.mCascading2 = s2;
        this.mCascading3 = s3;
        this.mCascadingNum = n;
        View contentView = LayoutInflater.from(context).inflate(R.layout.cities, null);
        Button postive_btn = (Button) contentView.findViewById(R.id.postive_btn);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        postive_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The choice is delivered to the callback before the window closes.
                showChoose();
                dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        // 省
        mProvince = (WheelView) contentView.findViewById(R.id.id_province);
        // 市
        mCity = (WheelView) contentView.findViewById(R.id.id_city);
        // 区
        mArea = (WheelView) contentView.findViewById(R.id.id_area);
        // Any n other than 2 leaves the third wheel visible, but it is filled only when n is 3.
        if (mCascadingNum == 2) {
            mArea.setVisibility(View.GONE);
        } else {
            mArea.setVisibility(View.VISIBLE);
        }
        // 注册ChangingListener
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);

        mProvince.setVisibleItems(9);
        mCity.setVisibleItems(9);
        mArea.setVisibleItems(9);

        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出窗体的动画和背景
        this.setAnimationStyle(R.style.pop_translate_from_down_side);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));  
    }

    /* 设置数据 */
    public void setCityData(String result) {
        // Expects a JSON array of entries whose cascadeList field holds their children as another
        // JSON array string.
        List<CascadingEntity> enties = (List<CascadingEntity>) JSONHelper.parseCollection(result, ArrayList.class, CascadingEntity.class);

        mCascading1Datas = new String[enties.size()];
        for (int i = 0; i < enties.size(); i++) {
            CascadingEntity se = enties.get(i);
            mCascading1Datas[i] = se.cascadeName;
            if (mCascading1.equals(se.cascadeName)) {
                fristPos = i;
            }

            // 拿到省之下的所有市
            String[] mCascadeArray = new String[0];
            // A parse failure is caught per province: its city array stays empty, or is partly
            // filled with nulls if the failure comes mid-loop, and the remaining provinces still
            // load.
            try {
                List<CascadingEntity> cascadeEn = (List<CascadingEntity>) JSONHelper.parseCollection(se.cascadeList, ArrayList.class, CascadingEntity.class);
                mCascadeArray = new String[cascadeEn.size()];

                for (int j = 0; j < cascadeEn.size(); j++) {
                    mCascadeArray[j] = cascadeEn.get(j).cascadeName;
                    if (mCascading2.equals(cascadeEn.get(j).cascadeName)) {
                        secondPos = j;
                    }

                    // 循环遍历拿到所有的区的名字
                    if (mCascadingNum == 3) {
                        String mCascadeName3 = cascadeEn.get(j).cascadeList;
                        List<CascadingEntity> thr = (List<CascadingEntity>) JSONHelper.parseCollection(cascadeEn.get(j).cascadeList, ArrayList.class,
                                CascadingEntity.class);
                        String[] mCascadeArray3 = new String[thr.size()];
                        for (int k = 0; k < thr.size(); k++) {
                            mCascadeArray3[k] = thr.get(k).cascadeName;
                            if (mCascading3.equals(thr.get(k).cascadeName)) {
                                thirdPos = k;
                            }
                        }
                        // 拿到某一个市下的所有区并存入到mCascading3DatasMap中
                        // 键值均为其name值
                        mCascading3DatasMap.put(cascadeEn.get(j).cascadeName, mCascadeArray3);
                    }

                }
            } catch (Exception e) {
				e.printStackTrace();//解析出错
            }
            // 拿到某个省下的所有市并存入到mCascading2DatasMap中
            // 键值为其name值
            mCascading2DatasMap.put(se.cascadeName, mCascadeArray);

        }
        // 设置
        setProvince();
        setCity();
        if (mCascadingNum == 3) {
            // 设置区
            setArea();
        }
    }

    /* 省 */
    private void setProvince() {
        // 使用新的方法，传递的参数为Context，一维数组
        mProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mCascading1Datas));
        // With no initial province name the wheel stays on its default row and fristPos is not
        // applied.
        if (mCascading1 != null && !"".equals(mCascading1)) {
            mProvince.setCurrentItem(fristPos);
        }

    }

    /** 市 */
    private void setCity() {
        // 拿到省菜单中的当前内容，即省名
        int pCurrent = mProvince.getCurrentItem();
        // 设置全局变量，省名
        mCascading1 = mCascading1Datas[pCurrent];
        // 拿到省下面所有的市
        String[] cities = mCascading2DatasMap.get(mCascading1);
        if (cities == null || cities.length == 0) {
            // A single empty row keeps the wheel from having no items, and mCascading2 is left
            // empty.
            cities = new String[] { "" };
            mCascading2 = "";
        } else {
            mCascading2 = cities[0];
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        // Moves to the row found for the initial city name while parsing, or row 0 if none
        // matched.
        mCity.setCurrentItem(secondPos);

    }

    /** 区 */
    private void setArea() {
        // 拿到市菜单中的当前内容，即市名
        int pCurrent = mCity.getCurrentItem();
        // 拿到省下面所有的市
        String[] cities = mCascading2DatasMap.get(mCascading1);
        if (cities == null || cities.length <= 0) {
            mCascading2 = "";
        } else {
            // Uses the city wheel's row rather than the name setCity stored, so the district list
            // follows the row that secondPos selected.
            mCascading2 = cities[pCurrent];
        }
        // 拿到市下面的所有的区
        String[] areas = mCascading3DatasMap.get(mCascading2);
        if (areas == null || areas.length == 0) {
            areas = new String[] { "" };
        }
        mArea.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        mArea.setCurrentItem(thirdPos);
    }

    /* 刷新区数据 */
    private void updateAreas() {
        try {
            int pCurrent = mCity.getCurrentItem();
            String[] areas = { "" };
            // Falls back to a single empty row when the province has no cities or the city has no
            // district entry.
            if (mCascading2DatasMap.containsKey(mCascading1) && mCascading2DatasMap.get(mCascading1).length > 0) {
                // 拿到省下面所有的市
                mCascading2 = mCascading2DatasMap.get(mCascading1)[pCurrent];
                // 拿到市下面的所有的区
                if (mCascading3DatasMap.containsKey(mCascading2)) {
                    areas = mCascading3DatasMap.get(mCascading2);
                    if (areas == null || areas.length == 0) {
                        areas = new String[] { "" };
                    }
                }
            }

            mArea.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
            // Each city change restarts the district wheel at its first row; any exception here is
            // silently ignored.
            mArea.setCurrentItem(0);
        } catch (Exception e) {
        }
    }

    /*
     * 刷新市数据
     */
    private void updateCities() {
        try {
            // Stores the newly chosen province name and refills the city wheel at row 0; for
            // three-level pickers updateAreas then also updates mCascading2.
            int pCurrent = mProvince.getCurrentItem();
            // 拿到省名
            mCascading1 = mCascading1Datas[pCurrent];
            // 拿到省下面的所有市
            String[] cities = mCascading2DatasMap.get(mCascading1);
            if (cities == null || cities.length == 0) {
                cities = new String[] { "" };
                mCascading2 = "";
            }
            mCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
            // 这里需要注意一点，如果上面的方法更改了adapter的内容，那么下面的方法必须要调用
            mCity.setCurrentItem(0);
            if (mCascadingNum == 3) {
                updateAreas();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 功能：读取assets路径下的文件，返回去掉换行后的内容，出错时返回null
     */
    public String getFromAssets(String fileName) {
        BufferedReader bufReader = null;
        try {
            // Lines are joined without their line breaks, so the lines [{ and }] come back as
            // [{}]; on any failure it returns null, after closing the reader if it was opened.
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /* 滑动后的监听，它能告诉我们之前的位置oldValue和后来的位置newValue */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        try {
            if (wheel == mProvince) {
                // 让市刷新
                updateCities();
            } else if (wheel == mCity) {
                // 让区刷新
                if (mCascadingNum == 3) {
                    updateAreas();
                }
            } else if (wheel == mArea) {
                // Only the district wheel stores its name here, because showChoose recomputes the
                // province and city names from the wheel rows anyway.
                if (mCascading2.length() != 0 && mCascading3DatasMap.get(mCascading2) != null) {
                    mCascading3 = mCascading3DatasMap.get(mCascading2)[newValue];
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles views with the ids cancel and ok; unlike the confirm button set up in the
     * constructor, it dismisses before delivering the choice.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                dismiss();
                showChoose();
                break;
            }
        }
    };

    public void showChoose() {
        // All three names are cleared first so that a level without data reports an empty string
        // rather than a value left over from earlier scrolling.
        mCascading1 = "";
        mCascading2 = "";
        mCascading3 = "";
        int pCurrent = mProvince.getCurrentItem();
        mCascading1 = mCascading1Datas[pCurrent];
        // Example: with two levels, province row 1 and city row 0 give enter with the second
        // province, the first city of that province and an empty third name.
        if (mCascading2DatasMap.containsKey(mCascading1)) {
            String[] mCities = mCascading2DatasMap.get(mCascading1);

            int pCity = mCity.getCurrentItem();
            if (mCities.length > 0) {
                mCascading2 = mCities[pCity];
                if (mCascadingNum == 3) {
                    if (mCascading3DatasMap.containsKey(mCascading2)) {
                        String[] mAreas = mCascading3DatasMap.get(mCascading2);

                        int pArea = mArea.getCurrentItem();
                        if (mAreas.length > 0) {
                            mCascading3 = mAreas[pArea];
                        }

                    }
                }
            }
        }
        dialogCallback.enter(mCascading1, mCascading2, mCascading3);
    }

    // 点击弹框中确定按钮时的回调接口
    public interface CascadingCallback {
        /**
         * Receives the chosen names from top level to bottom; s3 is always empty for two-level
         * pickers.
         */
        public void enter(String s1, String s2, String s3);
    }
}
