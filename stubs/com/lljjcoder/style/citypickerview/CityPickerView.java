// Stands in for the lljjcoder city picker's com.lljjcoder.style.citypickerview.CityPickerView (not served): a
// dialog of province, city and district wheels. Its places are the app's own list, the asset "city.json"
// (GBK text: {"citylist":[{"p":province,"c":[{"n":city,"a":[{"s":district}]}]}]}, as ChooseCitiesDialog reads it).
// OK reports the places on the wheels; Cancel (or back) reports cancelled.
package com.lljjcoder.style.citypickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CityPickerView {

    private static final String[] GAT = {"香港", "澳门", "台湾"};

    private Activity activity;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<String> provinces = new ArrayList<String>();
    private final List<List<String>> cities = new ArrayList<List<String>>();
    private final List<List<List<String>>> districts = new ArrayList<List<List<String>>>();

    /** Loads the places from the app's city.json; without it the wheels stay empty. */
    public void init(Activity activity) {
        this.activity = activity;
        provinces.clear();
        cities.clear();
        districts.clear();
        try {
            InputStream in = activity.getAssets().open("city.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            in.close();
            JSONArray list = new JSONObject(new String(bytes.toByteArray(), "GBK")).getJSONArray("citylist");
            for (int i = 0; i < list.length(); i++) {
                JSONObject province = list.getJSONObject(i);
                List<String> cityNames = new ArrayList<String>();
                List<List<String>> cityDistricts = new ArrayList<List<String>>();
                JSONArray cityArray = province.optJSONArray("c");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    cityNames.add(city.getString("n").trim());
                    List<String> districtNames = new ArrayList<String>();
                    JSONArray areaArray = city.optJSONArray("a");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        districtNames.add(areaArray.getJSONObject(k).getString("s").trim());
                    }
                    cityDistricts.add(districtNames);
                }
                provinces.add(province.getString("p").trim());
                cities.add(cityNames);
                districts.add(cityDistricts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<Integer> shown = new ArrayList<Integer>();
        for (int i = 0; i < provinces.size(); i++) {
            if (config.isShowGAT() || !isGAT(provinces.get(i))) {
                shown.add(i);
            }
        }
        // The wheels sit in a plain centred Dialog, while the lljjcoder picker shows them in a
        // PopupWindow at the bottom of the screen.
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setText(config.getTitle());
        Button ok = new Button(activity);
        ok.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        final WheelView provinceWheel = new WheelView(activity);
        final WheelView cityWheel = new WheelView(activity);
        final WheelView districtWheel = new WheelView(activity);
        WheelView[] all = {provinceWheel, cityWheel, districtWheel};
        CityConfig.WheelType type = config.getWheelType();
        int wheelCount = type == CityConfig.WheelType.PRO ? 1 : type == CityConfig.WheelType.PRO_CITY ? 2 : 3;
        for (int i = 0; i < all.length; i++) {
            all[i].setVisibleItems(config.getVisibleItems());
            all[i].setVisibility(i < wheelCount ? View.VISIBLE : View.GONE);
            wheels.addView(all[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        String[] provinceNames = new String[shown.size()];
        for (int i = 0; i < shown.size(); i++) {
            provinceNames[i] = provinces.get(shown.get(i));
        }
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceNames));
        provinceWheel.setCurrentItem(indexOf(provinceNames, config.getDefaultProvinceName()));
        showCities(shown, provinceWheel, cityWheel, districtWheel, config.getDefaultCityName(),
                config.getDefaultDistrict());
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showCities(shown, provinceWheel, cityWheel, districtWheel, null, null);
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showDistricts(shown, provinceWheel, cityWheel, districtWheel, null);
            }
        });

        final int shownWheels = wheelCount;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setOnCancelListener(null);
                dialog.dismiss();
                if (listener == null || shown.isEmpty()) {
                    return;
                }
                int p = shown.get(provinceWheel.getCurrentItem());
                List<String> cityNames = cities.get(p);
                String city = cityNames.isEmpty() ? "" : cityNames.get(cityWheel.getCurrentItem());
                List<String> districtNames = cityNames.isEmpty() ? new ArrayList<String>()
                        : districts.get(p).get(cityWheel.getCurrentItem());
                String district = districtNames.isEmpty() ? "" : districtNames.get(districtWheel.getCurrentItem());
                listener.onSelected(new ProvinceBean(provinces.get(p)),
                        shownWheels > 1 ? new CityBean(city) : null,
                        shownWheels > 2 ? new DistrictBean(district) : null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private void showCities(List<Integer> shown, WheelView provinceWheel, WheelView cityWheel, WheelView districtWheel,
                            String cityName, String districtName) {
        List<String> cityNames = shown.isEmpty() ? new ArrayList<String>()
                : cities.get(shown.get(provinceWheel.getCurrentItem()));
        String[] names = cityNames.toArray(new String[cityNames.size()]);
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(cityWheel.getContext(), names));
        cityWheel.setCurrentItem(0);
        cityWheel.setCurrentItem(indexOf(names, cityName));
        showDistricts(shown, provinceWheel, cityWheel, districtWheel, districtName);
    }

    private void showDistricts(List<Integer> shown, WheelView provinceWheel, WheelView cityWheel,
                               WheelView districtWheel, String districtName) {
        List<String> districtNames = new ArrayList<String>();
        if (!shown.isEmpty()) {
            List<List<String>> cityDistricts = districts.get(shown.get(provinceWheel.getCurrentItem()));
            if (!cityDistricts.isEmpty()) {
                districtNames = cityDistricts.get(cityWheel.getCurrentItem());
            }
        }
        String[] names = districtNames.toArray(new String[districtNames.size()]);
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(districtWheel.getContext(), names));
        districtWheel.setCurrentItem(0);
        districtWheel.setCurrentItem(indexOf(names, districtName));
    }

    /** The first name that holds the given one or is held by it ("珠海" and "珠海市"); 0 when none. */
    private static int indexOf(String[] names, String name) {
        if (name != null && name.length() > 0) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].contains(name) || name.contains(names[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static boolean isGAT(String province) {
        for (String name : GAT) {
            if (province.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
