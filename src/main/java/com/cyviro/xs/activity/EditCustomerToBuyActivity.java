/*
 * Runs one form screen that either adds a new buying customer or edits an existing one, chosen by
 * whether the launching intent carries a "customerId" extra. onCreate binds views, sets the mode
 * in initView, then loadData requests the form setup from the server. callbackSuccess hands that
 * response to initData, which fills the fields and the option lists and marks required items; the
 * pop-up pickers, the city wheel and the contact picker then write the user's choices into
 * editInfoEntity.customerInfoEntity. submit checks the required keys, builds the parameter map and
 * posts it, and callbackSuccess routes the save result to the next screen. editInfoEntity stays
 * null until the load response arrives, and oldCustomerInfoEntity keeps a separate copy of the
 * loaded values so that leaving can detect unsaved changes.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CancelEditTipsDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CustomerEditInfoEntity;
import com.cyviro.xs.entity.CustomerInfoEntity;
import com.cyviro.xs.entity.InnerRadioEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.listener.SoftKeyBoardListener;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.PhoneNumberEditText;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates EditCustomerToBuyActivityPermissionsDispatcher from these
 * annotations; it wraps getContacts in a READ_CONTACTS check and calls the denied or never-ask
 * handlers below when the permission is refused.
 */
@RuntimePermissions
public class EditCustomerToBuyActivity extends BaseQueryActivity {
    @BindView(R.id.topbar_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title_text)
    TextView topbarTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    /**
     * The *HeadTv views are the small markers that get "*" when their key is in the required list,
     * and turn red with their label while a tracked required field is empty.
     */
    @BindView(R.id.name_head_tv)
    TextView nameHeadTv;
    @BindView(R.id.phone_head_tv)
    TextView phoneHeadTv;
    @BindView(R.id.add_customers_sex_multi_group_head_tv)
    TextView sexMultiGroupHeadTv;
    @BindView(R.id.level_multi_group_head_tv)
    TextView levelMultiGroupHeadTv;
    @BindView(R.id.customer_type_multi_group_head_tv)
    TextView customerTypeMultiGroupHeadTv;
    @BindView(R.id.intention_head_tv)
    TextView intentionHeadTv;
    @BindView(R.id.price_head_tv)
    TextView priceHeadTv;
    @BindView(R.id.house_type_head_tv)
    TextView houseTypeHeadTv;
    @BindView(R.id.area_head_tv1)
    TextView areaHeadTv;
    @BindView(R.id.acreage_head_tv)
    TextView acreageHeadTv;
    @BindView(R.id.decoration_head_tv)
    TextView decorationHeadTv;
    @BindView(R.id.oritation_head_tv)
    TextView oritationHeadTv;
    @BindView(R.id.floor_head_tv)
    TextView floorHeadTv;
    @BindView(R.id.stauts_head_tv)
    TextView stautsHeadTv;
    @BindView(R.id.remark_head_tv)
    TextView remarkHeadTv;
    /**
     * The *HeadTitleTv views are the field labels that setMustInputTextViewTip and
     * setMustInputEditView recolor in step with the "*" marker.
     */
    @BindView(R.id.name_head_title_tv)
    TextView nameHeadTitleTv;
    @BindView(R.id.sex_multi_group_head_title_tv)
    TextView sexMultiGroupHeadTitleTv;
    @BindView(R.id.level_multi_group_head_title_tv)
    TextView levelMultiGroupHeadTitleTv;
    /**
     * Value views that show the chosen option text; checkIsShowTopCompleteLayout and
     * checkBackOption read their current text rather than the entity fields.
     */
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.stauts_tv)
    TextView stautsTv;
    @BindView(R.id.floor_tv)
    TextView floorTv;
    @BindView(R.id.oritation_tv)
    TextView oritationTv;
    @BindView(R.id.decoration_tv)
    TextView decorationTv;
    @BindView(R.id.acreage_tv)
    TextView acreageTv;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.intention_tv)
    TextView intentionTv;
    @BindView(R.id.remark_head_title_tv)
    TextView remarkHeadTitleTv;
    @BindView(R.id.stauts_head_title_tv)
    TextView stautsHeadTitleTv;
    @BindView(R.id.floor_head_title_tv)
    TextView floorHeadTitleTv;
    @BindView(R.id.oritation_head_title_tv)
    TextView oritationHeadTitleTv;
    @BindView(R.id.decoration_head_title_tv)
    TextView decorationHeadTitleTv;
    @BindView(R.id.acreage_head_title_tv)
    TextView acreageHeadTitleTv;
    @BindView(R.id.area_head_title_tv1)
    TextView areaHeadTitleTv;
    @BindView(R.id.house_type_head_title_tv)
    TextView houseTypeHeadTitleTv;
    @BindView(R.id.price_head_title_tv)
    TextView priceHeadTitleTv;
    @BindView(R.id.intention_head_title_tv)
    TextView intentionHeadTitleTv;
    @BindView(R.id.customer_type_multi_group_head_title_tv)
    TextView customerTypeMultiGroupHeadTitleTv;
    @BindView(R.id.layout_linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.add_from_contacts)
    ImageButton addFromContacts;
    @BindView(R.id.no_scroll_list_view)
    NoScollList noScrollListView;
    @BindView(R.id.customer_type_ly)
    LinearLayout customerTypeLy;
    @BindView(R.id.area_tv1)
    TextView areaTv1;
    @BindView(R.id.area_tv2)
    TextView areaTv2;
    @BindView(R.id.area_tv3)
    TextView areaTv3;
    /**
     * Read-only phone display used in edit mode; initData shows showPhoneLy and hides editPhoneLy
     * when editType is 1, and does the reverse when adding.
     */
    @BindView(R.id.show_phone)
    PhoneNumberEditText showPhone;
    @BindView(R.id.show_phone_ly)
    RelativeLayout showPhoneLy;
    @BindView(R.id.edit_phone_ly)
    RelativeLayout editPhoneLy;
    /**
     * nameEt and phoneEt bind the same views (ids name and phone) that initView also looks up into
     * editName and editPhoneNumber.
     */
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.phone)
    PhoneNumberEditText phoneEt;
    @BindView(R.id.radio_linearlayout)
    LinearLayout radioLinearlayout;
    @BindView(R.id.topbar_share_btn)
    ImageButton shareBtn;

    /**
     * Banner shown while the name, the phone or any tracked required field is still empty.
     */
    @BindView(R.id.complete_tips_top_ly)
    TextView completeTipsTopLy;
    @BindView(R.id.phone_tip_tv) TextView phoneTipTv;
    /**
     * Clear button for the phone field; phoneNumberTextWatcher hides it when the field is empty
     * and shows it only in add mode.
     */
    @BindView(R.id.clear_imgview) ImageButton phoneView;

    TextView intentionTitleTv;
    TextView phoneHeadTitleTv;
    RelativeLayout oritationLy;

    /**
     * Looked up again by id in initView; it points at the same view as addFromContacts.
     */
    private ImageButton addFromContactButton;
    private NoScollList noScollList;

    private EditText editName;
    private PhoneNumberEditText editPhoneNumber;

    /**
     * Server response describing the form; it is null until the load request succeeds, which is
     * why submit, checkBackOption and the required-item setters return early on null.
     */
    private CustomerEditInfoEntity editInfoEntity;
    /**
     * Shows the attribute tips parsed from propContents, each row pairing a name with a value.
     */
    private QuickAdapter<OptionValueEntity> quickAdapter;

    /**
     * Request code for the system contact picker; the other request codes (110, 120, 550) appear
     * as literals in onActivityResult.
     */
    private final int REQUEST_CONTACT = 1;
    //返回时是否跳转到我的客源列表
    private boolean goToMyCustomer = false;

    private String resourceId = "";
    /**
     * Filled from the form by checkBackOption and submit just before they are read.
     */
    private String name;
    private String phone;

    /**
     * Option lists for SingleChoosePopWin, rebuilt in initData; isSelected marks the current
     * choice. For intention, house type, floor and status the chosen index is looked up in a
     * parallel entity list, while for price, acreage, decoration and orientation the option title
     * itself becomes the stored value.
     */
    private List<CommonSelEntity> priceData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> houseTypeData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> acreageData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> decorationData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> oritationData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> floorData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> statusData = new ArrayList<CommonSelEntity>();
    private List<CommonSelEntity> intentionData = new ArrayList<CommonSelEntity>();
    private List<AreaEntity> areaData = new ArrayList<AreaEntity>();

    MultiLineSingleChooseGroupView sexMultiGroup;
    /**
     * Single-choice groups located in initView; their checked label is turned back into a value by
     * matching it against the name of each entry in the entity lists.
     */
    private MultiLineSingleChooseGroupView sexMultiGroupView;

    MultiLineSingleChooseGroupView levelMultiGroup;
    private MultiLineSingleChooseGroupView levelMultiGroupView;

    MultiLineSingleChooseGroupView customerTypeMultiGroup;
    private MultiLineSingleChooseGroupView customerTypeMultiGroupView;

    //0添加  1编辑
    private int editType = 0;
    /**
     * Set only in the add-save branch of callbackSuccess from the server response, then passed on
     * to the next screen.
     */
    private MyCustomersEntity myCustomersEntity;
    //编辑成功后是否继续跳转到发布
    private boolean goToPublish = false;
    /**
     * Both default to "0"; in edit mode initView replaces them from the intent and loadData
     * appends them to the request.
     */
    private String buyId = "0";
    private String customerId = "0";
    /**
     * Recomputed from scratch on every call to checkIsShowTopCompleteLayout.
     */
    private boolean showTopCompleteTipLayout = false;
    //执行检查必填时必须验证是否填写的项目
    public List<Integer> redPointIds = new ArrayList<Integer>();
    /**
     * 必须输入的项
     */
    private List<MultiLineSingleChooseGroupView> redPointMultiGroup = new ArrayList<MultiLineSingleChooseGroupView>();

    /**
     * 编辑前的旧数值
     */
    private CustomerInfoEntity oldCustomerInfoEntity = new CustomerInfoEntity();

    /**
     * Wheel settings passed into the CityConfig that showView builds each time the picker opens.
     */
    private int visibleItems= 5;    //可见的条目数

    private boolean isProvinceCyclic=true;  //是否循环滚动
    private boolean isCityCyclic=true;
    private boolean isDistrictCyclic=true;
    //设置dialog是否需要背景阴影
    private boolean isShowBg=true;

    //设置是否显示港澳台
    private boolean isShowGAT = true;

    /**
     * Position the wheel starts on when the picker opens.
     */
    private String defaultProvinceName = "广东";
    private String defaultCityName = "珠海市";
    private String defaultDistrict = "香洲区";

    /**
     * Province-city-district wheels, so onSelected always receives a district, which showView
     * writes into the target box.
     */
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * Created with the activity; initView calls init(this) before any showCityPicker call can
     * happen.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    /**
     * Keeps the clear button and the keyboard in step with the phone field.
     */
    TextWatcher phoneNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field hides the clear button whatever the mode.
            if (s.length() == 0) {
                phoneView.setVisibility(View.GONE);
            } else {
                // In edit mode the number cannot be changed, so the clear button stays hidden
                // there.
                if (editType != 1) {
                    phoneView.setVisibility(View.VISIBLE);
                }
                //输入完整号码后收起键盘
                if (s.length() == 11) {
                    // Once the text length reaches exactly 11 the keyboard is hidden; at 10 or 12
                    // it stays open.
                    Tools.hideSoftKeybord(EditCustomerToBuyActivity.this);
                }
            }
        }
    };

    /**
     * bind must run before initView because initView already uses bound fields such as
     * addFromContacts, and loadData runs last so its response finds the views and mode ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_customer_to_buy_activity);
        ButterKnife.bind(this);
        // Only the presence of the "publish" extra matters; its value is never read. It makes a
        // successful edit-save open the publish screen.
        if (getIntent().hasExtra("publish")){
            goToPublish = true;
        }
        initView();
        loadData();
    }


    /**
     * Chooses add or edit mode from the intent, sets the title, contact button and phone
     * editability to match, and wires the tips adapter and text listeners.
     */
    public void initView(){
        mCityPickerView.init(this);
        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);
        addFromContactButton = (ImageButton) findViewById(R.id.add_from_contacts);
        editName = (EditText) findViewById(R.id.name);
        editPhoneNumber = (PhoneNumberEditText) findViewById(R.id.phone);
        sexMultiGroupView = (MultiLineSingleChooseGroupView)findViewById(R.id.sex_multi_group);
        levelMultiGroupView = (MultiLineSingleChooseGroupView)findViewById(R.id.level_multi_group);
        customerTypeMultiGroupView = (MultiLineSingleChooseGroupView)findViewById(R.id.customer_type_multi_group);
        // The mode depends only on whether the "customerId" extra is present; editType 1 means
        // edit and 0 means add.
        if (getIntent().hasExtra("customerId")){
            MobclickAgent.onEvent(this,"customer_mine_edit_view");
            editType = 1;
            customerId = getIntent().getStringExtra("customerId");
            // Without a "buyId" extra the id stays "0", which loadData still sends in edit mode.
            if (getIntent().hasExtra("buyId")){
                buyId = getIntent().getStringExtra("buyId");
            }else {
                buyId = "0";
            }
            setTitleAndBackButton(getResources().getString(R.string.edit_customer_text12), true);
            addFromContacts.setVisibility(View.GONE);
            // The phone is locked when editing, and submit then takes the number from the loaded
            // entity instead of the field.
            editPhoneNumber.setEnabled(false);

        }else {
            MobclickAgent.onEvent(this,"customer_mine_add_view");
            addFromContacts.setVisibility(View.VISIBLE);
            editPhoneNumber.setEnabled(true);
            setTitleAndBackButton(getResources().getString(R.string.add_customer_title), true);
        }

        // The "showSelect" extra decides whether leaving or saving an edit opens the customer list
        // with type 1.
        if (getIntent().hasExtra("showSelect")) {
            goToMyCustomer = true;
        } else {
            goToMyCustomer = false;
        }

        // Each tip row shows the option name in title_tv and its value in detail_tv.
        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.publish_house_resource_tips_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item) {
                helper.setText(R.id.title_tv, item.name);
                helper.setText(R.id.detail_tv, item.value);
            }
        };
        noScollList.setAdapter(quickAdapter);

        // The keyboard listener and the phone watcher are added once here, before any data
        // arrives.
        setEditTextListener();
        editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
    }

    /**
     * Takes a View so it can serve as a click handler; it only moves focus to the phone field.
     */
    public void focusEditPhone(View v) {
        editPhoneNumber.requestFocus();
    }

    /**
     * Shows the cursor on touch-down and returns false, so the field still gets the touch and
     * handles focus and cursor placement itself.
     */
    private class MyEditViewDecimalsOnTouchListener implements View.OnTouchListener {
        private EditViewDecimals view;

        public MyEditViewDecimalsOnTouchListener(EditViewDecimals view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //设置光标可见
                view.setCursorVisible(true);
            }
            return false;
        }
    }

    /**
     * Same as the decimals listener but for a plain EditText; setEditTextListener attaches it
     * after the keyboard hides.
     */
    private class MyEditViewOnTouchListener implements View.OnTouchListener {
        private EditText view;

        public MyEditViewOnTouchListener(EditText view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //设置光标可见
                view.setCursorVisible(true);
            }
            return false;
        }
    }

    /**
     * When the soft keyboard closes, both cursors are hidden and a fresh touch listener is set on
     * each field, so the next touch shows the cursor again; setOnTouchListener replaces the
     * earlier listener each time.
     */
    private void setEditTextListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                editName.setCursorVisible(false);
                editPhoneNumber.setCursorVisible(false);
                editName.setOnTouchListener(new MyEditViewOnTouchListener(editName));
                editPhoneNumber.setOnTouchListener(new MyEditViewOnTouchListener(editPhoneNumber));

            }
        });
    }

    /**
     * Called through the generated dispatcher only when READ_CONTACTS is granted; the picked
     * contact comes back in onActivityResult under REQUEST_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * Forwards the permission result to the generated dispatcher, which then calls getContacts or
     * one of the refusal handlers below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EditCustomerToBuyActivityPermissionsDispatcher.onRequestPermissionsResult(EditCustomerToBuyActivity.this, requestCode, grantResults);
    }

    /**
     * Runs when the user refuses the contacts permission this time.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    /**
     * Runs when the user has refused permanently, so the system will not ask again.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    /**
     * Builds a GET URL with the agent token and, in edit mode, the ids; for example buyId "5" and
     * customerId "9" add "&buyId=5&customerId=9". The response comes back in the
     * URL_GET_ADD_MY_CUSTOMERS_INFO branch of callbackSuccess.
     */
    private void loadData() {
        String s = "";
        if (editType==1){
            s = "&buyId=" + buyId + "&customerId=" + customerId;
        }
        String urlStr = Define.URL_GET_ADD_MY_CUSTOMERS_INFO + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + s;
        ajax(Define.URL_GET_ADD_MY_CUSTOMERS_INFO + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + s, null, true);
    }

    /**
     * Marks required items from the comma-style required string, then updates the banner; initData
     * calls it last, so the red-or-normal coloring reflects values already loaded into the views.
     */
    private void setMustInputItem() {
        if (editInfoEntity == null) {
            return;
        }
        // requiredList is what every later StringUtil.checkIsListHas call in this class checks
        // against, including submit's validation.
        editInfoEntity.requiredList = StringUtil.stringToList(editInfoEntity.required);

        // Name and phone go through the EditText variant because their views are edit fields, not
        // plain text views.
        setMustInputEditView(R.id.name_head_tv, R.id.name_head_title_tv, R.id.name, "customerName");
        setMustInputEditView(R.id.phone_head_tv, R.id.phone_head_title_tv, R.id.phone, "customerTel");
        // Level and customer type only get the "*" marker; they are neither recolored nor tracked
        // by the banner.
        if (StringUtil.checkIsListHas("customerLevel", editInfoEntity.requiredList)) {
            levelMultiGroupHeadTv.setText("*");
        }

        // Each call pairs a marker id, a label id, the value view id and the server's required
        // key.
        setMustInputTextViewTip(R.id.intention_head_tv, R.id.intention_head_title_tv, R.id.intention_tv, "category");
        setMustInputTextViewTip(R.id.price_head_tv, R.id.price_head_title_tv, R.id.price_tv, "total");
        setMustInputTextViewTip(R.id.house_type_head_tv, R.id.house_type_head_title_tv, R.id.house_type_tv, "houseType");
        setMustInputTextViewTip(R.id.area_head_tv1, R.id.area_head_title_tv1, R.id.area_tv1, "areas");
        setMustInputTextViewTip(R.id.acreage_head_tv, R.id.acreage_head_title_tv, R.id.acreage_tv, "acreage");
        setMustInputTextViewTip(R.id.decoration_head_tv, R.id.decoration_head_title_tv, R.id.decoration_tv, "decorating");
        setMustInputTextViewTip(R.id.oritation_head_tv, R.id.oritation_head_title_tv, R.id.oritation_tv, "hallOrientations");
        setMustInputTextViewTip(R.id.floor_head_tv, R.id.floor_head_title_tv, R.id.floor_tv, "floor");
        setMustInputTextViewTip(R.id.stauts_head_tv, R.id.stauts_head_title_tv, R.id.stauts_tv, "customerStatus");
        setMustInputTextViewTip(R.id.remark_head_tv, R.id.remark_head_title_tv, R.id.remark_tv, "remark");

        if (StringUtil.checkIsListHas("isSellerSource", editInfoEntity.requiredList)) {
            customerTypeMultiGroupHeadTv.setText("*");
        }
        // Runs after every tracked id has been registered, so the first banner state covers all
        // required fields.
        checkIsShowTopCompleteLayout();
    }

    /**
     * Leaves straight away when checkBackOption sees no change; otherwise a confirmation dialog
     * appears and leaving happens only from its enter callback.
     */
    @Override
    public void goBack(View v) {
        //判断未提交的记录
        if (checkBackOption()) {
            goBack();
        } else {
            new CancelEditTipsDialog(this, new CancelEditTipsDialog.CancelCallback() {
                @Override
                public void enter() {
                    goBack();
                }
            }).show();
        }
    }

    /**
     * Optionally opens the customer list with type 1 before closing this screen.
     */
    public void goBack() {
        if (goToMyCustomer) {
            Intent intent = new Intent(this, MyCustomersActivity_v6.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Returns true when the form still matches oldCustomerInfoEntity or nothing has loaded yet;
     * any single difference makes it false. As a side effect it stores the current name in the
     * name field.
     */
    private boolean checkBackOption() {
        if (editInfoEntity == null) {
            return true;
        }
        boolean isAllSelected = true;

        // The assignment inside the comparison updates the name field while it compares.
        if (!oldCustomerInfoEntity.customerName.equals(name = editName.getText().toString())) {
            isAllSelected = false;
        }

        // The group returns the checked label; the loop maps it to its value and keeps the last
        // match, and an unmatched label compares as "".
        String s =  sexMultiGroupView.GetSingleCheckString();
        //性别
        String sexValue = "";
        for (int i = 0; i < editInfoEntity.sexEntities.size(); i++) {
            if (s.equals(editInfoEntity.sexEntities.get(i).name)) {
                sexValue = editInfoEntity.sexEntities.get(i).value;
            }
        }
        if (!oldCustomerInfoEntity.sexValue.equals(sexValue)) {
            isAllSelected = false;
        }

        //等级
        s =  levelMultiGroupView.GetSingleCheckString();
        String levelValue = "";
        for (int i = 0; i < editInfoEntity.customerLevelEntities.size(); i++) {
            if (s.equals(editInfoEntity.customerLevelEntities.get(i).name)) {
                levelValue = editInfoEntity.customerLevelEntities.get(i).value;
            }
        }
        if (!oldCustomerInfoEntity.levelValue.equals(levelValue)) {
            isAllSelected = false;
        }

        s =  customerTypeMultiGroupView.GetSingleCheckString();
        String propertyValue = "";
        for (int i = 0; i < editInfoEntity.customerPropertyEntities.size(); i++) {
            if (s.equals(editInfoEntity.customerPropertyEntities.get(i).name)) {
                propertyValue = editInfoEntity.customerPropertyEntities.get(i).value;
            }
        }
        if (!oldCustomerInfoEntity.propertyValue.equals(propertyValue)) {
            isAllSelected = false;
        }
        // Price, acreage, decoration and orientation are compared with stored values, because
        // those pickers store the option title itself; house type, floor, status and intention are
        // compared with the display strings (houseTypeStr, floorStr and so on).
        if (!priceTv.getText().toString().equals(oldCustomerInfoEntity.price)) {
            isAllSelected = false;
        }
        if (!houseTypeTv.getText().toString().equals(oldCustomerInfoEntity.houseTypeStr)) {
            isAllSelected = false;
        }
        if (!areaTv1.getText().toString().equals(oldCustomerInfoEntity.areas)) {
            isAllSelected = false;
        }
        if (!acreageTv.getText().toString().equals(oldCustomerInfoEntity.acreage)) {
            isAllSelected = false;
        }
        if (!decorationTv.getText().toString().equals(oldCustomerInfoEntity.decorating)) {
            isAllSelected = false;
        }
        if (!oritationTv.getText().toString().equals(oldCustomerInfoEntity.hallOrientation)) {
            isAllSelected = false;
        }
        if (!floorTv.getText().toString().equals(oldCustomerInfoEntity.floorStr)) {
            isAllSelected = false;
        }
        if (!stautsTv.getText().toString().equals(oldCustomerInfoEntity.customerStatusStr)) {
            isAllSelected = false;
        }
        if (!intentionTv.getText().toString().equals(oldCustomerInfoEntity.categoryStr)) {
            isAllSelected = false;
        }
        if (!remarkTv.getText().toString().equals(oldCustomerInfoEntity.remark)) {
            isAllSelected = false;
        }

        // One boolean collects every comparison, so all fields are checked before the result is
        // returned.
        return isAllSelected;
    }

    /**
     * Reads the form, maps labels to values, runs the required checks in a fixed order, and posts
     * the map to the edit or the add URL depending on editType.
     */
    public void submit(final View v) {
        if (editInfoEntity == null) {
            return;
        }
        name = editName.getText().toString();
        // In add mode spaces are stripped from the typed number, so "123 4567 8901" becomes
        // "12345678901".
        if (editType==0) {
            phone = editPhoneNumber.getText().toString().replaceAll(" " ,"");
        } else {
            phone = editInfoEntity.customerInfoEntity.customerTel;
        }

        // Sex, level and customer-type labels are turned back into values before the required
        // checks below read them; an unmatched label leaves the value as it was.
        String s =  sexMultiGroupView.GetSingleCheckString();
        for (int i = 0; i < editInfoEntity.sexEntities.size(); i++) {
            if (s.equals(editInfoEntity.sexEntities.get(i).name)) {
                editInfoEntity.customerInfoEntity.sexValue = editInfoEntity.sexEntities.get(i).value;
            }
        }

        s =  levelMultiGroupView.GetSingleCheckString();
        for (int i = 0; i < editInfoEntity.customerLevelEntities.size(); i++) {
            if (s.equals(editInfoEntity.customerLevelEntities.get(i).name)) {
                editInfoEntity.customerInfoEntity.levelValue = editInfoEntity.customerLevelEntities.get(i).value;
            }
        }

        s =  customerTypeMultiGroupView.GetSingleCheckString();
        for (int i = 0; i < editInfoEntity.customerPropertyEntities.size(); i++) {
            if (s.equals(editInfoEntity.customerPropertyEntities.get(i).name)) {
                editInfoEntity.customerInfoEntity.propertyValue = editInfoEntity.customerPropertyEntities.get(i).value;
            }
        }

        // Each check applies only when its key is in requiredList; the first failing one shows its
        // toast and stops, so the user sees one message at a time.
        if (StringUtil.empty(name) && StringUtil.checkIsListHas("customerName", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips1));
            return;
        }

        if (StringUtil.empty(phone) && StringUtil.checkIsListHas("customerTel", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips2));
            return;
        }

        // From here on the checks read customerInfoEntity values set by initData or the pickers,
        // not the text views.
        if (StringUtil.empty(editInfoEntity.customerInfoEntity.sexValue) && StringUtil.checkIsListHas("customerSex", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips3));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.levelValue) && StringUtil.checkIsListHas("customerLevel", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips4));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.category) && StringUtil.checkIsListHas("category", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips5));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.price) && StringUtil.checkIsListHas("total", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips6));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.houseType) && StringUtil.checkIsListHas("houseType", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips7));
            return;
        }

        // The list is rebuilt from the three boxes on every submit, so earlier areas never pile
        // up.
        editInfoEntity.customerInfoEntity.areasList.clear();
        editInfoEntity.customerInfoEntity.areasList.add(areaTv1.getText().toString());
        editInfoEntity.customerInfoEntity.areasList.add(areaTv2.getText().toString());
        editInfoEntity.customerInfoEntity.areasList.add(areaTv3.getText().toString());

        // Boxes "A", "B" and "" give list text "[A, B, ]", which becomes "A,B," once brackets and
        // spaces are removed; spaces inside names are removed too.
        String areas = editInfoEntity.customerInfoEntity.areasList.toString().replace("[", "").replace("]", "") .replaceAll(" " ,"");
        if (StringUtil.empty(areas)&&StringUtil.checkIsListHas("areas", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips8));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.acreage) && StringUtil.checkIsListHas("acreage", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips9));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.decorating) && StringUtil.checkIsListHas("decorating", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips10));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.hallOrientation) && StringUtil.checkIsListHas("hallOrientations", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips11));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.floor) && StringUtil.checkIsListHas("floor", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips12));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.customerStatus) && StringUtil.checkIsListHas("customerStatus", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips13));
            return;
        }

        if (StringUtil.empty(editInfoEntity.customerInfoEntity.propertyValue) && StringUtil.checkIsListHas("isSellerSource", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_customer_tips14));
            return;
        }

        // The remark is read from the view because editRemark's result updates only remarkTv.
        String remark = remarkTv.getText().toString();
        if (StringUtil.empty(remark) && StringUtil.checkIsListHas("remark", editInfoEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.please_input_remark));
            return;
        }

        Define.getVerName(this);

        // Keys in this map are the same strings the server uses in requiredList.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        map.put("customerName", name);
        map.put("customerTel", phone);
        map.put("total", editInfoEntity.customerInfoEntity.price);
        map.put("houseType", editInfoEntity.customerInfoEntity.houseType);
        map.put("areas", areas);
        map.put("acreage", editInfoEntity.customerInfoEntity.acreage);
        map.put("decorating", editInfoEntity.customerInfoEntity.decorating);
        map.put("hallOrientations", editInfoEntity.customerInfoEntity.hallOrientation);
        map.put("floor", editInfoEntity.customerInfoEntity.floor);
        map.put("customerStatus", editInfoEntity.customerInfoEntity.customerStatus);
        map.put("remark", remark);


        // Type "2" sends each inner radio answer under its own paramName in place of
        // isSellerSource.
        if (editInfoEntity.customerWillType.equals("2")) {
            for (InnerRadioEntity innerRadioEntity : editInfoEntity.innerRadioEntities) {
                map.put(innerRadioEntity.paramName, innerRadioEntity.value);
            }
        } else {
            map.put("isSellerSource", editInfoEntity.customerInfoEntity.propertyValue);

        }

        map.put("customerSex", editInfoEntity.customerInfoEntity.sexValue);
        map.put("category", editInfoEntity.customerInfoEntity.category);
        map.put("customerLevel", editInfoEntity.customerInfoEntity.levelValue);

        // The edit request sends editInfoEntity.buyId from the response, not the buyId field taken
        // from the intent.
        if (editType == 1) {
            map.put("buyId", editInfoEntity.buyId);
            MobclickAgent.onEvent(this,"customer_mine_edit");
            ajax(Define.URL_SAVE_EDIT_MY_CUSTOMERS, map, true);
        } else {
            MobclickAgent.onEvent(this,"customer_mine_add");
            ajax(Define.URL_SAVE_MY_CUSTOMERS, map, true);
        }

    }

    /**
     * Fills the form from editInfoEntity, builds every option list, prepares the sex, level and
     * customer-type groups, and ends by marking required items.
     */
    private void initData() {
        // Skips the customer block when data is empty or "[]", as it is in add mode when the
        // server sends no record.
        if (StringUtil.notEmpty(editInfoEntity.data) && !"[]".equals(editInfoEntity.data)) {
            try {
                // Two separate parses give two independent objects, so later edits to
                // customerInfoEntity never change the snapshot used by checkBackOption.
                editInfoEntity.customerInfoEntity = JSONHelper.parseObject(editInfoEntity.data, CustomerInfoEntity.class);
                oldCustomerInfoEntity = JSONHelper.parseObject(editInfoEntity.data, CustomerInfoEntity.class);
                editName.setText(editInfoEntity.customerInfoEntity.customerName);
                // Places the cursor after the loaded name.
                editName.setSelection(editInfoEntity.customerInfoEntity.customerName.length());
                phoneEt.setText(editInfoEntity.customerInfoEntity.customerTel);
                showPhone.setText(editInfoEntity.customerInfoEntity.customerTel);

                if (editType == 1) {
                    showPhoneLy.setVisibility(View.VISIBLE);
                    editPhoneLy.setVisibility(View.GONE);
                } else {
                    showPhoneLy.setVisibility(View.GONE);
                    editPhoneLy.setVisibility(View.VISIBLE);
                }

                priceTv.setText(editInfoEntity.customerInfoEntity.price);
                houseTypeTv.setText(editInfoEntity.customerInfoEntity.houseTypeStr);
                // An areas text of "[A, B]" becomes "A,B" and then {"A","B"}, filling the first
                // two boxes; any entry after the third is ignored.
                String areas[] = editInfoEntity.customerInfoEntity.areas.replace("[", "").replace("]", "") .replaceAll(" " ,"").split(",");
                for(int i = 0; i < areas.length; i++){
                    if (i == 0) {
                        areaTv1.setText(areas[0]);
                    } else if (i == 1) {
                        areaTv2.setText(areas[1]);
                    } else if (i == 2) {
                        areaTv3.setText(areas[2]);
                    }
                }

                acreageTv.setText(editInfoEntity.customerInfoEntity.acreage);
                decorationTv.setText(editInfoEntity.customerInfoEntity.decorating);
                oritationTv.setText(editInfoEntity.customerInfoEntity.hallOrientation);
                floorTv.setText(editInfoEntity.customerInfoEntity.floorStr);
                stautsTv.setText(editInfoEntity.customerInfoEntity.customerStatusStr);
                intentionTv.setText(editInfoEntity.customerInfoEntity.categoryStr);
                remarkTv.setText(editInfoEntity.customerInfoEntity.remark);

            } catch (Exception e) {

            }
        }

        // Option names become the pop-up rows, and the row whose value equals the loaded category
        // starts selected; SelectIntention reads intentionEntities by the same index.
        if (StringUtil.notEmpty(editInfoEntity.categorys) && !"[]".equals(editInfoEntity.categorys)) {
            editInfoEntity.intentionEntities = (List) JSONHelper.parseCollection(editInfoEntity.categorys, ArrayList.class, OptionValueEntity.class);
            intentionData.clear();
            for (OptionValueEntity item : editInfoEntity.intentionEntities) {
                CommonSelEntity commonSelEntity = new CommonSelEntity(item.name, false);
                if (editInfoEntity.customerInfoEntity.category.equals(item.value)) {
                    commonSelEntity.isSelected = true;
                }
                intentionData.add(commonSelEntity);
            }
        }

        // Built like the intention list, matching on houseType.
        if (StringUtil.notEmpty(editInfoEntity.houseTypes) && !"[]".equals(editInfoEntity.houseTypes)) {
            editInfoEntity.houseTypeEntities = (List) JSONHelper.parseCollection(editInfoEntity.houseTypes, ArrayList.class, OptionValueEntity.class);
            houseTypeData.clear();
            for (OptionValueEntity item : editInfoEntity.houseTypeEntities) {
                CommonSelEntity commonSelEntity = new CommonSelEntity(item.name, false);
                if (editInfoEntity.customerInfoEntity.houseType.equals(item.value)) {
                    commonSelEntity.isSelected = true;
                }
                houseTypeData.add(commonSelEntity);
            }
        }

        // Only the entity list is parsed here; the sex group itself is filled further down.
        if (StringUtil.notEmpty(editInfoEntity.agentCustomerSexs) && !"[]".equals(editInfoEntity.agentCustomerSexs)) {
            editInfoEntity.sexEntities = (List) JSONHelper.parseCollection(editInfoEntity.agentCustomerSexs, ArrayList.class, OptionValueEntity.class);
        }

        // Floor options are preselected by value and read back by index in SelectHouseFloor.
        if (StringUtil.notEmpty(editInfoEntity.floors) && !"[]".equals(editInfoEntity.floors)) {
            editInfoEntity.floorsEntities = (List) JSONHelper.parseCollection(editInfoEntity.floors, ArrayList.class, OptionValueEntity.class);
            floorData.clear();
            for (OptionValueEntity item : editInfoEntity.floorsEntities) {
                CommonSelEntity commonSelEntity = new CommonSelEntity(item.name, false);
                if (editInfoEntity.customerInfoEntity.floor.equals(item.value)) {
                    commonSelEntity.isSelected = true;
                }
                floorData.add(commonSelEntity);
            }

        }
        // Status options follow the same value-match pattern as floors.
        if (StringUtil.notEmpty(editInfoEntity.customerStatusList) && !"[]".equals(editInfoEntity.customerStatusList)) {
            editInfoEntity.customerStatusEntities = (List) JSONHelper.parseCollection(editInfoEntity.customerStatusList, ArrayList.class, OptionValueEntity.class);
            statusData.clear();
            for (OptionValueEntity item : editInfoEntity.customerStatusEntities) {
                CommonSelEntity commonSelEntity = new CommonSelEntity(item.name, false);
                if (editInfoEntity.customerInfoEntity.customerStatus.equals(item.value)) {
                    commonSelEntity.isSelected = true;
                }
                statusData.add(commonSelEntity);
            }
        }
        if (StringUtil.notEmpty(editInfoEntity.agentCustomerLevels) && !"[]".equals(editInfoEntity.agentCustomerLevels)) {
            editInfoEntity.customerLevelEntities = (List) JSONHelper.parseCollection(editInfoEntity.agentCustomerLevels, ArrayList.class, OptionValueEntity.class);
        }
        // Orientations arrive as a plain string array, so each string is both the label and the
        // stored value.
        if (StringUtil.notEmpty(editInfoEntity.hallOrientations) && !"[]".equals(editInfoEntity.hallOrientations)) {
            oritationData.clear();
            try {
                JSONArray jsonArray = new JSONArray(editInfoEntity.hallOrientations);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommonSelEntity commonSelEntity = new CommonSelEntity(jsonArray.opt(i).toString(), false);
                    if (editInfoEntity.customerInfoEntity.hallOrientation.equals(jsonArray.opt(i).toString())) {
                        commonSelEntity.isSelected = true;
                    }
                    oritationData.add(commonSelEntity);
                }
            } catch (Exception e) {

            }
        }
        // Decorations work like orientations: the string itself is the value and selection is by
        // text match.
        if (StringUtil.notEmpty(editInfoEntity.decoratings) && !"[]".equals(editInfoEntity.decoratings)) {
            decorationData.clear();
            try {
                JSONArray jsonArray = new JSONArray(editInfoEntity.decoratings);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommonSelEntity commonSelEntity = new CommonSelEntity(jsonArray.opt(i).toString(), false);
                    if (editInfoEntity.customerInfoEntity.decorating.equals(jsonArray.opt(i).toString())) {
                        commonSelEntity.isSelected = true;
                    }
                    decorationData.add(commonSelEntity);
                }
            } catch (Exception e) {

            }
        }
        // Price options get no preselected flag; only the text view shows the loaded price.
        if (StringUtil.notEmpty(editInfoEntity.prices) && !"[]".equals(editInfoEntity.prices)) {
            priceData.clear();
            try {
                JSONArray jsonArray = new JSONArray(editInfoEntity.prices);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommonSelEntity commonSelEntity = new CommonSelEntity(jsonArray.opt(i).toString(), false);
                    priceData.add(commonSelEntity);
                }
            } catch (Exception e) {

            }
        }
        // Acreage options, like prices, start with nothing flagged.
        if (StringUtil.notEmpty(editInfoEntity.acreages) && !"[]".equals(editInfoEntity.acreages)) {
            acreageData.clear();
            try {
                JSONArray jsonArray = new JSONArray(editInfoEntity.acreages);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommonSelEntity commonSelEntity = new CommonSelEntity(jsonArray.opt(i).toString(), false);
                    acreageData.add(commonSelEntity);
                }
            } catch (Exception e) {

            }
        }

        // Customer will type "2" shows the inner radio rows in place of the customer-type group,
        // matching what submit sends.
        if (editInfoEntity.customerWillType.equals("2")) {
            customerTypeLy.setVisibility(View.GONE);
            radioLinearlayout.setVisibility(View.VISIBLE);

            if (StringUtil.notEmpty(editInfoEntity.innerProjectCustomerWill) && !"[]".equals(editInfoEntity.innerProjectCustomerWill)) {
                try {
                    // Each radio entity carries its options as a JSON string in keyValue, which is
                    // parsed into optionValueEntities before the rows are built.
                    editInfoEntity.innerRadioEntities = (List) JSONHelper.parseCollection(editInfoEntity.innerProjectCustomerWill.toString(), ArrayList.class, InnerRadioEntity.class);
                    for (int i = 0; i < editInfoEntity.innerRadioEntities.size(); i++) {
                        String keyStr = editInfoEntity.innerRadioEntities.get(i).keyValue;
                        if (StringUtil.notEmpty(keyStr) && !"[]".equals(keyStr)) {
                            editInfoEntity.innerRadioEntities.get(i).optionValueEntities = (List) JSONHelper.parseCollection(keyStr, ArrayList.class, OptionValueEntity.class);
                        }
                    }
                    setSexRadioGroup(editInfoEntity.innerRadioEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            radioLinearlayout.setVisibility(View.GONE);
            if (StringUtil.notEmpty(editInfoEntity.customerSourcePropertys) && !"[]".equals(editInfoEntity.customerSourcePropertys)) {
                editInfoEntity.customerPropertyEntities = (List) JSONHelper.parseCollection(editInfoEntity.customerSourcePropertys, ArrayList.class, OptionValueEntity.class);
                if (editInfoEntity.customerPropertyEntities.size() > 0) {
                    customerTypeLy.setVisibility(View.VISIBLE);
                    int propertyIndex = -1;
                    List<String> mListPropertyValues = new ArrayList<String>();
                    for (int i = 0; i < editInfoEntity.customerPropertyEntities.size(); i++) {
                        mListPropertyValues.add(editInfoEntity.customerPropertyEntities.get(i).name);
                        // isCheck 1 marks the server's current choice; both the live entity and
                        // the snapshot get its value so an untouched form counts as unchanged, and
                        // with several flagged the last one wins.
                        if (editInfoEntity.customerPropertyEntities.get(i).isCheck == 1) {
                            editInfoEntity.customerInfoEntity.propertyValue = editInfoEntity.customerPropertyEntities.get(i).value;
                            oldCustomerInfoEntity.propertyValue = editInfoEntity.customerPropertyEntities.get(i).value;
                            propertyIndex = i;
                         }
                    }
                    customerTypeMultiGroupView.setCheckData(mListPropertyValues);
                    // An index of -1 is passed when no entry is flagged.
                    customerTypeMultiGroupView.setChecked(propertyIndex);
                } else {
                     customerTypeLy.setVisibility(View.GONE);
                }
             }
        }

        // Same preselection pattern as the customer-type group, applied to sex.
        int sexIndex = -1;
        List<String> mListSexValues = new ArrayList<String>();
        for (int i = 0; i < editInfoEntity.sexEntities.size(); i++) {
            mListSexValues.add(editInfoEntity.sexEntities.get(i).name);
            if (editInfoEntity.sexEntities.get(i).isCheck == 1) {
                editInfoEntity.customerInfoEntity.sexValue = editInfoEntity.sexEntities.get(i).value;
                oldCustomerInfoEntity.sexValue = editInfoEntity.sexEntities.get(i).value;
                sexIndex = i;
            }
        }
        sexMultiGroupView.setCheckData(mListSexValues);
        sexMultiGroupView.setChecked(sexIndex);


        // Level uses the same pattern again, writing levelValue into both objects.
        int levelIndex = -1;
        List<String> mListLevelValues = new ArrayList<String>();
        for (int i = 0; i < editInfoEntity.customerLevelEntities.size(); i++) {
            mListLevelValues.add(editInfoEntity.customerLevelEntities.get(i).name);
            if (editInfoEntity.customerLevelEntities.get(i).isCheck == 1) {
                editInfoEntity.customerInfoEntity.levelValue = editInfoEntity.customerLevelEntities.get(i).value;
                oldCustomerInfoEntity.levelValue = editInfoEntity.customerLevelEntities.get(i).value;
                levelIndex = i;
            }
        }
        levelMultiGroupView.setCheckData(mListLevelValues);
        levelMultiGroupView.setChecked(levelIndex);

        if (StringUtil.notEmpty(editInfoEntity.propContents) && !"[]".equals(editInfoEntity.propContents)) {
            editInfoEntity.customerAttrTipsEntities = (List) JSONHelper.parseCollection(editInfoEntity.propContents, ArrayList.class, OptionValueEntity.class);
        }
        // Replaces the adapter contents with the parsed tips.
        quickAdapter.addAllBeforeClean(editInfoEntity.customerAttrTipsEntities);
        setMustInputItem();
    }

    /**
     *
     * @param resId 必填标记，必填且无赋值时显示红色
     * @param txtId 标题
     * @param viewId 待判定是否为空的组件
     * @param requiredStr 必填项的键
     */
    private void setMustInputTextViewTip(final int resId,final int txtId, final int viewId, final String requiredStr) {

        // Applies to one plain text field: the "*" marker when its key is required, plus coloring
        // and banner tracking in edit mode only.
        if (editInfoEntity == null) {
            return;
        }

        if (StringUtil.checkIsListHas(requiredStr, editInfoEntity.requiredList)) {
            ((TextView) findViewById(resId)).setText("*");
            // In add mode a required field only shows the marker; it is not tracked for coloring
            // or the banner.
            if(editType!=0){
                // Registering the id makes the banner check this view; ids are not de-duplicated,
                // so a second call would add them again.
                redPointIds.add(viewId);
                if (StringUtil.empty(((TextView) findViewById(viewId)).getText().toString())) {
                    ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.c3));
                }
                ((TextView) findViewById(viewId)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Every text change recolors the marker and label and then recomputes the
                    // banner.
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.c3));
                            ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.c3));
                            checkIsShowTopCompleteLayout();
                        } else {
                            ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.red));
                            ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.red));
                            checkIsShowTopCompleteLayout();
                        }
                    }
                });
            }

        } else {
            ((TextView) findViewById(resId)).setText("");
        }
    }

    /**
     * @param resId 必填标记，必填且无赋值时显示红色
     * @param txtId 标题
     * @param viewId 待判定是否为空的组件
     * @param requiredStr 必填项的键
     */
    private void setMustInputEditView(final int resId,final int txtId, final int viewId, final String requiredStr) {

        // Same as the text-view variant but for EditText fields; these ids are not added to
        // redPointIds because the banner checks name and phone directly.
        if (editInfoEntity == null) {
            return;
        }

        if (StringUtil.checkIsListHas(requiredStr, editInfoEntity.requiredList)) {
            ((TextView) findViewById(resId)).setText("*");
            if(editType!=0){

                if (StringUtil.empty(((EditText) findViewById(viewId)).getText().toString())) {
                    ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.c3));
                }

                ((EditText) findViewById(viewId)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.c3));
                            ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.c3));
                            checkIsShowTopCompleteLayout();
                        } else {
                            ((TextView) findViewById(resId)).setTextColor(getResources().getColor(R.color.red));
                            ((TextView) findViewById(txtId)).setTextColor(getResources().getColor(R.color.red));
                            checkIsShowTopCompleteLayout();
                        }
                    }
                });
            }

        } else {
            ((TextView) findViewById(resId)).setText("");
        }
    }

    /**
     * Starts from false and sets true on any empty tracked view, empty name or empty phone. Name
     * and phone count even when they are not required, so with an empty phone the banner shows in
     * both modes.
     */
    private void checkIsShowTopCompleteLayout() {
        showTopCompleteTipLayout = false;
        for (int item : redPointIds) {
            if ( ((TextView)findViewById(item)).getText().toString().length() <= 0) {
                showTopCompleteTipLayout = true;
            }
        }

        if (nameEt.getText().toString().length() <= 0) {
            showTopCompleteTipLayout = true;
        }

        if (phoneEt.getText().toString().length() <= 0) {
            showTopCompleteTipLayout = true;
        }

        if (showTopCompleteTipLayout) {
            completeTipsTopLy.setVisibility(View.VISIBLE);
        } else {
            completeTipsTopLy.setVisibility(View.GONE);
        }
    }

    /**
     * Reveals the attribute tips list; nothing in this class hides it again.
     */
    public void showWhatAttr(View v) {
        noScrollListView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the remark editor with request 120; its "content" result replaces remarkTv in
     * onActivityResult.
     */
    public void editRemark(View v) {
        Intent intent = new Intent(this, EditCustomerRemarkActivity.class);
        intent.putExtra("content", remarkTv.getText().toString());
        startActivityForResult(intent, 120);
    }

    /**
     * Builds one radio row per inner entity. The first button stores option 0's value and any
     * other button stores option 1's value, and each row starts checked where the entity's value
     * matches an option.
     */
    private void setSexRadioGroup(final List<InnerRadioEntity> innerRadioEntities) {
        try {
            LinearLayout container = (LinearLayout) findViewById(R.id.radio_linearlayout);
            // Clearing first means rows are not duplicated if initData runs again.
            container.removeAllViews();
            for (int i = 0; i < innerRadioEntities.size(); i++) {
                RelativeLayout nick4 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.edit_customer_radio_item, null);
                ((TextView) nick4.findViewById(R.id.radio_text)).setText(innerRadioEntities.get(i).title);
                RadioGroup radioGroup = (RadioGroup) nick4.findViewById(R.id.radio_group);
                // The index is copied into a final variable so each row's listener writes to its
                // own entity.
                final int index = i;
                // The listener is attached before the buttons are checked below, so the initial
                // check writes the matching value back into the entity.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radio_btn1:
                                innerRadioEntities.get(index).value = innerRadioEntities.get(index).optionValueEntities.get(0).value;
                                break;
                            default:
                                innerRadioEntities.get(index).value = innerRadioEntities.get(index).optionValueEntities.get(1).value;
                                break;
                        }
                    }

                });
                // Button j gets option j's name; the row layout must hold at least as many buttons
                // as there are options.
                for (int j = 0; j < innerRadioEntities.get(i).optionValueEntities.size(); j++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    radioButton.setText(innerRadioEntities.get(i).optionValueEntities.get(j).name);
                    if (innerRadioEntities.get(i).value.equals(innerRadioEntities.get(i).optionValueEntities.get(j).value)) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }
                container.addView(nick4);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until initData has filled intentionData. On a choice it clears every flag,
     * flags the chosen row, and stores the value and name from intentionEntities at the same
     * index, which holds because both lists were built in the same order.
     */
    public void SelectIntention(View v) {
        if (intentionData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, intentionData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : intentionData) {
                    commonSelEntity.isSelected = false;
                }
                intentionData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.category = editInfoEntity.intentionEntities.get(index).value;
                editInfoEntity.customerInfoEntity.categoryStr = editInfoEntity.intentionEntities.get(index).name;
                intentionTv.setText(editInfoEntity.customerInfoEntity.categoryStr);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window brightness that was dimmed when the pop-up opened.
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the activity behind the pop-up to 70% alpha.
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Each area button passes its box number ("1", "2" or "3") so the picker knows which text view
     * to fill.
     */
    public void SelectArea(View v) {
        final String numb = "1";
        showView(numb);
    }

    public void SelectAreaTwo(View v) {
        final String numb = "2";
        showView(numb);
    }

    public void SelectAreaThree(View v) {
        final String numb = "3";
        showView(numb);
    }

    /**
     * Builds a new wheel config on each opening and replaces the selection listener, so the last
     * button pressed decides which box receives the district.
     */
    private void showView(final String numb) {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .province(defaultProvinceName)
                .city(defaultCityName)
                .district(defaultDistrict)
                .provinceCyclic(isProvinceCyclic)
                .cityCyclic(isCityCyclic)
                .districtCyclic(isDistrictCyclic)
                .setCityWheelType(mWheelType)
                .setShowGAT(isShowGAT)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (numb.equals("1")) {
                    areaTv1.setText(district.toString());
                } else if (numb.equals("2")) {
                    areaTv2.setText(district.toString());
                } else if (numb.equals("3")) {
                    areaTv3.setText(district.toString());
                }
            }
            @Override
            public void onCancel() {
                // Cancelling the wheel only shows a toast and leaves the box unchanged.
                ToastUtils.showLongToast(EditCustomerToBuyActivity.this, "已取消");
            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * Same flow as SelectIntention, storing the status value and name from customerStatusEntities
     * at the chosen index.
     */
    public void SelectStatus(View v) {
        if (statusData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, statusData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : statusData) {
                    commonSelEntity.isSelected = false;
                }
                statusData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.customerStatus = editInfoEntity.customerStatusEntities.get(index).value;
                editInfoEntity.customerInfoEntity.customerStatusStr = editInfoEntity.customerStatusEntities.get(index).name;
                stautsTv.setText(editInfoEntity.customerInfoEntity.customerStatusStr);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Same flow again, taking the floor value and name from floorsEntities.
     */
    public void SelectHouseFloor(View v) {
        if (floorData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, floorData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : floorData) {
                    commonSelEntity.isSelected = false;
                }
                floorData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.floor = editInfoEntity.floorsEntities.get(index).value;
                editInfoEntity.customerInfoEntity.floorStr = editInfoEntity.floorsEntities.get(index).name;
                floorTv.setText(editInfoEntity.customerInfoEntity.floorStr);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Orientation stores the option title directly, since its options carry no separate value.
     */
    public void SelectOritation(View v) {
        if (oritationData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, oritationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : oritationData) {
                    commonSelEntity.isSelected = false;
                }
                oritationData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.hallOrientation = oritationData.get(index).title;
                oritationTv.setText(editInfoEntity.customerInfoEntity.hallOrientation);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Decoration stores the option title directly, as orientation does.
     */
    public void SelectDecoration(View v) {
        if (decorationData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, decorationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : decorationData) {
                    commonSelEntity.isSelected = false;
                }
                decorationData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.decorating = decorationData.get(index).title;
                decorationTv.setText(editInfoEntity.customerInfoEntity.decorating);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Acreage stores the option title directly.
     */
    public void SelcectAcreage(View v) {
        if (acreageData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, acreageData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : acreageData ) {
                    commonSelEntity.isSelected = false;
                }
                acreageData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.acreage = acreageData.get(index).title;
                acreageTv.setText(editInfoEntity.customerInfoEntity.acreage);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * House type stores the value and the display name from houseTypeEntities at the chosen index.
     */
    public void SelectHouseType(View v) {
        if (houseTypeData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, houseTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : houseTypeData ) {
                    commonSelEntity.isSelected = false;
                }
                houseTypeData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.houseType = editInfoEntity.houseTypeEntities.get(index).value;
                editInfoEntity.customerInfoEntity.houseTypeStr = editInfoEntity.houseTypeEntities.get(index).name;
                houseTypeTv.setText(editInfoEntity.customerInfoEntity.houseTypeStr);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Price stores the option title directly, which is also what checkBackOption compares against.
     */
    public void SelectPrice(View v) {
        if (priceData.size() <= 0) {
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, priceData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity commonSelEntity : priceData ) {
                    commonSelEntity.isSelected = false;
                }
                priceData.get(index).isSelected = true;
                editInfoEntity.customerInfoEntity.price = priceData.get(index).title;
                priceTv.setText(editInfoEntity.customerInfoEntity.price);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        singleChoosePopWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Empties the phone field and returns focus to it; the text watcher then hides the clear
     * button.
     */
    public void clearPhone(View v) {
        editPhoneNumber.setText("");
        editPhoneNumber.requestFocus();
    }

    /**
     * The hardware back key leaves at once without the unsaved-change check that goBack(View)
     * runs, optionally opening the customer list first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (goToMyCustomer) {
                Intent intent = new Intent(this, MyCustomersActivity_v6.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            finish();
        }
        return false;
    }

    /**
     * Goes through the generated dispatcher so the contact picker opens only after READ_CONTACTS
     * is granted.
     */
    public void AddCumstomersFromContacts(View v) {
        EditCustomerToBuyActivityPermissionsDispatcher.getContactsWithPermissionCheck(EditCustomerToBuyActivity.this);
    }

    /**
     * Handles four request codes: the contact pick, 550 (the same result is passed up and the
     * screen closes), 110 from the publish screen (RESULT_OK is passed up), and 120 from the
     * remark editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                getPhoneContacts(data);
            }
        } else if (requestCode == 550 && resultCode == 550) {
            setResult(550);
            finish();
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 120 && resultCode == RESULT_OK) {
            remarkTv.setText(data.getStringExtra("content"));
        }
        // The superclass call runs for every request code, including the ones that have already
        // called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the picked contact's display name and collects its non-empty numbers. One number is
     * filled in directly, several open a choice dialog, and the name field is set either way.
     */
    private void getPhoneContacts(Intent intent) {
        // 获取手机联系人
        Cursor phoneCursor = null;
        Uri uri = intent.getData();
        Cursor contractData = null;
        try {
            // managedQuery ties the cursor to the activity; on versions below 14 the finally block
            // also closes it by hand.
            contractData = managedQuery(uri, null, null, null, null);
            // An empty result shows the permission toast instead of filling anything.
            if (contractData.moveToFirst()) {
                final List<String> phoneArray = new ArrayList<String>();
                final String disPlayName = contractData.getString(contractData
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                int hasPhone = contractData.getInt(contractData
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasPhone > 0) {
                    // 根据联系人的ID获取此人的电话号码
                    String contactId = contractData.getString(contractData
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    // Numbers live in the phone data table, queried here by the picked contact's
                    // _ID.
                    phoneCursor = getContentResolver().query(Phone.CONTENT_URI, null,
                            Phone.CONTACT_ID + " = ? ", new String[]{contactId},
                            null);
                    phoneCursor.moveToFirst();
                    while (!phoneCursor.isAfterLast()) {
                        String mobile = phoneCursor.getString(phoneCursor
                                .getColumnIndex(Phone.NUMBER));
                        if (StringUtil.notEmpty(mobile)) {
                            phoneArray.add(mobile);
                        }
                        phoneCursor.moveToNext();
                    }
                    if (phoneArray.size() == 1) {
                        editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneArray.get(0)));
                    } else if (phoneArray.size() > 1) {
                        final List<String> phonesArray = phoneArray;
                        String[] phones = new String[phonesArray.size()];
                        for (int i = 0; i < phonesArray.size(); i++) {
                            phones[i] = phonesArray.get(i);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                EditCustomerToBuyActivity.this);
                        builder.setTitle(disPlayName + "有多个号码，请选择");
                        // -1 means no number is preselected in the dialog.
                        int index = -1;
                        builder.setSingleChoiceItems(phones, index,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneArray
                                                .get(which)));
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
                // The name is filled even when the contact has no number.
                editName.setText(disPlayName);
            } else {
                GlobalApplication.showToastLong("系统已禁止读取联系人记录，请在系统权限设置中开启此功能");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing runs in its own try so a failure here cannot escape getPhoneContacts.
            try {
                int version = Integer.parseInt(Build.VERSION.SDK);
                if (version < 14) {
                    if (contractData != null) {
                        contractData.close();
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

    /**
     * Routes each server success by URL prefix: add-save, edit-save, or the initial form load.
     */
    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            // Sets both refresh flags so the customer lists reload, then either opens the success
            // screen (add mode) or returns the saved entity or opens the list (edit mode), and
            // finishes in every case.
            if (url.startsWith(Define.URL_SAVE_MY_CUSTOMERS)) {
                //刷新公司资源方客源跟我的客源所需
                GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(true);
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                myCustomersEntity = new MyCustomersEntity();
                myCustomersEntity = JSONHelper.parseObject(data, MyCustomersEntity.class);
                if (editType != 1) {
                    MobclickAgent.onEvent(this,"customer_add_success");
                    Intent intent = new Intent(this, AddCustomerSuccessTipActivity.class);
                    intent.putExtra("detail", myCustomersEntity);
                    startActivity(intent);
                } else {
                    if (goToMyCustomer) {
                        Intent intent = new Intent(this, MyCustomersActivity_v6.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("detail", myCustomersEntity);
                        setResult(RESULT_OK, intent);
                    }
                    MobclickAgent.onEvent(this,"customer_edit_success");
                }
                finish();
            } else if (url.startsWith(Define.URL_SAVE_EDIT_MY_CUSTOMERS)) {
                GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_json_save_success));
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                if (goToPublish) {
                    Intent intent = new Intent(this, PublishCustomerCooperationActivity.class);
                    intent.putExtra("buyId", buyId);
                    intent.putExtra("entity", myCustomersEntity);
                    startActivityForResult(intent, 110);
                }
                setResult(RESULT_OK);
                finish();
            } else if (url.startsWith(Define.URL_GET_ADD_MY_CUSTOMERS_INFO)) {
                editInfoEntity = JSONHelper.parseObject(data.toString(), CustomerEditInfoEntity.class);
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
