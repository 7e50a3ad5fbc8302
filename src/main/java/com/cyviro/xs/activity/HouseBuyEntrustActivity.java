/*
 * Collects a house-buying entrust request in a form, submits it to the server, and then opens the
 * entrust detail screen for the created record. On creation it reads buyType from the intent,
 * shows cached prompt text at once, and sends requests for fresh prompt text and a parameterless
 * pre-submit call. Price, area, region and bedroom fields are filled from separate picker
 * activities. Each click listener records in receiveText and receiveValue which display/value pair
 * should take the result, and onActivityResult writes the picked text and code there, splitting
 * price and area codes into numeric bounds. Submitting disables the button, validates the fields
 * in a fixed order and sends the request. The network callbacks dispatch on the suffix of the
 * transaction name and re-enable the button when a transaction ending in AddMessengerToSale fails.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.BuyHouseEntity;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.CheckboxAdapter;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 买房委托表单
 */
public class HouseBuyEntrustActivity extends BaseQueryActivity {
	
	//委托模式:1独家版,2普通版
	private String trustMethod = "2";
	
	/**
	 * Toast text for a failed validation. Each failing check overwrites it, and later checks are
	 * skipped after a failure, so it ends up holding the message of the first check that failed.
	 */
	private String inValidTipMsg = "";
	
	/**
	 * Contact fields. When buyType is "self", initView fills them from the stored agent's name and
	 * phone; in the other mode they start empty for the user to type.
	 */
	private EditText trustUserName;
	private EditText trustMobile;
	private EditText trustCommunity;
    //意向区域多选id集合
    private String selectAreaList;
	
	/**
	 * Each picker-driven field comes as a pair: the plain EditText shows the picked text, and the
	 * matching ...Value EditText holds the picked code. Validation reads the display field for
	 * price and area, and the value field for region and bedrooms.
	 */
	private EditText areaIdListStr;
	private EditText areaIdListStrValue;
	private EditText totalPriceLimit;
	private EditText totalPriceLimitValue;
	private EditText floorAreaLimit;
	private EditText floorAreaLimitValue;
	private EditText trustUpRoomNum;
	private EditText trustUpRoomNumValue;
	private EditText trustDownRoomNum;
	private EditText trustDownRoomNumValue;
	private EditText totalPriceUpLimit;
	private EditText totalPriceDownLimit;
	private EditText floorAreaUpLimit;
	private EditText floorAreaDownLimit;
	
	/**
	 * Layout ids of the display and value fields that should receive the next picker result. Every
	 * picker listener sets both before startActivityForResult. All pickers share request code 1,
	 * so onActivityResult tells them apart only by these ids.
	 */
	private int receiveText;
	private int receiveValue;
	/**
	 * Injected by the ButterKnife.bind call in onCreate. They are null until that call returns, so
	 * prompt updates must come after it.
	 */
	@Bind(R.id.prompt) TextView prompt;
	@Bind(R.id.linearLayout) LinearLayout linearLayout;
	@Bind(R.id.promptLinearLayout) LinearLayout promptLinearLayout;
	@Bind(R.id.submitBtn) Button submitBtn;
	@Bind(R.id.TopbarTitle) TextView TopbarTitle;

    EditText numberOfRoomDownLimitValue;
    EditText numberOfRoomUpLimitValue;
    //户型数量上下限下拉框
    private PopupWindow roomNumPopupWindow;
    /**
     * Room-count popup, built on first use. dataType ("roomDown" or "roomUp") is set by
     * roomNumListener before the popup opens, and it decides both which list getRoomNumData loads
     * and which field pair an item click fills.
     */
    private MyRoomNumPopupWindowAdapter roomNumPwAdapter;
    private String dataType;
    EditText numberOfRoomDownLimit;
    EditText numberOfRoomUpLimit;

    private ArrayList<HashMap<String, String>> listData;
    private CheckboxAdapter listItemAdapter;//自定义适配器

