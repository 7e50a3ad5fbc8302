/*
 * Drives a form that either creates a new customer record or edits an existing one, depending on
 * whether a customerId extra is present. onCreate calls initView, which fixes the mode and wires
 * the widgets, and then loadData, which requests the form configuration. The response arrives in
 * callbackSuccess and is parsed into editInfoEntity; initData then turns its JSON option lists
 * into picker data, preselected widgets and required-field markers. The Select methods open popups
 * whose choices are written into editInfoEntity.customerInfoEntity and echoed into the matching
 * TextViews, where watchers keep the required-field highlighting current. submit reads the inputs
 * back, validates them against the server's required list and posts them, after which
 * callbackSuccess decides which screen follows.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CustomerEditInfoEntity;
import com.cyviro.xs.entity.CustomerInfoEntity;
import com.cyviro.xs.entity.InnerRadioEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.listener.SoftKeyBoardListener;
import com.cyviro.xs.popupwindow.MultiChoosePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.PhoneNumberEditText;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Network calls go through the inherited ajax method. Each response comes back to callbackSuccess,
 * which tells the requests apart by the URL prefix they were sent with.
 */
public class AddMyCumstomerActivity_v6 extends BaseQueryActivity {

    /**
     * Request code for the contact picker started in AddCumstomersFromContacts and matched again
     * in onActivityResult.
     */
    private final int REQUEST_CONTACT = 1;//选择联系人
    private EditText editName;
    private PhoneNumberEditText editPhoneNumber;
    private ImageButton addFromContactButton;
    private MultiLineSingleChooseGroupView sexMultiGroupView;
    private MultiLineSingleChooseGroupView levelMultiGroupView;
    private MultiLineSingleChooseGroupView customerTypeMultiGroupView;
    /**
     * Filled from the save response in callbackSuccess and passed on as the detail extra to the
     * next screen.
     */
    private MyCustomersEntity myCustomersEntity;
    private String name;
    private String phone;
    /**
     * Set in initView from the showSelect extra. When true, leaving the screen or saving an edit
     * opens MyCustomersActivity_v6 with type 1.
     */
    private boolean goToMyCustomer = false;
    private String resourceId = "";
    /**
     * Picker rows for the popups. For intention, house type, floor and status, the rows are built
     * in the same order as the matching entity list in editInfoEntity, so one popup position
     * indexes both lists. For price, acreage, decoration and orientation, the row title itself is
     * the stored value.
     */
    private List<CommonSelEntity> priceData = new ArrayList<>();
    private List<CommonSelEntity> houseTypeData = new ArrayList<>();
    private List<CommonSelEntity> acreageData = new ArrayList<>();
    private List<CommonSelEntity> decorationData = new ArrayList<>();
    private List<CommonSelEntity> oritationData = new ArrayList<>();
    private List<CommonSelEntity> floorData = new ArrayList<>();
    private List<CommonSelEntity> statusData = new ArrayList<>();
    private List<CommonSelEntity> intentionData = new ArrayList<>();//客源意向
    /**
     * Area rows for the multi-choice popup. A row's isSel flag marks whether its name is in
     * customerInfoEntity.areasList.
     */
    private List<AreaEntity> areaData = new ArrayList<>();

    /**
     * Shows the attribute tips parsed from propContents, one row per entry, with the name as the
     * title and the value as the detail.
     */
    private QuickAdapter<OptionValueEntity> quickAdapter;
    private NoScollList noScollList;
    /**
     * Decided once in initView from the customerId extra. It chooses the load query, the save URL,
     * and whether required fields get red highlighting.
     */
    private int editType = 0;  //0-- 新增  1-- 编辑

    /**
     * Set from the publish extra in onCreate and read only after a successful edit save.
     */
    private boolean goToPublish = false; //true -- 保存成功后跳转到发布客源合作
    /**
     * Both ids stay "0" in add mode. In edit mode customerId comes from the intent, and buyId
     * falls back to "0" when no buyId extra is given. They are appended only to the load request.
     */
    private String customerId = "0";
    private String buyId = "0";

