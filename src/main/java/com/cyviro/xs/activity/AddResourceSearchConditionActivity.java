/*
 * An Android screen that collects resource-search filters through single-choice dialogs and hands
 * them back to the screen that opened it. Every dialog callback writes into one
 * SearchResourceConditionEntity and mirrors the choice into one or two labels. That entity is
 * restored from sharePreferenceUtil during onCreate and saved back by Submit or ResetAll. Both of
 * those then finish with result code 50 and a String array under the key "condition". The required
 * order is setContentView, then finding viewAnimator, then SetInitData, then loadAreaData, whose
 * response in callbackSuccess fills the area list that SelectArea needs.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChooseRentDialog;
import com.cyviro.xs.dialog.ChooseSingleDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.SearchResourceConditionEntity;
import com.cyviro.xs.util.JSONHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddResourceSearchConditionActivity extends BaseQueryActivity {
    /**
     * Holds one page per search type: child 0 for "不限" or "有房找客", 1 for "有客找房", 2 for "出租" and 3
     * for "求租". SetInitData and SelType pick the child from selType.
     */
    private ViewAnimator viewAnimator;
    /**
     * Offers only three values, so pages 2 and 3 can be reached only when a stored selType of "出租"
     * or "求租" is restored in SetInitData.
     */
    private String[] type;//类型
    private String[] buyPrice;//买价格
    private String[] price;//租金价格
    private String[] acreage;//面积
    private String[] mRooms;//朝向
    private String[] rentInHouseType;  // 求租户型
    private String[] splitScale;//分成比例
    private String[] rentOutSurportingData;//出租配套设施
    /**
     * Starts empty and is replaced only by callbackSuccess. Until the area response arrives,
     * SelectArea opens no dialog.
     */
    private List<AreaEntity> areaEntities = new ArrayList<>();// 区域列表
    private EditText editText;
    /**
     * Assigned only inside the runnable posted by popupInputMethodWindow.
     */
    private InputMethodManager imm;
    /**
     * This initial instance is overwritten by the stored entity in SetInitData during onCreate.
     * The Select* callbacks change the current instance in memory, and only Submit and ResetAll
     * write it back to preferences.
     */
    private SearchResourceConditionEntity searchResourceConditionEntity = new SearchResourceConditionEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because every findViewById below depends on
        // it.
        setContentView(R.layout.add_resource_search_condition);
        setTitleAndBackButton("搜索资源合作", true);
        initView();
        // The response is not handled here: it arrives in callbackSuccess, which recognises it by
        // URL prefix.
        loadAreaData();// 加载区域数据
    }

    private void initView(){
        // This must be assigned before initData runs, because SetInitData inside it calls
        // setDisplayedChild on viewAnimator.
        viewAnimator = (ViewAnimator)findViewById(R.id.view_animator);
        initData();
        editText = (EditText) findViewById(R.id.edit_content);
        // Pressing the keyboard's search action submits with a null view, which Submit never
        // reads. Returning true for every action id means the editor never handles any action
        // itself.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Submit(null);
                }
                return true;
            }
        });
    }

    /**
     * 加载区域数据
     */
    public void loadAreaData() {
        // The query string is appended after the base URL, which is why callbackSuccess matches
        // with startsWith rather than equals.
        String ENTRY_URL = Define.URL_GET_AREA_LIST +
                "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(ENTRY_URL, null, false);
    }

    private void initData(){
        // Restores the saved entity and labels first. SetInitData reads none of the option arrays
        // built below, so running it before them is harmless.
        SetInitData();
        type = new String[3];
        type[0] = "不限";
        type[1] = "有房找客";
        type[2] = "有客找房";

        // This list has no "不限" entry, so once the user picks here, Submit always sends the chosen
        // range.
        acreage = new String[9];
        acreage[0] = "50㎡以下";
        acreage[1] = "50-70㎡";
        acreage[2] = "70-90㎡";
        acreage[3] = "90-110㎡";
        acreage[4] = "110-130㎡";
        acreage[5] = "130-150㎡";
        acreage[6] = "150-200㎡";
        acreage[7] = "200-300㎡";
        acreage[8] = "300㎡以上";

        price = new String[9];
        price[0] = "不限";
        price[1] = "500元以下";
        price[2] = "500-800元";
        price[3] = "800-1200元";
        price[4] = "1200-1500元";
        price[5] = "1500-2000元";
        price[6] = "2000-3000元";
        price[7] = "3000-5000元";
        price[8] = "5000元以上";

        buyPrice = new String[10];
        buyPrice[0] = "不限";
        buyPrice[1] = "50万以下";
        buyPrice[2] = "50-80万";
        buyPrice[3] = "80-100万";
        buyPrice[4] = "100-120万";
        buyPrice[5] = "120-150万";
        buyPrice[6] = "150-200万";
        buyPrice[7] = "200-300万";
        buyPrice[8] = "300-500万";
        buyPrice[9] = "500万以上";

        mRooms = new String[10];
        mRooms[0] = "不限";
        mRooms[1] = "南北";
        mRooms[2] = "东南";
        mRooms[3] = "西南";
        mRooms[4] = "东北";
        mRooms[5] = "西北";
        mRooms[6] = "朝南";
        mRooms[7] = "朝东";
        mRooms[8] = "朝西";
        mRooms[9] = "朝北";

        rentInHouseType = new String[6];
        rentInHouseType[0] = "不限";
        rentInHouseType[1] = "整租";
        rentInHouseType[2] = "合租";
        rentInHouseType[3] = "主卧";
        rentInHouseType[4] = "次卧";
        rentInHouseType[5] = "单间";

        splitScale = new String[9];
        splitScale[0] = "1:9(房源:客源)";
        splitScale[1] = "2:8(房源:客源)";
        splitScale[2] = "3:7(房源:客源)";
        splitScale[3] = "4:6(房源:客源)";
        splitScale[4] = "5:5(房源:客源)";
        splitScale[5] = "6:4(房源:客源)";
        splitScale[6] = "7:3(房源:客源)";
        splitScale[7] = "8:2(房源:客源)";
        splitScale[8] = "9:1(房源:客源)";

        rentOutSurportingData = new String[9];
        rentOutSurportingData[0] = "不限";
        rentOutSurportingData[1] = "床";
        rentOutSurportingData[2] = "宽带";
        rentOutSurportingData[3] = "电视";
        rentOutSurportingData[4] = "洗衣机";
        rentOutSurportingData[5] = "暖气";
        rentOutSurportingData[6] = "空调";
        rentOutSurportingData[7] = "冰箱";
        rentOutSurportingData[8] = "热水器";
    }

    public void SelType(View view){
        // The current selection is passed in so the dialog can start from it. On confirm, the
        // entity, the label and the visible page are all updated together.
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, type, searchResourceConditionEntity.selType, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selType = string;
                ((TextView)findViewById(R.id.type)).setText(searchResourceConditionEntity.selType);

                // Only the three values in type can arrive here. Page 0 serves both "不限" and
                // "有房找客", so switching between those two keeps the same page.
                switch (string) {
                    case "不限":
                    case "有房找客":
                        viewAnimator.setDisplayedChild(0);
                        break;
                    case "有客找房":
                        viewAnimator.setDisplayedChild(1);
                        break;
                }
            }
        });
        dialog.show();
    }

    public void SelectAcreage(View view){
        // One selAcreage value feeds labels on two pages, so a choice made on one page also shows
        // on the other.
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, acreage, searchResourceConditionEntity.selAcreage,  new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selAcreage = string;
                ((TextView)findViewById(R.id.acreage)).setText(searchResourceConditionEntity.selAcreage);
                ((TextView)findViewById(R.id.rent_out_acreage)).setText(searchResourceConditionEntity.selAcreage);
            }
        });
        dialog.show();
    }

    // 选择求租户型
    public void SelectRentInHouseType(View view) {
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, rentInHouseType, searchResourceConditionEntity.selRentInType, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selRentInType = string;
                ((TextView) findViewById(R.id.rent_in_house_type)).setText(searchResourceConditionEntity.selRentInType);
            }
        });
        dialog.setTitle("选择户型");
        dialog.show();
    }

    // 选择求租，出租预算
    public void SelectRentBudget(View view) {
        // The same selRentBudget is shown as both the rent-in budget and the rent-out budget, so
        // the 求租 and 出租 pages always display the same value.
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, price, searchResourceConditionEntity.selRentBudget, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selRentBudget = string;
                ((TextView) findViewById(R.id.rent_in_budget)).setText(searchResourceConditionEntity.selRentBudget);
                ((TextView) findViewById(R.id.rent_out_budget)).setText(searchResourceConditionEntity.selRentBudget);
            }
        });
        dialog.setTitle("选择租金");
        dialog.show();
    }

    private void SetInitData() {
        // Replaces the field's initial instance with the stored entity, so every dialog opened
        // later starts from the saved choices.
        searchResourceConditionEntity = GlobalApplication.sharePreferenceUtil.getSearchResourseCondition();
        final String string = searchResourceConditionEntity.selType;
        // selType must be non-null here, because a String switch dereferences it. A value matching
        // no case leaves the animator on whatever child it already shows.
        switch (string) {
            case "不限":
            case "有房找客":
                viewAnimator.setDisplayedChild(0);
                break;
            case "有客找房":
                viewAnimator.setDisplayedChild(1);
                break;
            case "出租":
                viewAnimator.setDisplayedChild(2);
                break;
            case "求租":
                viewAnimator.setDisplayedChild(3);
                break;
        }

        ((TextView) findViewById(R.id.edit_content)).setText(searchResourceConditionEntity.keyWord);

        //其中有些重复使用 故全部都进行数据初始化
        ((TextView)findViewById(R.id.type)).setText(searchResourceConditionEntity.selType);
        ((TextView)findViewById(R.id.acreage)).setText(searchResourceConditionEntity.selAcreage);
        ((TextView)findViewById(R.id.rent_out_acreage)).setText(searchResourceConditionEntity.selAcreage);

        ((TextView) findViewById(R.id.rent_in_house_type)).setText(searchResourceConditionEntity.selRentInType);// 求租户型

        ((TextView)findViewById(R.id.rent_in_budget)).setText(searchResourceConditionEntity.selRentBudget);// 求租预算
        ((TextView)findViewById(R.id.rent_out_budget)).setText(searchResourceConditionEntity.selRentBudget);// 出租预算

        ((TextView)findViewById(R.id.rent_out_type)).setText(searchResourceConditionEntity.selRentOutTypeString);
        ((TextView)findViewById(R.id.buy_house_type)).setText(searchResourceConditionEntity.selBuyHouseType);
        ((TextView)findViewById(R.id.buy_budget)).setText(searchResourceConditionEntity.selBuyBudget);
        ((TextView)findViewById(R.id.sale_price)).setText(searchResourceConditionEntity.selBuyBudget);
        ((TextView)findViewById(R.id.house_type)).setText(searchResourceConditionEntity.selBuyHouseType);
        ((TextView)findViewById(R.id.project_area)).setText(searchResourceConditionEntity.selArea);
        ((TextView)findViewById(R.id.rent_out_surporting)).setText(searchResourceConditionEntity.selSurporting);
    }

    public void SelectRentType(View view){
        // Both stored parts are passed in so the dialog can pre-select the previous pair.
        ChooseRentDialog dialog = new ChooseRentDialog(this, searchResourceConditionEntity.selRentOutType,
                searchResourceConditionEntity.selRentOutsecond, new ChooseRentDialog.ChooseRentCallback() {
            @Override
            public void enter(String first, String second) {
                searchResourceConditionEntity.selRentOutType = first;
                searchResourceConditionEntity.selRentOutsecond = second;
                // The two parts are joined with no separator. The joined string is what the label
                // shows and what Submit sends for "出租".
                searchResourceConditionEntity.selRentOutTypeString = first + second;
                ((TextView)findViewById(R.id.rent_out_type)).setText(searchResourceConditionEntity.selRentOutTypeString);
            }
        });
        dialog.setTitle("选择出租方式");
        dialog.show();
    }

    public void SelectBuyHouseType(View view){
        // Builds "1房" through "10房": for i = 0 the entry is "1房", and for i = 9 it is "10房". There
        // is no "不限" entry.
        String data[] = new String[10];
        for(int i = 0;i< 10;i++){
            data[i] = (i+1) + "房";
        }
        // The chosen value is mirrored into both buy_house_type and house_type, which sit on
        // different pages.
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, data, searchResourceConditionEntity.selBuyHouseType, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selBuyHouseType = string;
                ((TextView)findViewById(R.id.buy_house_type)).setText(searchResourceConditionEntity.selBuyHouseType);
                ((TextView)findViewById(R.id.house_type)).setText(searchResourceConditionEntity.selBuyHouseType);
            }
        });
        dialog.setTitle("选择户型");
        dialog.show();
    }

    public void SelectBuyBudget(View view){
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, buyPrice, searchResourceConditionEntity.selBuyBudget, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selBuyBudget = string;
                ((TextView)findViewById(R.id.buy_budget)).setText(searchResourceConditionEntity.selBuyBudget);
                ((TextView)findViewById(R.id.sale_price)).setText(searchResourceConditionEntity.selBuyBudget);
            }
        });
        dialog.setTitle("选择价格");
        dialog.show();
    }

    /**
     * 选择区域
     * @param view
     */
    public void SelectArea(View view){
        // Guards against opening an area dialog before callbackSuccess has filled the list.
        if (areaEntities.size() > 0) {
            // Slot 0 is reserved for "不限", so every area shifts up by one. For example, two areas
            // A and B give ["不限", A, B], an array of length 3.
            String data[] = new String[areaEntities.size() + 1];
            data[0] = "不限";
            for (int i = 0; i < areaEntities.size(); i++) {
                data[i + 1] = areaEntities.get(i).areaName;
            }
            ChooseSingleDialog dialog = new ChooseSingleDialog(this, data, searchResourceConditionEntity.selArea, new ChooseSingleDialog.ChooseSingleCallback() {
                @Override
                public void enter(String string) {
                    searchResourceConditionEntity.selArea = string;
                    ((TextView)findViewById(R.id.project_area)).setText(searchResourceConditionEntity.selArea);
                }
            });
            dialog.setTitle("选择区域");
            dialog.show();
        }
    }

    /**
     * 选择配套设施
     * @param view
     */
    public void SelectSurporting(View view){
        ChooseSingleDialog dialog = new ChooseSingleDialog(this, rentOutSurportingData, searchResourceConditionEntity.selSurporting, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String string) {
                searchResourceConditionEntity.selSurporting = string;
                ((TextView)findViewById(R.id.rent_out_surporting)).setText(searchResourceConditionEntity.selSurporting);
            }
        });
        dialog.setTitle("选择配套设施");
        dialog.show();
    }

    /**
     * 重置所有过滤条件
     * @param view
     */
    public void ResetAll(View view){
        // A fresh entity replaces the saved filters in preferences, so the next time this screen
        // opens it restores defaults.
        searchResourceConditionEntity = new SearchResourceConditionEntity();
        GlobalApplication.sharePreferenceUtil.setSearchResourseCondition(searchResourceConditionEntity);
        String[] condition;
        // The caller receives a zero-length array under the same key and result code that Submit
        // uses.
        condition = new String[]{};
        Intent intent = new Intent();
        intent.putExtra("condition", condition);
        setResult(50, intent);
        finish();
    }

    /**
     * 确认，保存过滤条件并作为结果返回，本页面finish
     * @param view
     */
    public void Submit(View view){
        // The keyword is read only at submit time, not as the user types. It is stored before the
        // result is built so the next visit restores it.
        searchResourceConditionEntity.keyWord = ((EditText)findViewById(R.id.edit_content)).getText().toString();
        GlobalApplication.sharePreferenceUtil.setSearchResourseCondition(searchResourceConditionEntity);
        String[] condition;
        Intent intent = new Intent();
        // Each type sends a different array length and order, so the receiver must read positions
        // according to the type at index 1. Any field equal to "不限" is sent as "".
        switch (searchResourceConditionEntity.selType) {
            case "不限":
            case "有房找客":
                // The layout here is keyword, type, area, house type, acreage, buy budget. For
                // example, keyword "x" with every other field "不限" gives ["x", "", "", "", "",
                // ""].
                condition = new String[]{
                        searchResourceConditionEntity.keyWord,
                        searchResourceConditionEntity.selType.equals("不限") ?
                                "" : searchResourceConditionEntity.selType,
                        searchResourceConditionEntity.selArea.equals("不限") ?
                                "" : searchResourceConditionEntity.selArea,
                        searchResourceConditionEntity.selBuyHouseType.equals("不限") ?
                                "" : searchResourceConditionEntity.selBuyHouseType,
                        searchResourceConditionEntity.selAcreage.equals("不限") ?
                                "" : searchResourceConditionEntity.selAcreage,
                        searchResourceConditionEntity.selBuyBudget.equals("不限") ?
                                "" : searchResourceConditionEntity.selBuyBudget,
                };
                intent.putExtra("condition", condition);
                setResult(50, intent);
                break;
            case "有客找房":
                // This array has five elements, and the buy budget comes before the house type,
                // the reverse of the previous case.
                condition = new String[]{
                        searchResourceConditionEntity.keyWord,
                        searchResourceConditionEntity.selType.equals("不限") ?
                                "" : searchResourceConditionEntity.selType,
                        searchResourceConditionEntity.selArea.equals("不限") ?
                                "" : searchResourceConditionEntity.selArea,
                        searchResourceConditionEntity.selBuyBudget.equals("不限") ?
                                "" : searchResourceConditionEntity.selBuyBudget,
                        searchResourceConditionEntity.selBuyHouseType.equals("不限") ?
                                "" : searchResourceConditionEntity.selBuyHouseType,
                };
                intent.putExtra("condition", condition);
                setResult(50, intent);
                break;
            case "出租":
                // This array has seven elements: keyword, type, area, the joined rent-out string,
                // acreage, rent budget, supporting facility.
                condition = new String[]{
                        searchResourceConditionEntity.keyWord,
                        searchResourceConditionEntity.selType.equals("不限") ?
                                "" : searchResourceConditionEntity.selType,
                        searchResourceConditionEntity.selArea.equals("不限") ?
                                "" : searchResourceConditionEntity.selArea,
                        searchResourceConditionEntity.selRentOutTypeString.equals("不限") ?
                                "" : searchResourceConditionEntity.selRentOutTypeString,
                        searchResourceConditionEntity.selAcreage.equals("不限") ?
                                "" : searchResourceConditionEntity.selAcreage,
                        searchResourceConditionEntity.selRentBudget.equals("不限") ?
                                "" : searchResourceConditionEntity.selRentBudget,
                        searchResourceConditionEntity.selSurporting.equals("不限") ?
                                "" : searchResourceConditionEntity.selSurporting,
                };
                intent.putExtra("condition", condition);
                setResult(50, intent);
                break;
            case "求租":
                // This array has five elements: keyword, type, area, rent budget, then the rent-in
                // house type.
                condition = new String[]{
                        searchResourceConditionEntity.keyWord,
                        searchResourceConditionEntity.selType.equals("不限") ?
                                "" : searchResourceConditionEntity.selType,
                        searchResourceConditionEntity.selArea.equals("不限") ?
                                "" : searchResourceConditionEntity.selArea,
                        searchResourceConditionEntity.selRentBudget.equals("不限") ?
                                "" : searchResourceConditionEntity.selRentBudget,
                        searchResourceConditionEntity.selRentInType.equals("不限") ?
                                "" : searchResourceConditionEntity.selRentInType,
                };
                intent.putExtra("condition", condition);
                setResult(50, intent);
                break;
        }
        // finish always runs. If selType matches none of the four cases, no result is set before
        // the screen closes.
        finish();
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // Matching on the prefix lets this response be recognised even though loadAreaData appends
        // a query string.
        if(url.startsWith(Define.URL_GET_AREA_LIST)){
            JSONObject object;
            try {
                object = new JSONObject(result);
                // The cast requires "areas" to be a JSON array. If the key is missing, the
                // resulting JSONException is only printed and the previous list is kept.
                JSONArray array = (JSONArray) object.get("areas");
                // The parsed list replaces areaEntities entirely rather than adding to it.
                areaEntities = (List) JSONHelper.parseCollection(array.toString(), ArrayList.class, AreaEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * handleMessage does nothing. This handler serves only to post runnables onto the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };

    // 调用这个函数自动弹出软件盘
    private void popupInputMethodWindow(){
        // A zero delay still defers the runnable until the current main-thread work has finished,
        // so the keyboard toggle happens after it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                // HIDE_NOT_ALWAYS is the flag used when it hides.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
}