    private ListView listView;
    /**
     * Source of the preset area ids read by setAreaCheckBoxValue. That method dereferences it
     * without a null check, so it must be assigned before the method runs.
     */
    private BuyHouseEntity buyHouse;
    /**
     * When non-empty, a successful response for a transaction ending in Item triggers a detail
     * query for this id.
     */
    private String buyHouseId = "";
    /**
     * Set from the intent extra in initView. The value "self" selects the prompt resource key, the
     * prefilled contact fields, the cached resource slot and the analytics event; any other value,
     * including the empty default, selects the entrust mode.
     */
    private String buyType = "";//buyType==self是我要买房

    /**
     * initView must run before the resource request map is built because it sets buyType. The
     * cached prompt is shown immediately and is replaced when the resource response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_buy_entrust_new);//设置活动窗口的显示内容为指定id的布局
        ButterKnife.bind(this);

        initView();

        Map<String, String> map = new HashMap<String, String>();
        if("self".equals(buyType)){//我要买房
            map.put("Key", "ByMyHouse");//获得当前资源
            prompt.setText(GlobalApplication.sharePreferenceUtil.getEntrustByMyHouseResource());
        }else{//委托买房
            map.put("Key", "ByHouse");//获得当前资源
            prompt.setText(GlobalApplication.sharePreferenceUtil.getEntrustByHouseResource());
        }
        // callbackSuccess replaces and re-caches the prompt only if the returned Value is
        // non-empty, so the cached text stays visible when the server sends an empty value.
        ajax(Define.URL_GET_RESOURCE, map, false);

        ajax(Define.URL_SUBMIT_SELL_TRUST_FORM_BEFORE, null, false);

    }

    /**
     * Branches are tested in order on the end of the transaction name, and a name matching none of
     * them is ignored here. The submit branch leaves the button disabled because toTargetPage
     * finishes the activity.
     */
    @Override
    protected void callbackSuccess(String transcationName, String content) {
        //委托买房
        if(transcationName.endsWith("AddMessengerToSale")){
            dismissProgressDialog();
            GlobalApplication.showToast("保存成功,正在转向...");
            toTargetPage(content);
        } else if (transcationName.endsWith("Item")) {
            // The base class handles the Item response first. Only then, if buyHouseId is set, a
            // follow-up detail query goes out with demand type 2 and property type 1, the same
            // codes sendSubmitRequest sends as DelegateType and PropertyType.
            super.callbackSuccess(transcationName, content);
            //若成功获得买房需求ajax请求返回的信息,则进行第二次买房需求ajax请求

            if(StringUtil.notEmpty(buyHouseId)){
                Map<String,String> map = new HashMap<String,String>();
                map.put("id", buyHouseId);
                map.put("demandType", "2");
                map.put("propertyType", "1");
                ajax(Define.URL_QUERY_BUY_TRUST_DETAIL, map, false);
            }
        } else if (transcationName.endsWith(Define.URL_GET_RESOURCE)) {
            try {
                // A malformed body or a missing Value key throws here and lands in the catch,
                // leaving both the prompt and the cache unchanged.
                JSONObject jsonObject = new JSONObject(content);
                String resourceValue = jsonObject.getString("Value");
                if(StringUtil.notEmpty(resourceValue)){
                    prompt.setText(resourceValue);
                    //缓存买房资源
                    if("self".equals(buyType)){
                        GlobalApplication.sharePreferenceUtil.setEntrustByMyHouseResource(resourceValue);
                    }else{
                        GlobalApplication.sharePreferenceUtil.setEntrustByHouseResource(resourceValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads relateId and demandId from the submit response, opens the detail screen with them, and
     * logs a Umeng event chosen by buyType. finish() sits outside the try, so the form closes even
     * if parsing fails. The detail screen opens only when both keys were read, because either
     * getString throws before startActivity.
     */
    private void toTargetPage(String content) {

        try {
            JSONObject jsonObject = new JSONObject(content);
            Intent intent;
            //转向买房委托详情页
            intent = new Intent(this, HouseBuyEntrustDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("index", 0);
            intent.putExtra("buyHouseId", jsonObject.getString("relateId"));
            //需求ID
            intent.putExtra("demandId", jsonObject.getString("demandId"));
            startActivity(intent);
            //=============友盟买房统计
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("需求ID", jsonObject.getString("demandId"));
            if ("self".equals(buyType)){
                MobclickAgent.onEvent(this, "buy_own", map);// 我要买房提交次数
            }else {
                MobclickAgent.onEvent(this, "buy_others", map);// 委托买房提交次数
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.finish();
    }

    /**
     * An error on a transaction ending in AddMessengerToSale re-enables the button that
     * submitEntrustForm disabled. An errorType that is null or the literal text "null" shows
     * errorMessage directly as a toast; any other type goes to the base class.
     */
    @Override
    protected void callbackError(String transcationName, String errorType, String errorMessage) {
        dismissProgressDialog();
        if(transcationName.endsWith("AddMessengerToSale")){
            enableEntrustBtn();
        }
        if(errorType != null && !"null".equals(errorType)){
            super.callbackError(transcationName, errorType, errorMessage);
        }else{
            GlobalApplication.showToast(errorMessage);
        }
    }

    /**
     * Same button recovery as callbackError, followed by the base class's network failure
     * handling.
     */
    @Override
    protected void callbackNetworkError(String transcationName) {
        dismissProgressDialog();
        if(transcationName.endsWith("AddMessengerToSale")){
            enableEntrustBtn();
        }
        super.callbackNetworkError(transcationName);
    }

    /**
     * A tip warning also ends a submit attempt, so the dialog is closed and the button re-enabled
     * before the base class shows the warning.
     */
    @Override
    protected void callbackTipWarn(String transcationName, String errorType,String tipErrorName,
                                   String tipErrorMessage) {
        dismissProgressDialog();
        if(transcationName.endsWith("AddMessengerToSale")){
            enableEntrustBtn();
        }
        super.callbackTipWarn(transcationName, errorType, tipErrorName, tipErrorMessage);
    }


    /**
     * If the intent carries no extras, buyType stays empty and the form runs in entrust mode. Only
     * the display fields get click listeners; the value fields are written only by
     * onActivityResult.
     */
    private void initView(){
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            buyType = bundle.get("buyType").toString();
        }
        trustUserName = (EditText) findViewById(R.id.trustUserName);
        trustMobile = (EditText) findViewById(R.id.trustMobile);
        if("self".equals(buyType)){//我要买房
            trustUserName.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentName);
            trustMobile.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
        }
        trustCommunity = (EditText) findViewById(R.id.trustCommunity);

        // These bound fields are filled only by onActivityResult. The Up field takes the part of a
        // picked range before the dash and is sent as the DownLimit parameter; the Down field
        // takes the part after the dash and is sent as UpLimit.
        totalPriceUpLimit = (EditText) findViewById(R.id.totalPriceUpLimit);
        totalPriceDownLimit = (EditText) findViewById(R.id.totalPriceDownLimit);
        floorAreaUpLimit = (EditText) findViewById(R.id.floorAreaUpLimit);
        floorAreaDownLimit = (EditText) findViewById(R.id.floorAreaDownLimit);

        areaIdListStr = (EditText) findViewById(R.id.areaIdListStr);
        areaIdListStrValue = (EditText) findViewById(R.id.areaIdListStrValue);
        areaIdListStr.setOnClickListener(areaIdListStrListener);

        totalPriceLimit = (EditText) findViewById(R.id.totalPriceLimit);
        totalPriceLimitValue = (EditText) findViewById(R.id.totalPriceLimitValue);
        totalPriceLimit.setOnClickListener(totalPriceLimitListener);

        floorAreaLimit = (EditText) findViewById(R.id.floorAreaLimit);
        floorAreaLimitValue = (EditText) findViewById(R.id.floorAreaLimitValue);
        floorAreaLimit.setOnClickListener(floorAreaLimitListener);

        // Despite Up in its field names, this pair carries the lower bedroom bound. Its picker
        // loads LowerOfBedroom, its empty-field message is the lower-bound one (index 9), and its
        // value is sent as NumberOfRoomDownLimit. The Down pair below is the upper bound.
        trustUpRoomNum = (EditText) findViewById(R.id.numberOfRoomUpLimit);
        trustUpRoomNumValue = (EditText) findViewById(R.id.numberOfRoomUpLimitValue);
        trustUpRoomNum.setOnClickListener(trustUpRoomNumListener);

        trustDownRoomNum = (EditText) findViewById(R.id.numberOfRoomDownLimit);
        trustDownRoomNumValue = (EditText) findViewById(R.id.numberOfRoomDownLimitValue);
        trustDownRoomNum.setOnClickListener(trustDownRoomNumListener);


    }

    /**
     * The button is disabled first so repeated taps cannot queue a second request. It is
     * re-enabled here on a validation failure, or later by the error callbacks. selectAreaList
     * must be refreshed before validation because the area check reads that field rather than the
     * view.
     */
    public void submitEntrustForm(View view) {
        disableEntrustBtn();
        getSelectAreaList();
        if (!validateMustEntrustForm()) {
            enableEntrustBtn();
            GlobalApplication.showToast(inValidTipMsg);
            return;
        }else{
            sendSubmitRequest();
        }
    }


    /**
     * Each check runs only if every earlier one passed, in this order: name, phone, region, price,
     * area, lower bedroom bound, upper bedroom bound. The community field is never checked.
     */
    private boolean validateMustEntrustForm() {
        boolean result = false;

        result = validateSingleEntrustForm(trustUserName.getText().toString(), 1);
        if (result)
            result = validateSingleEntrustForm(trustMobile.getText().toString(), 2);
        if (result) {
            // selectAreaList holds whatever getSelectAreaList copied just before, so an empty area
            // value field fails here.
            if (StringUtil.empty(selectAreaList)) {
                result = false;
                inValidTipMsg = "*请选择意向区域";
            }
        }
        if(result)
            result = validateSingleEntrustForm(totalPriceLimit.getText().toString(),3);
        if(result)
            result = validateSingleEntrustForm(floorAreaLimit.getText().toString(),7);
        if(result)
            result = validateSingleEntrustForm(trustUpRoomNumValue.getText().toString(),9);
        if(result)
            result = validateSingleEntrustForm(trustDownRoomNumValue.getText().toString(),10);
        return result;
    }
    //验证单个文本框是否为空,手机号格式是否正确
    private boolean validateSingleEntrustForm(String property, int propertyIndex) {
        // propertyIndex picks the message: 1 name, 2 phone, 3 price, 7 area, 9 and 10 the bedroom
        // bounds. Only index 2 gets a format check via StringUtil.isPhoneNumberValid; any other
        // non-empty value passes. An empty value with an unlisted index returns false but leaves
        // inValidTipMsg as it was. Example: an empty string with index 7 returns false and sets
        // the area message.
        boolean result = false;
        if (StringUtil.empty(property)) {
            if (propertyIndex == 1) {
                inValidTipMsg = "*姓名不能为空！";
            } else if (propertyIndex == 2) {
                inValidTipMsg = "*手机号不能为空！";
            }else if (propertyIndex == 3) {
                inValidTipMsg = "*总价区间不能为空！";
            }else if (propertyIndex == 7) {
                inValidTipMsg = "*面积区间不能为空！";
            }else if (propertyIndex == 9) {
                inValidTipMsg = "*卧室数量下限不能为空！";
            }else if (propertyIndex == 10) {
                inValidTipMsg = "*卧室数量上限不能为空！";
            }
        } else {
            if (propertyIndex == 2
                    && !StringUtil.isPhoneNumberValid(property)) {
                inValidTipMsg = "*手机号码格式不正确！";
            } else {
                result = true;
            }
        }
        return result;
    }
    //读取意向区域选中值
    private void getSelectAreaList(){
        // Copies the area value field, which onActivityResult fills with the code returned by
        // ConditionMultiActivity.
        selectAreaList = areaIdListStrValue.getText().toString();
    }

    /**
     * 客户委托买意向书
     * 传递参数:
     * UserName				Y 委托人姓名
     * UserPhone				Y 手机号
     * Cantavil				Y 意向小区
     * areaIdListStr		Y 意向区域
     * TotalPriceDownLimit	Y   百万
     * TotalPriceUpLimit	Y   百万
     * FloorAreaDownLimit	Y 平方米
     * FloorAreaUpLimit	Y 平方米
     * NumberOfRoomDownLimit Y 卧室数量
     * NumberOfRoomUpLimit	Y 卧室数量
     */
    private void sendSubmitRequest() {
        // Sends the current field text as-is, so it relies on validateMustEntrustForm having
        // passed. Example: a picked price code 100Ta-200Tb puts 100 in totalPriceUpLimit and 200
        // in totalPriceDownLimit, which go out as TotalPriceDownLimit 100 and TotalPriceUpLimit
        // 200.
        Map<String,String> map = new HashMap<String,String>();
        map.put("UserName", trustUserName.getText().toString());
        map.put("UserPhone", trustMobile.getText().toString());
        map.put("Cantavil", trustCommunity.getText().toString());
        map.put("areaIdListStr", selectAreaList);
        map.put("TotalPriceDownLimit", totalPriceUpLimit.getText().toString());
        map.put("TotalPriceUpLimit", totalPriceDownLimit.getText().toString());
        map.put("FloorAreaDownLimit", floorAreaUpLimit.getText().toString());
        map.put("FloorAreaUpLimit", floorAreaDownLimit.getText().toString());
        map.put("NumberOfRoomDownLimit", trustUpRoomNumValue.getText().toString());
        map.put("NumberOfRoomUpLimit", trustDownRoomNumValue.getText().toString());

        // Nothing in this class reassigns trustMethod, so it keeps its initial value 2 here.
        map.put("Operator", trustMethod);// 独家版(1)或普通版(2)
        map.put("DelegateType","2");//委托类型 1 出售 2购买
        map.put("PropertyType","1");//房产类型 1 住宅 2 商铺 3公寓 4 别墅 5 写字楼
        ajax(Define.URL_SUBMIT_BUY_TRUST_FORM, map, false);

        // The dialog opens after the request is queued. The submit branch of callbackSuccess and
        // all three failure callbacks dismiss it.
        showProgressDialog("正在提交委托表单，请稍后...");
    }

    private void enableEntrustBtn() {
        submitBtn.setEnabled(true);
    }

    private void disableEntrustBtn() {
        submitBtn.setEnabled(false);
    }

    /**
     * Passes the current area code to the picker along with the three-choice limit, so the picker
     * receives the earlier selection.
     */
    View.OnClickListener areaIdListStrListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //点击跳转至翻页复选框
            Intent intent = new Intent(HouseBuyEntrustActivity.this,
                    ConditionMultiActivity.class);
            intent.putExtra("dataType", "ArId");//数据字典Key
            intent.putExtra("conditionTitle", "区域");//抬头
            intent.putExtra("multiLimit", 3);//最多只能选择3项
            receiveText = R.id.areaIdListStr;
            receiveValue = R.id.areaIdListStrValue;
            String checkedValue = areaIdListStrValue.getText().toString();
            intent.putExtra("checkedValue", checkedValue);
            //请求码为1
            startActivityForResult(intent, 1);
        }
    };

    /**
     * receiveValue is set to the price value field, which makes onActivityResult also split the
     * returned code into the two price bound fields.
     */
    View.OnClickListener totalPriceLimitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击跳转至翻页单选框
            Intent intent = new Intent(HouseBuyEntrustActivity.this, ConditionRadioActivity.class);
            intent.putExtra("dataType", "Tb_S");//数据字典Key
            intent.putExtra("conditionTitle", "总价");//抬头
            receiveText = R.id.totalPriceLimit;
            receiveValue = R.id.totalPriceLimitValue;

            String checkedValue = totalPriceLimitValue.getText().toString();
            intent.putExtra("checkedValue", checkedValue);
            //请求码为1
            startActivityForResult(intent, 1);
        }
    };

    /**
     * receiveValue is set to the area value field, which makes onActivityResult split the returned
     * code into the two floor-area bound fields.
     */
    View.OnClickListener floorAreaLimitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击跳转至翻页单选框
            Intent intent = new Intent(HouseBuyEntrustActivity.this, ConditionRadioActivity.class);
            intent.putExtra("dataType", "Db");//数据字典Key
            intent.putExtra("conditionTitle", "面积");//抬头
            receiveText = R.id.floorAreaLimit;
            receiveValue = R.id.floorAreaLimitValue;
            String checkedValue = floorAreaLimitValue.getText().toString();
            intent.putExtra("checkedValue", checkedValue);
            //请求码为1
            startActivityForResult(intent, 1);
        }
    };

    //点击跳转至翻页单选框
    View.OnClickListener trustUpRoomNumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击跳转至翻页单选框
            Intent intent = new Intent(HouseBuyEntrustActivity.this, ConditionRadioActivity.class);
            intent.putExtra("dataType", "LowerOfBedroom");//数据字典Key
            intent.putExtra("conditionTitle", "卧室下限");//抬头
            receiveText = R.id.numberOfRoomUpLimit;
            receiveValue = R.id.numberOfRoomUpLimitValue;
            String checkedValue = trustUpRoomNumValue.getText().toString();
            intent.putExtra("checkedValue", checkedValue);
            //请求码为1
            startActivityForResult(intent, 1);
        }
    };

    //点击跳转至翻页单选框
    View.OnClickListener trustDownRoomNumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击跳转至翻页单选框
            Intent intent = new Intent(HouseBuyEntrustActivity.this, ConditionRadioActivity.class);
            intent.putExtra("dataType", "UpperOfBedroom");//数据字典Key
            intent.putExtra("conditionTitle", "卧室上限");//抬头
            receiveText = R.id.numberOfRoomDownLimit;
            receiveValue = R.id.numberOfRoomDownLimitValue;
            String checkedValue = trustDownRoomNumValue.getText().toString();
            intent.putExtra("checkedValue", checkedValue);
            //请求码为1
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Opens the in-screen popup list rather than a picker activity. dataType must be set before
     * showRoomNumPopupWindow because the list is loaded from it; clicks on views with other ids do
     * nothing.
     */
    View.OnClickListener roomNumListener = new View.OnClickListener() {
        //添加监听器,调用操作提示框

        @Override
        public void onClick(View clickedView) {
            int viewId = clickedView.getId();
            switch (viewId) {
                case R.id.numberOfRoomDownLimit:
                    dataType = "roomDown";
                    showRoomNumPopupWindow(clickedView);
                    break;
                case R.id.numberOfRoomUpLimit:
                    dataType = "roomUp";
                    showRoomNumPopupWindow(clickedView);
                    break;
            }
        }
    };

    /**
     * Builds the popup with its width taken from trustDownRoomNumValue, so it should run after
     * layout, when that view has a measured width. The adapter starts with an empty list that
     * showRoomNumPopupWindow fills.
     */
    private void buildRoomNumPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.select_roomnum_dialog, null);
        listView = (ListView) layout.findViewById(R.id.lv_dialog);


        roomNumPopupWindow = PopWindowLogic.buildRoomNumPopupWindow(this, layout, trustDownRoomNumValue.getWidth());

        roomNumPwAdapter = new MyRoomNumPopupWindowAdapter(this,
                new ArrayList<Map<String, Object>>(), R.layout.dialog_text,
                new String[]{"ItemText", "ItemValue"},
                new int[]{R.id.tv_item_text, R.id.tv_item_value});
        listView.setAdapter(roomNumPwAdapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(onPopupWindowItemClickListener);
    }

    /**
     * Builds the popup on first use and reuses it afterwards. The vertical offset pulls the popup
     * upward from the anchor: with a 40 px anchor and a 200 px popup height, yPio = -2*40 - 2*200
     * = -480. The list is refilled on every opening, so it always matches the current dataType.
     */
    private void showRoomNumPopupWindow(View view) {
        if (roomNumPopupWindow == null) {
            buildRoomNumPopupWindow();
        }
        int popupHeight = roomNumPopupWindow.getHeight();

        int yPio = (-2) * view.getHeight() - popupHeight * 2;

        roomNumPopupWindow.showAsDropDown(view, 0, yPio);

        roomNumPwAdapter.setList(getRoomNumData());
        roomNumPwAdapter.notifyDataSetChanged();
    }

    /**
     * Dismisses a popup that is still showing before the activity is destroyed, since a shown
     * PopupWindow stays attached to the activity's window.
     */
    @Override
    public void onDestroy() {
        if (roomNumPopupWindow != null && roomNumPopupWindow.isShowing()) {
            roomNumPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    //点击跳转结束的回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes from the multi-select picker and 5 from the radio picker. The picked
        // text and value go into the receiveText/receiveValue pair, and a price or area value is
        // also split into the Up/Down field pair.
        if (resultCode == 1 || resultCode == 5) {
            ((TextView) findViewById(receiveText)).setText(data.getStringExtra("text"));
            ((TextView) findViewById(receiveValue)).setText(data.getStringExtra("value"));
            // Ta marks the part stored in totalPriceUpLimit and Tb the part stored in
            // totalPriceDownLimit, with 0 for a missing side. Examples: 100Ta-200Tb gives 100 and
            // 200, 300Tb alone gives 0 and 300, and a code with neither tag gives 0 and 0.
            if (receiveValue == R.id.totalPriceLimitValue) {
                String priceLimit = data.getStringExtra("value");
                if (priceLimit.indexOf("Ta") != -1 && priceLimit.indexOf("Tb") != -1) { //xxTa-xxTb
                    //切割出Ta和Tb
                    String[] price = priceLimit.split("-");
                    totalPriceUpLimit.setText(price[0].replace("Ta", ""));
                    totalPriceDownLimit.setText(price[1].replace("Tb", ""));

                } else if (priceLimit.indexOf("Ta") != -1) { //xxTa
                    totalPriceUpLimit.setText(priceLimit.replace("Ta", ""));
                    totalPriceDownLimit.setText("0");


                } else if (priceLimit.indexOf("Tb") != -1) { //xxTb
                    totalPriceUpLimit.setText("0");
                    totalPriceDownLimit.setText(priceLimit.replace("Tb", ""));

                } else {
                    totalPriceUpLimit.setText("0");
                    totalPriceDownLimit.setText("0");
                }



            }else if (receiveValue == R.id.floorAreaLimitValue) {
                // Same scheme as price, with Da for floorAreaUpLimit and Db for
                // floorAreaDownLimit. Example: 50Da-90Db gives 50 and 90, and 90Db alone gives 0
                // and 90.
                String floorLimit = data.getStringExtra("value");
                if (floorLimit.indexOf("Da") != -1 && floorLimit.indexOf("Db") != -1) { //xxDa-xxDb
                    //切割出Da和Db
                    String[] price = floorLimit.split("-");
                    floorAreaUpLimit.setText(price[0].replace("Da", ""));
                    floorAreaDownLimit.setText(price[1].replace("Db", ""));

                } else if (floorLimit.indexOf("Da") != -1) { //xxDa
                    floorAreaUpLimit.setText(floorLimit.replace("Da", ""));
                    floorAreaDownLimit.setText("0");


                } else if (floorLimit.indexOf("Db") != -1) { //xxDb
                    floorAreaUpLimit.setText("0");
                    floorAreaDownLimit.setText(floorLimit.replace("Db", ""));

                } else {
                    floorAreaUpLimit.setText("0");
                    floorAreaDownLimit.setText("0");
                }

            }else if (receiveValue == R.id.areaIdListStrValue) {
                areaIdListStrValue.setText(data.getStringExtra("value"));
            }else if (receiveValue == R.id.numberOfRoomUpLimitValue) {
                trustUpRoomNumValue.setText(data.getStringExtra("value"));
            }else if (receiveValue == R.id.numberOfRoomDownLimitValue) {
                trustDownRoomNumValue.setText(data.getStringExtra("value"));
            }
        }


    }

    // ==========================抽屉式多选框================================
    //强制复选框选中
    private void setAreaCheckBoxValue() {
        // Joins the non-empty area ids of buyHouse, each followed by #; ids 12 and 7 give 12#7#.
        // It then checks a box in each list row whose text occurs in that string. isInitCb is
        // raised only while these setChecked calls run. The count and joined string are then
        // stored on the adapter.
        String areaIdStr = "";
        if (StringUtil.notEmpty(buyHouse.AreaId)) {
            areaIdStr += buyHouse.AreaId + "#";
        }

        if (StringUtil.notEmpty(buyHouse.AreaId1)) {
            areaIdStr += buyHouse.AreaId1 + "#";
        }

        if (StringUtil.notEmpty(buyHouse.AreaId2)) {
            areaIdStr += buyHouse.AreaId2 + "#";
        }
        listItemAdapter.isInitCb = true;
        int selectCount = 0;
        // getChildCount covers only rows the ListView currently has laid out, so rows outside the
        // visible range are not touched.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View rowView = listView.getChildAt(i);
            CheckBox selectCb1 = (CheckBox) rowView.findViewById(R.id.selectCb1);

            EditText selectCbText1W = (EditText) rowView.findViewById(R.id.selectCbText1);
            String selectCbText1 = selectCbText1W.getText().toString();

            CheckBox selectCb2 = (CheckBox) rowView.findViewById(R.id.selectCb2);
            EditText selectCbText2W = (EditText) rowView.findViewById(R.id.selectCbText2);
            String selectCbText2 = selectCbText2W.getText().toString();

            CheckBox selectCb3 = (CheckBox) rowView.findViewById(R.id.selectCb3);
            EditText selectCbText3W = (EditText) rowView.findViewById(R.id.selectCbText3);
            String selectCbText3 = selectCbText3W.getText().toString();

            // Because of the else-if chain, at most one box per row is checked and counted, the
            // first matching one, even if later texts in the row also match.
            if (StringUtil.notEmpty(selectCbText1) &&
                    areaIdStr.indexOf(selectCbText1) != -1) {
                selectCb1.setChecked(true);
                selectCount++;
            } else if (StringUtil.notEmpty(selectCbText2) &&
                    areaIdStr.indexOf(selectCbText2) != -1) {
                selectCb2.setChecked(true);
                selectCount++;

            } else if (StringUtil.notEmpty(selectCbText3) &&
                    areaIdStr.indexOf(selectCbText3) != -1) {
                selectCb3.setChecked(true);
                selectCount++;

            }
        }
        listItemAdapter.isInitCb = false;
        listItemAdapter.selectCbCount = selectCount;
        listItemAdapter.selectCbValue = areaIdStr;
    }

    /**
     * Starts from an empty map, so a dataType other than roomDown or roomUp yields an empty list.
     * Each config entry becomes one row with its key as ItemValue and its text as ItemText, in the
     * config map's iteration order.
     */
    private List<Map<String, Object>> getRoomNumData() {
        List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
        Map<String, String> map = null;
        map = new HashMap<String, String>();
        if ("roomDown".equals(dataType)) {
            map = PropertyUtil.getConfigParamMap("NumberOfRoomDown");
        } else if ("roomUp".equals(dataType)) {
            map = PropertyUtil.getConfigParamMap("NumberOfRoomUp");
        }
        for (Iterator<String> keySet = map.keySet().iterator(); keySet
                .hasNext(); ) {
            String key = keySet.next();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("ItemValue", key);
            data.put("ItemText", map.get(key));
            datas.add(data);
        }

        return datas;
    }

    /**
     * Reads text and value back from the clicked row's views rather than from the adapter data,
     * writes them into the pair chosen by dataType, and closes the popup.
     */
    private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View popWindowView,
                                int pos, long id) {
            TextView itemText = (TextView) popWindowView.findViewById(R.id.tv_item_text);
            TextView itemValue = (TextView) popWindowView.findViewById(R.id.tv_item_value);

            if ("roomDown".equals(dataType)) {
                trustDownRoomNum.setText(itemText.getText().toString());
                trustDownRoomNumValue.setText(itemValue.getText().toString());
            } else if ("roomUp".equals(dataType)) {
                trustUpRoomNum.setText(itemText.getText().toString());
                trustUpRoomNumValue.setText(itemValue.getText().toString());
            }
            if (roomNumPopupWindow != null &&
                    roomNumPopupWindow.isShowing()) {
                roomNumPopupWindow.dismiss();
            }
        }
    };

    /**
     * setList only swaps the base adapter's mData, so the caller must call notifyDataSetChanged
     * afterwards, as showRoomNumPopupWindow does. getView adds nothing to the base adapter's row
     * binding.
     */
    private class MyRoomNumPopupWindowAdapter extends MyBaseAdapter {
        public MyRoomNumPopupWindowAdapter(Context context, List<? extends Map<String, ?>> data,
                                           int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public void setList(List<Map<String, Object>> list) {
            mData = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

}