    /**
     * Holds the whole form response: the raw JSON option strings, the entity lists parsed from
     * them, the required list, and customerInfoEntity with the current values. It is null until
     * the load response arrives, and submit and the required-field helpers return early while it
     * is null.
     */
    private CustomerEditInfoEntity editInfoEntity;
    private boolean showTopCompleteTipLayout = false;
    /**
     * Ids of the value views for required fields in edit mode. checkIsShowTopCompleteLayout shows
     * the top banner while any of these views is empty.
     */
    public List<Integer> redPointIds = new ArrayList<>();
    private List<MultiLineSingleChooseGroupView> redPointMultiGroup = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_my_cumstomer_v6);
        if (getIntent().hasExtra("publish")) {
            goToPublish = true;
        }

        // initView must run first, because it sets editType, customerId and buyId, which loadData
        // puts into the request.
        initView();
        loadData();
    }

    /**
     * 设置软键盘的监听
     */
    private void setEditTextListener() {
        // Whenever the soft keyboard closes, the cursors of both edit fields are hidden. Touch
        // listeners are installed that show the cursor again on the next touch, so a cursor blinks
        // only while the user is editing. Each hide replaces the previous touch listener with a
        // fresh one.
        SoftKeyBoardListener.setListener(AddMyCumstomerActivity_v6.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                //隐藏所有EditView的光标，触摸时再显示
                editName.setCursorVisible(false);//失去光标
                editPhoneNumber.setCursorVisible(false);//失去光标

                editName.setOnTouchListener(new MyEditViewOnTouchListener(editName));
                editPhoneNumber.setOnTouchListener(new MyEditViewOnTouchListener(editPhoneNumber));
            }
        });
    }

    /**
     * Builds the form request. The agent token is always sent; in edit mode buyId and customerId
     * are added as well, so buyId 7 and customerId 12 append "&buyId=7&customerId=12". The
     * response is handled in callbackSuccess, which then runs initData.
     */
    private void loadData() {
        StringBuffer sb = new StringBuffer();
        if (editType == 1) {
            sb.append("&buyId=" + buyId + "&customerId=" + customerId);
        }
        ajax(Define.URL_GET_ADD_MY_CUSTOMERS_INFO + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + sb.toString(), null, true);
    }

    /**
     * 判断需要必须填写那些输入框
     */
    private void setMustInputItem() {
        if (this.editInfoEntity == null) {
            return;
        }

        // Turns the required string into requiredList. Every later required-field check, including
        // those in submit, looks keys up in this list.
        editInfoEntity.requiredList = StringUtil.stringToList(editInfoEntity.required);
        // Name and phone are EditTexts, so they use the EditView variant, and in both cases the
        // input field itself is the value view.
        setMustInputEditView(R.id.name_head_tv, R.id.name_head_title_tv, R.id.name, "customerName");
        setMustInputEditView(R.id.phone_head_tv, R.id.phone_head_title_tv, R.id.phone, "customerTel");
        // Level and seller source are choice groups, so they only get a star, with no red
        // highlighting and no banner tracking. No marker is set for customerSex here, although
        // submit still enforces it.
        if (StringUtil.checkIsListHas("customerLevel", editInfoEntity.requiredList)) {
            ((TextView) findViewById(R.id.level_multi_group_head_tv)).setText("*");
        }

        // The remaining fields are picker-backed TextViews. Their text is set by initData and by
        // the Select popups.
        setMustInputTextViewTip(R.id.intention_head_tv, R.id.intention_head_title_tv, R.id.intention_tv, "category");
        setMustInputTextViewTip(R.id.price_head_tv, R.id.price_head_title_tv, R.id.price_tv, "total");
        setMustInputTextViewTip(R.id.house_type_head_tv, R.id.house_type_head_title_tv, R.id.house_type_tv, "houseType");
        setMustInputTextViewTip(R.id.area_head_tv1, R.id.area_head_title_tv1, R.id.area_tv, "areas");
        setMustInputTextViewTip(R.id.acreage_head_tv, R.id.acreage_head_title_tv, R.id.acreage_tv, "acreage");
        setMustInputTextViewTip(R.id.decoration_head_tv, R.id.decoration_head_title_tv, R.id.decoration_tv, "decorating");
        setMustInputTextViewTip(R.id.oritation_head_tv, R.id.oritation_head_title_tv, R.id.oritation_tv, "hallOrientations");
        setMustInputTextViewTip(R.id.floor_head_tv, R.id.floor_head_title_tv, R.id.floor_tv, "floor");
        setMustInputTextViewTip(R.id.stauts_head_tv, R.id.stauts_head_title_tv, R.id.stauts_tv, "customerStatus");
        if (StringUtil.checkIsListHas("isSellerSource", editInfoEntity.requiredList)) {
            ((TextView) findViewById(R.id.customer_type_multi_group_head_tv)).setText("*");
        }

        // Runs last so the banner reflects every id collected above, checked against the values
        // initData has already put into the views.
        checkIsShowTopCompleteLayout();
    }

    //提交客源方法
    public void submit(View v) {
        // Nothing can be validated or sent before the form configuration has loaded.
        if (this.editInfoEntity == null) {
            return;
        }

        name = editName.getText().toString();
        // Spaces are stripped before checking and sending, so a formatted "123 456 7" becomes
        // "1234567".
        phone = editPhoneNumber.getText().toString().replaceAll(" ", "");

        // Each choice group's checked label is mapped back to its option value by name. If no
        // option name matches, the value set earlier by initData stays in place.
        String sex = sexMultiGroupView.GetSingleCheckString();
        for (OptionValueEntity sexEntity : editInfoEntity.sexEntities) {
            if (sex.equals(sexEntity.name)) {
                editInfoEntity.customerInfoEntity.sexValue = sexEntity.value;
            }
        }

        String level = levelMultiGroupView.GetSingleCheckString();
        for (OptionValueEntity levelEntity : editInfoEntity.customerLevelEntities) {
            if (level.equals(levelEntity.name)) {
                editInfoEntity.customerInfoEntity.levelValue = levelEntity.value;
            }
        }

        String customerType = customerTypeMultiGroupView.GetSingleCheckString();
        for (OptionValueEntity typeEntity : editInfoEntity.customerPropertyEntities) {
            if (customerType.equals(typeEntity.name)) {
                editInfoEntity.customerInfoEntity.propertyValue = typeEntity.value;
            }
        }

        // Required checks run in form order. The first one that fails shows its toast and aborts,
        // so only one message appears per tap.
        if (StringUtil.empty(name) &&
                StringUtil.checkIsListHas("customerName", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips1));
            return;
        }
        if (StringUtil.empty(phone) &&
                StringUtil.checkIsListHas("customerTel", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips2));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.sexValue) &&
                StringUtil.checkIsListHas("customerSex", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips3));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.levelValue) &&
                StringUtil.checkIsListHas("customerLevel", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips4));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.category) &&
                StringUtil.checkIsListHas("category", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips5));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.price) &&
                StringUtil.checkIsListHas("total", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips6));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.houseType) &&
                StringUtil.checkIsListHas("houseType", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips7));
            return;
        }

        // areasList is flattened into a comma list: ["A", "B"] prints as "[A, B]" and becomes
        // "A,B". An empty list prints as "[]", whose length is 2, so it becomes "" and fails the
        // areas check when areas is required. Spaces inside area names are removed as well.
        String areas = editInfoEntity.customerInfoEntity.areasList.toString();
        if (areas.length() > 0) {
            areas = areas.replace("[", "").replace("]", "").replaceAll(" ", "");
        }
        if (StringUtil.empty(areas) &&
                StringUtil.checkIsListHas("areas", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips8));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.acreage) &&
                StringUtil.checkIsListHas("acreage", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips9));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.decorating) &&
                StringUtil.checkIsListHas("decorating", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips10));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.hallOrientation) &&
                StringUtil.checkIsListHas("hallOrientations", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips11));
            return;
        }
        // Floor is checked against "0" rather than for emptiness, so a floor value of "0" counts
        // as not chosen.
        if ("0".equals(editInfoEntity.customerInfoEntity.floor) &&
                StringUtil.checkIsListHas("floor", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips12));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.customerStatus) &&
                StringUtil.checkIsListHas("customerStatus", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips13));
            return;
        }
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.propertyValue) &&
                StringUtil.checkIsListHas("isSellerSource", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips14));
            return;
        }

        Define.getVerName(this);

        // Values go in exactly as stored in customerInfoEntity, whether or not the user filled
        // them.
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("customerName", name);
        params.put("customerTel", phone);
        params.put("total", editInfoEntity.customerInfoEntity.price);
        params.put("houseType", editInfoEntity.customerInfoEntity.houseType);
        params.put("areas", areas);
        params.put("acreage", editInfoEntity.customerInfoEntity.acreage);
        params.put("decorating", editInfoEntity.customerInfoEntity.decorating);
        params.put("hallOrientations", editInfoEntity.customerInfoEntity.hallOrientation);
        params.put("floor", editInfoEntity.customerInfoEntity.floor);
        params.put("customerStatus", editInfoEntity.customerInfoEntity.customerStatus);

        // With customerWillType "2", each inner radio item adds its own parameter, named by
        // paramName and set to its current choice. Otherwise the single isSellerSource value is
        // sent.
        if (editInfoEntity.customerWillType.equals("2")) {
            for (InnerRadioEntity radioEntity : editInfoEntity.innerRadioEntities) {
                params.put(radioEntity.paramName, radioEntity.value);
            }
        } else {
            params.put("isSellerSource", editInfoEntity.customerInfoEntity.propertyValue);
        }

        params.put("customerSex", editInfoEntity.customerInfoEntity.sexValue);
        params.put("category", editInfoEntity.customerInfoEntity.category);

        params.put("customerLevel", editInfoEntity.customerInfoEntity.levelValue);
        // Edit mode adds the loaded buyId and posts to the edit URL, while add mode posts to the
        // save URL. Each path also records an analytics event through MobclickAgent.
        if (editType == 1) {
            params.put("buyId", editInfoEntity.buyId);
            MobclickAgent.onEvent(AddMyCumstomerActivity_v6.this, "customer_mine_edit");//客源编辑
            ajax(Define.URL_SAVE_EDIT_MY_CUSTOMERS, params, true);
        } else {
            MobclickAgent.onEvent(AddMyCumstomerActivity_v6.this, "customer_mine_add");//客源添加
            ajax(Define.URL_SAVE_MY_CUSTOMERS, params, true);
        }
    }

    public void initView() {

        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);

        addFromContactButton = (ImageButton) findViewById(R.id.add_from_contacts);
        editName = (EditText) findViewById(R.id.name);
        editPhoneNumber = (PhoneNumberEditText) findViewById(R.id.phone);
        sexMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.sex_multi_group);
        levelMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.level_multi_group);
        customerTypeMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.customer_type_multi_group);

        // The presence of customerId alone decides edit mode. In edit mode the contact import
        // button is hidden and the phone field is disabled, so an edited record keeps its phone
        // number.
        if (getIntent().hasExtra("customerId")) {
            //编辑客源
            MobclickAgent.onEvent(AddMyCumstomerActivity_v6.this, "customer_mine_edit_view");//客源编辑查看
            editType = 1;
            customerId = getIntent().getStringExtra("customerId");
            if (getIntent().hasExtra("buyId")) {
                buyId = getIntent().getStringExtra("buyId");
            } else {
                buyId = "0";
            }
            setTitleAndBackButton(getResources().getString(R.string.modify_customer_title), true);
            findViewById(R.id.add_from_contacts).setVisibility(View.GONE);
            editPhoneNumber.setEnabled(false);
        } else {
            MobclickAgent.onEvent(AddMyCumstomerActivity_v6.this, "customer_mine_add_view");//客源新增查看
            //新增客源
            findViewById(R.id.add_from_contacts).setVisibility(View.VISIBLE);
            editPhoneNumber.setEnabled(true);
            setTitleAndBackButton(getResources().getString(R.string.add_customer_title), true);
        }
        getIntent().hasExtra("canEditName");

        // showSelect only sets goToMyCustomer, which goBack, onKeyDown and the edit branch of
        // callbackSuccess read.
        if (getIntent().hasExtra("showSelect")) {
            goToMyCustomer = true;
        } else {
            goToMyCustomer = false;
        }

        quickAdapter = new QuickAdapter<OptionValueEntity>(AddMyCumstomerActivity_v6.this, R.layout.publish_house_resource_tips_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OptionValueEntity objData) {
                helper.setText(R.id.title_tv, objData.name);
                helper.setText(R.id.detail_tv, objData.value);
            }
        };
        noScollList.setAdapter(quickAdapter);

        // Registered after the edit fields are looked up, because its callback uses them.
        setEditTextListener();
    }

    /**
     * Turns the loaded editInfoEntity into screen state. Each option block parses its list only
     * when the JSON string is non-empty and not "[]", rebuilds its picker list, and preselects the
     * entry that matches the current value. The parsed entity lists keep the same order as the
     * picker lists, which the Select popups rely on. The method ends with setMustInputItem so the
     * required markers see the filled views.
     */
    private void initData() {
        // Current values exist only for a loaded record. If parsing or filling fails, the
        // exception is swallowed and whatever was set before the failure remains.
        if (StringUtil.notEmpty(editInfoEntity.data) && !"[]".equals(editInfoEntity.data)) {
            try {
                editInfoEntity.customerInfoEntity = JSONHelper.parseObject(editInfoEntity.data, CustomerInfoEntity.class);
                ((TextView) findViewById(R.id.name)).setText(editInfoEntity.customerInfoEntity.customerName);
                // Places the cursor after the loaded name.
                editName.setSelection(editInfoEntity.customerInfoEntity.customerName.length());
                ((TextView) findViewById(R.id.phone)).setText(editInfoEntity.customerInfoEntity.customerTel);
                //预算
                ((TextView) findViewById(R.id.price_tv)).setText(editInfoEntity.customerInfoEntity.price);
                //户型
                ((TextView) findViewById(R.id.house_type_tv)).setText(editInfoEntity.customerInfoEntity.houseTypeStr);
                //区域
                ((TextView) findViewById(R.id.area_tv)).setText(editInfoEntity.customerInfoEntity.areas);
                //面积
                ((TextView) findViewById(R.id.acreage_tv)).setText(editInfoEntity.customerInfoEntity.acreage);
                //装修
                ((TextView) findViewById(R.id.decoration_tv)).setText(editInfoEntity.customerInfoEntity.decorating);
                //朝向
                ((TextView) findViewById(R.id.oritation_tv)).setText(editInfoEntity.customerInfoEntity.hallOrientation);
                //楼层
                ((TextView) findViewById(R.id.floor_tv)).setText(editInfoEntity.customerInfoEntity.floorStr);
                //状态
                ((TextView) findViewById(R.id.stauts_tv)).setText(editInfoEntity.customerInfoEntity.customerStatusStr);

                //客源意向
                ((TextView) findViewById(R.id.intention_tv)).setText(editInfoEntity.customerInfoEntity.categoryStr);
                //区域
                if (StringUtil.notEmpty(editInfoEntity.customerInfoEntity.areas)
                        && !"[]".equals(editInfoEntity.customerInfoEntity.areas)) {
                    // areasList is rebuilt from the comma string, so "A,B" gives ["A", "B"]. The
                    // areas block further down uses this list to mark rows as selected.
                    editInfoEntity.customerInfoEntity.areasList.clear();
                    String[] areas = editInfoEntity.customerInfoEntity.areas.split(",");
                    for (String area : areas) {
                        editInfoEntity.customerInfoEntity.areasList.add(area);
                    }
                }
            } catch (Exception e) {
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.categorys) && !"[]".equals(editInfoEntity.categorys)) {
            // The row for entry i is selected when that entry's value equals the stored category.
            // The intention popup later indexes intentionEntities with the same position.
            editInfoEntity.intentionEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.categorys, ArrayList.class, OptionValueEntity.class);
            this.intentionData.clear();
            for (OptionValueEntity houseTypeEntity : editInfoEntity.intentionEntities) {
                CommonSelEntity entity = new CommonSelEntity(houseTypeEntity.name, false);
                if (editInfoEntity.customerInfoEntity.category.equals(houseTypeEntity.value)) {
                    entity.isSelected = true;
                }
                this.intentionData.add(entity);
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.houseTypes) && !"[]".equals(editInfoEntity.houseTypes)) {
            editInfoEntity.houseTypeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.houseTypes, ArrayList.class, OptionValueEntity.class);
            this.houseTypeData.clear();
            for (OptionValueEntity houseTypeEntity : editInfoEntity.houseTypeEntities) {
                CommonSelEntity entity = new CommonSelEntity(houseTypeEntity.name, false);
                if (editInfoEntity.customerInfoEntity.houseType.equals(houseTypeEntity.value)) {
                    entity.isSelected = true;
                }
                this.houseTypeData.add(entity);
            }
        }

        // Sex and level options only feed the choice groups further down; they have no popup list.
        if (StringUtil.notEmpty(editInfoEntity.agentCustomerSexs) && !"[]".equals(editInfoEntity.agentCustomerSexs)) {
            editInfoEntity.sexEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.agentCustomerSexs, ArrayList.class, OptionValueEntity.class);
        }

        if (StringUtil.notEmpty(editInfoEntity.floors) && !"[]".equals(editInfoEntity.floors)) {
            editInfoEntity.floorsEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.floors, ArrayList.class, OptionValueEntity.class);
            this.floorData.clear();
            for (OptionValueEntity houseTypeEntity : editInfoEntity.floorsEntities) {
                CommonSelEntity entity = new CommonSelEntity(houseTypeEntity.name, false);
                // Floors are matched by value, so a stored floor preselects a row only when an
                // option carries exactly that value.
                if (editInfoEntity.customerInfoEntity.floor.equals(houseTypeEntity.value)) {
                    entity.isSelected = true;
                }
                this.floorData.add(entity);
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.customerStatusList) && !"[]".equals(editInfoEntity.customerStatusList)) {
            editInfoEntity.customerStatusEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.customerStatusList, ArrayList.class, OptionValueEntity.class);
            this.statusData.clear();
            for (OptionValueEntity houseTypeEntity : editInfoEntity.customerStatusEntities) {
                CommonSelEntity entity = new CommonSelEntity(houseTypeEntity.name, false);
                if (editInfoEntity.customerInfoEntity.customerStatus.equals(houseTypeEntity.value)) {
                    entity.isSelected = true;
                }
                this.statusData.add(entity);
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.agentCustomerLevels) && !"[]".equals(editInfoEntity.agentCustomerLevels)) {
            editInfoEntity.customerLevelEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.agentCustomerLevels, ArrayList.class, OptionValueEntity.class);
        }

        // Orientation, decoration, area, price and acreage arrive as plain JSON arrays. Each
        // element's string form is both the label and the stored value. A parse error is swallowed
        // and leaves only the rows added before it.
        if (StringUtil.notEmpty(editInfoEntity.hallOrientations) && !"[]".equals(editInfoEntity.hallOrientations)) {
            this.oritationData.clear();
            try {
                JSONArray array = new JSONArray(editInfoEntity.hallOrientations);
                for (int i = 0; i < array.length(); i++) {
                    CommonSelEntity entity = new CommonSelEntity(array.opt(i).toString(), false);
                    if (editInfoEntity.customerInfoEntity.hallOrientation.equals(array.opt(i).toString())) {
                        entity.isSelected = true;
                    }
                    this.oritationData.add(entity);
                }
            } catch (Exception e) {
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.decoratings) && !"[]".equals(editInfoEntity.decoratings)) {
            this.decorationData.clear();
            try {
                JSONArray array = new JSONArray(editInfoEntity.decoratings);
                for (int i = 0; i < array.length(); i++) {
                    CommonSelEntity entity = new CommonSelEntity(array.opt(i).toString(), false);
                    if (editInfoEntity.customerInfoEntity.decorating.equals(array.opt(i).toString())) {
                        entity.isSelected = true;
                    }
                    this.decorationData.add(entity);
                }
            } catch (Exception e) {
            }
        }

        // An area row is marked when its name equals any entry in areasList, which was filled from
        // the loaded record above.
        if (StringUtil.notEmpty(editInfoEntity.areas) && !"[]".equals(editInfoEntity.areas)) {
            this.areaData.clear();
            try {
                JSONArray array = new JSONArray(editInfoEntity.areas);
                for (int i = 0; i < array.length(); i++) {
                    AreaEntity entity = new AreaEntity();
                    entity.areaName = array.opt(i).toString();
                    for (String area : editInfoEntity.customerInfoEntity.areasList) {
                        if (area.equals(entity.areaName)) {
                            entity.isSel = true;
                        }
                    }
                    this.areaData.add(entity);
                }
            } catch (Exception e) {
            }
        }

        // Price and acreage rows are never preselected, even in edit mode; the loaded value only
        // appears in the TextView.
        if (StringUtil.notEmpty(editInfoEntity.prices) && !"[]".equals(editInfoEntity.prices)) {
            priceData.clear();
            try {
                JSONArray array = new JSONArray(editInfoEntity.prices);
                for (int i = 0; i < array.length(); i++) {
                    CommonSelEntity entity = new CommonSelEntity(array.opt(i).toString(), false);
                    priceData.add(entity);
                }
            } catch (Exception e) {
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.acreages) && !"[]".equals(editInfoEntity.acreages)) {
            acreageData.clear();
            try {
                JSONArray array = new JSONArray(editInfoEntity.acreages);
                for (int i = 0; i < array.length(); i++) {
                    CommonSelEntity entity = new CommonSelEntity(array.opt(i).toString(), false);
                    acreageData.add(entity);
                }
            } catch (Exception e) {
            }
        }

        // customerWillType "2" replaces the seller-source group with one radio row per inner item.
        // Each item's own choices are parsed from its keyValue JSON.
        if (editInfoEntity.customerWillType.equals("2")) {
            findViewById(R.id.customer_type_ly).setVisibility(View.GONE);
            findViewById(R.id.radio_linearlayout).setVisibility(View.VISIBLE);
            if (StringUtil.notEmpty(editInfoEntity.innerProjectCustomerWill) && !"[]".equals(editInfoEntity.innerProjectCustomerWill)) {
                try {
                    editInfoEntity.innerRadioEntities = (List<InnerRadioEntity>) JSONHelper.parseCollection(editInfoEntity.innerProjectCustomerWill.toString(), ArrayList.class, InnerRadioEntity.class);
                    for (int i = 0; i < editInfoEntity.innerRadioEntities.size(); i++) {
                        String innerProjectCustomerWillChild = editInfoEntity.innerRadioEntities.get(i).keyValue;
                        if (StringUtil.notEmpty(innerProjectCustomerWillChild) && !"[]".equals(innerProjectCustomerWillChild)) {
                            editInfoEntity.innerRadioEntities.get(i).optionValueEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(innerProjectCustomerWillChild, ArrayList.class, OptionValueEntity.class);
                        }
                    }
                    // Reached only after every item's options are parsed. Any exception skips the
                    // radio rows entirely and is printed.
                    setSexRadioGroup(editInfoEntity.innerRadioEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            findViewById(R.id.radio_linearlayout).setVisibility(View.GONE);
            if (StringUtil.notEmpty(editInfoEntity.customerSourcePropertys) && !"[]".equals(editInfoEntity.customerSourcePropertys)) {
                editInfoEntity.customerPropertyEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.customerSourcePropertys, ArrayList.class, OptionValueEntity.class);

                // The group is shown only when options exist. The last option flagged isCheck == 1
                // becomes both the checked index and the stored propertyValue, and -1 is passed
                // when none is flagged.
                if (editInfoEntity.customerPropertyEntities.size() > 0) {
                    findViewById(R.id.customer_type_ly).setVisibility(View.VISIBLE);
                    List<String> tempCustomerType = new ArrayList<>();
                    int temp = -1;
                    for (int i = 0; i < editInfoEntity.customerPropertyEntities.size(); i++) {
                        tempCustomerType.add(editInfoEntity.customerPropertyEntities.get(i).name);
                        if (editInfoEntity.customerPropertyEntities.get(i).isCheck == 1) {
                            editInfoEntity.customerInfoEntity.propertyValue = editInfoEntity.customerPropertyEntities.get(i).value;
                            temp = i;
                        }
                    }
                    customerTypeMultiGroupView.setCheckData(tempCustomerType);
                    customerTypeMultiGroupView.setChecked(temp);
                } else {
                    findViewById(R.id.customer_type_ly).setVisibility(View.GONE);
                }
            }
        }

        // Sex and level use the same scheme: labels are added in entity order, the last option
        // with isCheck == 1 wins, and -1 is passed when none is flagged.
        List<String> sexData = new ArrayList<>();
        int temp = -1;
        for (int i = 0; i < editInfoEntity.sexEntities.size(); i++) {
            sexData.add(editInfoEntity.sexEntities.get(i).name);
            if (editInfoEntity.sexEntities.get(i).isCheck == 1) {
                editInfoEntity.customerInfoEntity.sexValue = editInfoEntity.sexEntities.get(i).value;
                temp = i;
            }
        }
        sexMultiGroupView.setCheckData(sexData);
        sexMultiGroupView.setChecked(temp);

        List<String> levelData = new ArrayList<>();
        temp = -1;
        for (int i = 0; i < editInfoEntity.customerLevelEntities.size(); i++) {
            levelData.add(editInfoEntity.customerLevelEntities.get(i).name);
            if (editInfoEntity.customerLevelEntities.get(i).isCheck == 1) {
                editInfoEntity.customerInfoEntity.levelValue = editInfoEntity.customerLevelEntities.get(i).value;
                temp = i;
            }
        }
        levelMultiGroupView.setCheckData(levelData);
        levelMultiGroupView.setChecked(temp);

        // The attribute tips list is handed to the adapter whether or not propContents was parsed
        // here.
        if (StringUtil.notEmpty(editInfoEntity.propContents) && !"[]".equals(editInfoEntity.propContents)) {
            editInfoEntity.customerAttrTipsEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(editInfoEntity.propContents, ArrayList.class, OptionValueEntity.class);
        }
        quickAdapter.addAllBeforeClean(editInfoEntity.customerAttrTipsEntities);

        // Must come after all widget filling, because the required-field check reads the views'
        // current text.
        setMustInputItem();
    }

    /**
     * 设置TextView类型必填项的提示
     *
     * @param id
     * @param tipId
     * @param requiredName
     */
    private void setMustInputTextViewTip(final int id, final int titleId, final int tipId, final String requiredName) {
        // id is the star label, titleId the field title, and tipId the value view whose text
        // decides the colour. In add mode a required field only gets its star. In edit mode it is
        // also added to redPointIds, coloured red while empty, and watched so the colours and the
        // banner follow later changes. For example, if total is required in edit mode and price_tv
        // is empty, both labels turn red and the banner shows; picking a price turns them back to
        // c3.
        if (editInfoEntity == null) {
            return;
        }
        if (StringUtil.checkIsListHas(requiredName, editInfoEntity.requiredList)) {
            ((TextView) findViewById(id)).setText("*");
            if (editType == 0) {
                return;
            }
            redPointIds.add(tipId);
            if (StringUtil.empty(((TextView) findViewById(tipId)).getText().toString())) {
                ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.red));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
            } else {
                ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.c3));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
            }
            ((TextView) findViewById(tipId)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any non-empty text counts as filled. The banner check then rescans every
                    // tracked field, not just this one.
                    if (s.length() > 0) {
                        ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.c3));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                        checkIsShowTopCompleteLayout();
                    } else {
                        ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                        checkIsShowTopCompleteLayout();
                    }
                }
            });

        } else {
            ((TextView) findViewById(id)).setText("");
        }
    }

    /**
     * 设置EditText类型必填项的提示
     *
     * @param id
     * @param tipId
     * @param requiredName
     */
    private void setMustInputEditView(final int id, final int titleId, final int tipId, final String requiredName) {
        // Works like the TextView variant but watches an EditText, so typing in the name or phone
        // field updates the colours and the banner as the user types.
        if (editInfoEntity == null) {
            return;
        }
        if (StringUtil.checkIsListHas(requiredName, editInfoEntity.requiredList)) {
            ((TextView) findViewById(id)).setText("*");
            if (editType == 0) {
                return;
            }

            redPointIds.add(tipId);
            if (StringUtil.empty(((TextView) findViewById(tipId)).getText().toString())) {
                ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.red));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
            } else {
                ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.c3));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
            }
            ((EditText) findViewById(tipId)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.c3));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                        checkIsShowTopCompleteLayout();
                    } else {
                        ((TextView) findViewById(id)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                        checkIsShowTopCompleteLayout();
                    }
                }
            });
        } else {
            ((TextView) findViewById(id)).setText("");
        }
    }

    /**
     * 判断是否需要出现填写完整提示栏
     */
    private void checkIsShowTopCompleteLayout() {
        // The flag is reset on each call and set if any tracked view is empty. With no tracked
        // ids, as in add mode, the banner stays hidden.
        showTopCompleteTipLayout = false;

        for (Integer integer : redPointIds) {
            if (((TextView) findViewById(integer)).getText().toString().length() <= 0) {
                showTopCompleteTipLayout = true;
            }
        }

        if (showTopCompleteTipLayout) {
            findViewById(R.id.complete_tips_top_ly).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.complete_tips_top_ly).setVisibility(View.GONE);
        }
    }

    /**
     * Builds one radio row per inner item and first removes any rows already in the container.
     * Button k shows option k's name and starts checked when the item's value equals that option's
     * value. The listener stores option 0's value when radio_btn1 is checked and option 1's value
     * for any other button, so each item is expected to carry two options. Any exception, such as
     * more options than buttons, stops the build silently and keeps only the rows added so far.
     */
    private void setSexRadioGroup(final List<InnerRadioEntity> innerRadioEntities) {
        try {
            LinearLayout radioLayout = (LinearLayout) findViewById(R.id.radio_linearlayout);
            radioLayout.removeAllViews();
            for (int i = 0; i < innerRadioEntities.size(); i++) {
                RelativeLayout customerRadioItemLayout = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.edit_customer_radio_item, null);
                ((TextView) customerRadioItemLayout.findViewById(R.id.radio_text)).setText(innerRadioEntities.get(i).title);
                RadioGroup radioGroup = (RadioGroup) customerRadioItemLayout.findViewById(R.id.radio_group);
                // Copied into a final local so each listener updates its own item.
                final int lacal = i;
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        if (checkId == R.id.radio_btn1) {
                            innerRadioEntities.get(lacal).value = innerRadioEntities.get(lacal).optionValueEntities.get(0).value;
                        } else {
                            innerRadioEntities.get(lacal).value = innerRadioEntities.get(lacal).optionValueEntities.get(1).value;
                        }
                    }
                });

                // Buttons are checked after the listener is attached, so checking a preselected
                // button writes the item's value back through that listener.
                for (int k = 0; k < innerRadioEntities.get(i).optionValueEntities.size(); k++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(k);
                    radioButton.setText(innerRadioEntities.get(i).optionValueEntities.get(k).name);
                    if (innerRadioEntities.get(i).value.equals(innerRadioEntities.get(i).optionValueEntities.get(k).value)) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }
                radioLayout.addView(customerRadioItemLayout);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 客源意向选择
     *
     * @param v
     */
    public void SelectIntention(View v) {
        // With no options loaded, the popup is not opened.
        if (this.intentionData.size() <= 0) {
            return;
        }

        // selPos indexes both intentionData and intentionEntities, which initData built in the
        // same order. The value goes into category for submit and the name is shown on screen.
        // Setting the TextView text also fires its required-field watcher.
        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.intentionData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.intentionData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.intentionData.get(selPos).isSelected = true;

                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.category =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.intentionEntities.get(selPos).value;
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.categoryStr =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.intentionEntities.get(selPos).name;
                ((TextView) findViewById(R.id.intention_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.categoryStr);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        // SetBackgroundAlpha gets 0.7 after the popup is shown, and the dismiss listener sets it
        // back to 1.
        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 区域选择
     *
     * @param v
     */
    public void SelectArea(View v) {
        if (this.areaData.size() <= 0) {
            return;
        }

        // The callback receives the full area list with updated isSel flags and replaces areaData
        // with it, so the next popup opens with these selections.
        MultiChoosePopWin multiChoosePopWin = new MultiChoosePopWin(this, 3, this.areaData, new MultiChoosePopWin.MultiChooseCallback() {

            @Override
            public void enter(List<AreaEntity> datas) {
                AddMyCumstomerActivity_v6.this.areaData = datas;
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.areasList.clear();

                for (AreaEntity areaEntity : AddMyCumstomerActivity_v6.this.areaData) {
                    if (areaEntity.isSel) {
                        AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.areasList.add(areaEntity.areaName);
                    }
                }
                // The display text drops the brackets but keeps the separators: ["A", "B"] shows
                // as "A, B", and an empty selection shows as an empty string.
                String areas = AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.areasList.toString();
                areas = areas.substring(1, areas.length() - 1);
                ((TextView) findViewById(R.id.area_tv)).setText(areas);
            }
        });

        multiChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        multiChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 状态选择
     *
     * @param v
     */
    public void SelectStatus(View v) {
        if (this.statusData.size() <= 0) {
            return;
        }

        // The position maps into customerStatusEntities, which is in the same order as statusData.
        // The value is stored for submit and the name is shown.
        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.statusData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.statusData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.statusData.get(selPos).isSelected = true;

                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.customerStatus =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.customerStatusEntities.get(selPos).value;
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.customerStatusStr =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.customerStatusEntities.get(selPos).name;
                ((TextView) findViewById(R.id.stauts_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.customerStatusStr);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 楼层选择
     *
     * @param v
     */
    public void SelectHouseFloor(View v) {
        if (this.floorData.size() <= 0) {
            return;
        }

        // Stores the floor option's value, which submit compares against "0", and shows the
        // option's name.
        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.floorData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.floorData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.floorData.get(selPos).isSelected = true;

                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.floor =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.floorsEntities.get(selPos).value;
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.floorStr =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.floorsEntities.get(selPos).name;
                ((TextView) findViewById(R.id.floor_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.floorStr);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 方向选择
     *
     * @param v
     */
    public void SelectOritation(View v) {
        if (this.oritationData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.oritationData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.oritationData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.oritationData.get(selPos).isSelected = true;

                // Orientation options are plain strings, so the row title itself is stored and
                // shown.
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.hallOrientation =
                        AddMyCumstomerActivity_v6.this.oritationData.get(selPos).title;
                ((TextView) findViewById(R.id.oritation_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.hallOrientation);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 装修选择
     *
     * @param v
     */
    public void SelectDecoration(View v) {
        if (this.decorationData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.decorationData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.decorationData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.decorationData.get(selPos).isSelected = true;

                // Decoration options are plain strings, so the chosen title is both stored and
                // shown.
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.decorating =
                        AddMyCumstomerActivity_v6.this.decorationData.get(selPos).title;
                ((TextView) findViewById(R.id.decoration_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.decorating);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 面积选择
     *
     * @param v
     */
    public void SelcectAcreage(View v) {
        if (this.acreageData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.acreageData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.acreageData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.acreageData.get(selPos).isSelected = true;

                // The chosen acreage title is stored directly as the value sent in submit.
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.acreage =
                        AddMyCumstomerActivity_v6.this.acreageData.get(selPos).title;
                ((TextView) findViewById(R.id.acreage_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.acreage);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 户型选择
     *
     * @param v
     */
    public void SelectHouseType(View v) {
        if (this.houseTypeData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.houseTypeData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.houseTypeData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.houseTypeData.get(selPos).isSelected = true;

                // The position maps into houseTypeEntities. The value goes to houseType for
                // submit, and the name is kept in houseTypeStr for display.
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.houseType =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.houseTypeEntities.get(selPos).value;
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.houseTypeStr =
                        AddMyCumstomerActivity_v6.this.editInfoEntity.houseTypeEntities.get(selPos).name;
                ((TextView) findViewById(R.id.house_type_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.houseTypeStr);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    /**
     * 预算选择
     *
     * @param v
     */
    public void SelectPrice(View v) {
        if (this.priceData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, this.priceData, new SingleChoosePopWin.SelCallback() {

            @Override
            public void enter(int selPos) {
                for (CommonSelEntity tempEntity : AddMyCumstomerActivity_v6.this.priceData) {
                    tempEntity.isSelected = false;
                }
                AddMyCumstomerActivity_v6.this.priceData.get(selPos).isSelected = true;

                // The chosen price title is stored directly and sent as total in submit.
                AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.price =
                        AddMyCumstomerActivity_v6.this.priceData.get(selPos).title;
                ((TextView) findViewById(R.id.price_tv)).setText(AddMyCumstomerActivity_v6.this.editInfoEntity.customerInfoEntity.price);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(.7f);
    }

    public void clearPhone(View view) {
        // Focus returns to the phone field so the user can type a new number straight away.
        editPhoneNumber.setText("");
        editPhoneNumber.requestFocus();
    }

    /**
     * Shows phone_view only in add mode and only while there is text. Hides the soft keyboard when
     * the text reaches exactly 11 characters.
     */
    TextWatcher phoneNumberTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0)
                findViewById(R.id.phone_view).setVisibility(View.GONE);
            else {
                if (editType != 1) {
                    findViewById(R.id.phone_view).setVisibility(View.VISIBLE);
                }
                if (s.length() == 11) {
                    Tools.hideSoftKeybord(AddMyCumstomerActivity_v6.this);
                }
            }
        }

    };

    @Override
    public void goBack(View v) {
        // When the screen was opened with showSelect, the customer list is started with type 1
        // before this screen closes.
        if (goToMyCustomer) {
            Intent intent = new Intent(AddMyCumstomerActivity_v6.this,
                    MyCustomersActivity_v6.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down does the same as goBack. Returning false for every key leaves the other
        // keys to their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (goToMyCustomer) {
                Intent intent = new Intent(AddMyCumstomerActivity_v6.this,
                        MyCustomersActivity_v6.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            finish();
        }
        return false;
    }

    /**
     * 从联系人添加新的客源
     */
    public void AddCumstomersFromContacts(View view) {
        // Opens the system contact picker. The chosen contact returns through onActivityResult
        // with REQUEST_CONTACT.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {

        // A contact pick is read only on RESULT_OK with non-null data. A 550 result is passed up
        // to the caller with the same code. An OK from the cooperation screen started with request
        // code 110 finishes this screen with OK.
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                getPhoneContacts(data);
            }
        } else if (requestCode == 550 && resultCode == 550) {
            setResult(550);
            finish();
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到手机通讯录联系人信息
     */
    private void getPhoneContacts(Intent data) {
        // Declared outside the try so the finally block can close them.
        Cursor cursor = null;
        Cursor phoneCursor = null;
        try {

            // 得到ContentResolver对象
            ContentResolver cr = getContentResolver();
            // 取得所选联系人的光标
            cursor = managedQuery(data.getData(), null, null, null, null);
            // Reads the chosen contact's display name. If HAS_PHONE_NUMBER is positive, it also
            // collects every non-empty number in the phone table for the contact's _ID.
            if (cursor.moveToFirst()) {
                // 取得联系人姓名
                final List<String> phones = new ArrayList<String>();
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // 取得联系人的ID号
                String contactId = "";

                // 是否有电话号码
                int phoneCount = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (phoneCount > 0) {
                    contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    phoneCursor = cr
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ",

                                    new String[]{contactId}, null);

                    // 取得电话号码(可能存在多个号码)

                    phoneCursor.moveToFirst();
                    while (!phoneCursor.isAfterLast()) {
                        String strPhoneNumber = phoneCursor
                                .getString(phoneCursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (StringUtil.notEmpty(strPhoneNumber)) {
                            phones.add(strPhoneNumber);
                        }
                        phoneCursor.moveToNext();
                    }
                    // One number fills the phone field directly, several numbers open a
                    // single-choice dialog, and no number leaves the phone field untouched. The
                    // name is set in every case.
                    if (phones.size() == 1) {
                        editPhoneNumber.setText(StringUtil
                                .formatPhoneNumber(phones.get(0)));
                    } else if (phones.size() > 1) {
                        String[] numbers = new String[phones.size()];
                        for (int i = 0; i < phones.size(); i++) {
                            numbers[i] = phones.get(i);
                        }

                        // The dialog closes on the first tap. phones is final so the click handler
                        // can read it.
                        new AlertDialog.Builder(AddMyCumstomerActivity_v6.this)
                                .setTitle(name + "有多个号码，请选择")
                                .setSingleChoiceItems(numbers, -1,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                editPhoneNumber.setText(StringUtil.formatPhoneNumber(phones.get(which)));
                                                dialog.cancel();
                                            }
                                        }).show();
                    }
                }
                editName.setText(name);
            } else {
                // A contact cursor with no first row is reported with a toast asking the user to
                // enable contact access in the system permission settings.
                GlobalApplication.showToastLong("系统已禁止读取联系人记录，请在系统权限设置中开启此功能");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The managedQuery cursor is closed here only below API 14; from API 14 on it is
                // left to the activity, which manages such cursors. The phone cursor came from a
                // plain query and is closed whenever it was opened.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void callbackSuccess(String url, String msg) {
        // Branches are tried in this order with startsWith, so the first matching prefix decides.
        // Any exception is printed, and the rest of that branch is skipped.
        try {
            if (url.startsWith(Define.URL_SAVE_MY_CUSTOMERS)) {
                // Flags the customer lists elsewhere to reload.
                GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(true);
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                myCustomersEntity = new MyCustomersEntity();
                // Replaces the freshly created entity with the parsed save result.
                myCustomersEntity = JSONHelper.parseObject(msg, MyCustomersEntity.class);
                // After an add, the success screen opens with the saved record. After an edit, the
                // customer list opens when showSelect was given; otherwise the record is returned
                // to the caller as the result.
                if (editType != 1) {
                    MobclickAgent.onEvent(AddMyCumstomerActivity_v6.this, "customer_add_success");//客源提交成功
                    Intent intent = new Intent(AddMyCumstomerActivity_v6.this, AddCustomerSuccessTipActivity.class);
                    intent.putExtra("detail", myCustomersEntity);
                    startActivity(intent);
                } else {
                    if (goToMyCustomer) {
                        Intent intent = new Intent(AddMyCumstomerActivity_v6.this,
                                MyCustomersActivity_v6.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("detail", myCustomersEntity);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    MobclickAgent.onEvent(AddMyCumstomerActivity_v6.this, "customer_edit_success");//编辑客源成功
                }
                finish();
            } else if (url.startsWith(Define.URL_SAVE_EDIT_MY_CUSTOMERS)) {
                GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_json_save_success));
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                // With the publish extra, the cooperation screen opens with request code 110, and
                // this screen finishes when it returns OK. Otherwise the caller gets OK at once.
                if (goToPublish) {
                    Intent intent = new Intent(AddMyCumstomerActivity_v6.this, PublishCustomerCooperationActivity.class);
                    intent.putExtra("buyId", buyId);
                    intent.putExtra("entity", myCustomersEntity);
                    startActivityForResult(intent, 110);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else if (url.startsWith(Define.URL_GET_ADD_MY_CUSTOMERS_INFO)) {
                // The load response fills editInfoEntity, and initData then builds the whole form
                // from it.
                this.editInfoEntity = JSONHelper.parseObject(msg.toString(), CustomerEditInfoEntity.class);
                this.initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores an edit field's cursor on touch after the keyboard listener has hidden it.
     */
    private class MyEditViewOnTouchListener implements View.OnTouchListener {
        private EditText view;

        public MyEditViewOnTouchListener(EditText view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN shows the cursor; later events in the same gesture need no action.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setCursorVisible(true);
            }
            //要记得，如果这里还需要编辑框的正常使用的话。这里一定要返回false,
            //否则我们只能拿到ACTION_DOWN事件，无法拿到后续的事件了。
            return false;
        }

    }

    /**
     * Same cursor restore as above, for an EditViewDecimals field.
     */
    private class MyEditViewDecimalsOnTouchListener implements View.OnTouchListener {
        private EditViewDecimals view;

        public MyEditViewDecimalsOnTouchListener(EditViewDecimals view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setCursorVisible(true);
            }
            //要记得，如果这里还需要编辑框的正常使用的话。这里一定要返回false,
            //否则我们只能拿到ACTION_DOWN事件，无法拿到后续的事件了。
            return false;
        }

    }
}
