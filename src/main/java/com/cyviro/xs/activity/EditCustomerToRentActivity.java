/*
 * Runs the screen that either adds a customer together with a rental intention or edits an
 * existing intention. onCreate binds the views, initView reads the launch extras to choose add
 * mode (editType 0) or edit mode (editType 1), and loadData asks the server for the form.
 * callbackSuccess parses the reply into editInfoEntity, then initData fills the widgets and popup
 * option lists and finishes with setMustInputItem, which marks the required fields. The *Tmp
 * fields keep the values shown at load time so checkBackOption can detect unsaved edits. submit
 * checks the form against editInfoEntity.requiredList and posts it to the add or the edit
 * endpoint, whose reply callbackSuccess also handles.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CancelEditTipsDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.CustomerRentIntentionEntity;
import com.cyviro.xs.entity.InnerRadioEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.listener.SoftKeyBoardListener;
import com.cyviro.xs.popupwindow.MultiChoosePopWin;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher processor generates EditCustomerToRentActivityPermissionsDispatcher
 * from this annotation. AddCumstomersFromContacts and onRequestPermissionsResult call that class,
 * so the READ_CONTACTS methods below must keep their annotations and must not be made private.
 */
@RuntimePermissions
public class EditCustomerToRentActivity extends BaseQueryActivity
{
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.share_btn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.complete_tips_top_ly)
    TextView completeTipsTopLy;
    /**
     * nameEt and editName both refer to the R.id.name view. initData writes the loaded name
     * through nameEt, while submit, checkBackOption and the keyboard listener use editName, and
     * checkIsShowTopCompleteLayout reads nameEt.
     */
    @BindView(R.id.name)
    EditText nameEt;
    @BindView(R.id.add_from_contacts)
    ImageButton addFromContacts;
    ImageButton phoneView;
    @BindView(R.id.edit_phone_ly)
    RelativeLayout editPhoneLy;
    /**
     * In edit mode initData shows this read-only number row and hides editPhoneLy. In add mode it
     * does the reverse, so only one phone row is visible at a time.
     */
    @BindView(R.id.show_phone)
    PhoneNumberEditText showPhone;
    @BindView(R.id.show_phone_ly)
    RelativeLayout showPhoneLy;

    /**
     * Each form row has a head TextView that setMustInputItem fills with "*" when the row is
     * required, and a title TextView. In edit mode both are turned red while the row is empty and
     * back to colour c3 once it has a value.
     */
    @BindView(R.id.name_head_tv)
    TextView  nameHeadTv;
    @BindView(R.id.name_head_title_tv)
    TextView  nameHeadTitleTv;
    @BindView(R.id.phone_head_title_tv)
    TextView  phoneHeadTitleTv;
    @BindView(R.id.phone_head_tv)
    TextView  phoneHeadTv;
    @BindView(R.id.sex_multi_group_head_title_tv)
    TextView  sexMultiGroupHeadTitleTv;
    @BindView(R.id.sex_multi_group_head_tv)
    TextView  sexMultiGroupHeadTv;
    @BindView(R.id.level_multi_group_head_title_tv)
    TextView  levelMultiGroupHeadTitleTv;
    @BindView(R.id.level_multi_group_head_tv)
    TextView  levelMultiGroupHeadTv;
    @BindView(R.id.customer_type_multi_group_head_title_tv)
    TextView  customerTypeMultiGroupHeadTitleTv;
    @BindView(R.id.customer_type_multi_group_head_tv)
    TextView  customerTypeMultiGroupHeadTv;
    @BindView(R.id.intention_head_title_tv)
    TextView  intentionHeadTitleTv;
    @BindView(R.id.intention_head_tv)
    TextView  intentionHeadTv;
    @BindView(R.id.rent_type_head_title_tv)
    TextView  rentTypeHeadTitleTv;
    @BindView(R.id.rent_type_head_tv)
    TextView  rentTypeHeadTv;
    @BindView(R.id.price_head_title_tv)
    TextView  priceHeadTitleTv;
    @BindView(R.id.price_head_tv)
    TextView  priceHeadTv;
    @BindView(R.id.house_type_head_title_tv)
    TextView  houseTypeHeadTitleTv;
    @BindView(R.id.house_type_head_tv)
    TextView  houseTypeHeadTv;
    @BindView(R.id.area_head_title_tv)
    TextView  areaHeadTitleTv;
    @BindView(R.id.area_head_tv)
    TextView  areaHeadTv;
    @BindView(R.id.acreage_head_title_tv)
    TextView  acreageHeadTitleTv;
    @BindView(R.id.acreage_head_tv)
    TextView  acreageHeadTv;
    @BindView(R.id.decoration_head_title_tv)
    TextView  decorationHeadTitleTv;
    @BindView(R.id.decoration_head_tv)
    TextView  decorationHeadTv;
    @BindView(R.id.oritation_head_title_tv)
    TextView  oritationHeadTitleTv;
    @BindView(R.id.oritation_head_tv)
    TextView  oritationHeadTv;
    @BindView(R.id.floor_head_title_tv)
    TextView  floorHeadTitleTv;
    @BindView(R.id.floor_head_tv)
    TextView  floorHeadTv;
    @BindView(R.id.stauts_head_title_tv)
    TextView  stautsHeadTitleTv;
    @BindView(R.id.stauts_head_tv)
    TextView  stautsHeadTv;
    @BindView(R.id.remark_head_title_tv)
    TextView  remarkHeadTitleTv;
    @BindView(R.id.remark_head_tv)
    TextView  remarkHeadTv;

    @BindView(R.id.add_rent_intention_ly)
    LinearLayout linearLayout;
    @BindView(R.id.radio_linearlayout)
    LinearLayout radioLinearlayout;

    @BindView(R.id.sex_multi_group)
    MultiLineSingleChooseGroupView sexMultiGroup;
    @BindView(R.id.level_multi_group)
    MultiLineSingleChooseGroupView levelMultiGroup;
    @BindView(R.id.customer_type_multi_group)
    MultiLineSingleChooseGroupView customerTypeMultiGroup;
    @BindView(R.id.rent_type_multi_group)
    MultiLineSingleChooseGroupView rentTypeMultiGroup;
    @BindView(R.id.intention_title_tv)
    TextView    intentionTitleTv;
    @BindView(R.id.phone_tip_tv)
    TextView    phoneTipTv;
    @BindView(R.id.customer_type_ly)
    LinearLayout customerTypeLy;
    /**
     * This list shows the customer-attribute tips that initData loads into quickAdapter.
     * showWhatAttr toggles its visibility; initView looks up the same view as noScollList to
     * attach the adapter.
     */
    @BindView(R.id.no_scroll_list_view)
    NoScollList noScrollListView;
    @BindView(R.id.intention_tv)
    TextView         intentionTv;
    @BindView(R.id.price_tv)
    TextView         priceTv;
    @BindView(R.id.house_type_tv)
    TextView         houseTypeTv;
    @BindView(R.id.area_tv)
    TextView         areaTv;
    @BindView(R.id.acreage_tv)
    TextView         acreageTv;
    @BindView(R.id.decoration_tv)
    TextView         decorationTv;
    @BindView(R.id.floor_tv)
    TextView         floorTv;
    @BindView(R.id.remark_tv)
    TextView         remarkTv;
    @BindView(R.id.oritation_ly)
    RelativeLayout   oritationLy;
    @BindView(R.id.oritation_tv)
    TextView         oritationTv;
    @BindView(R.id.rent_type_ly)
    RelativeLayout   rentTypeLy;
    @BindView(R.id.stauts_tv)
    TextView         stautsTv;
    /**
     * Request code for the contact picker started by getContacts. onActivityResult matches it
     * together with the literal codes 120, 110 and 550, so a new request code must not reuse any
     * of these four values.
     */
    private final int REQUEST_CONTACT = 1;
    private String name;
    private String phone;
    /**
     * Set by initView when the launch intent has a "showSelect" extra. When true, goBack,
     * onKeyDown and the add-reply branch of callbackSuccess start MyCustomersActivity_v6 with type
     * 1 before this screen finishes.
     */
    private boolean goToMyCustomer = false;
    private String  resourceId     = "";
    /**
     * Option lists for the single-choice popups. initData rebuilds each one from the server reply,
     * and the Select* click handlers keep exactly one entry flagged isSelected once the user picks
     * something. An empty list makes its handler return without showing a popup.
     */
    private List<CommonSelEntity> priceData      = new ArrayList<>();
    private List<CommonSelEntity> houseTypeData  = new ArrayList<>();
    private List<CommonSelEntity> acreageData    = new ArrayList<>();
    private List<CommonSelEntity> decorationData = new ArrayList<>();
    private List<CommonSelEntity> oritationData  = new ArrayList<>();
    private List<CommonSelEntity> floorData      = new ArrayList<>();
    private List<CommonSelEntity> statusData     = new ArrayList<>();
    private List<CommonSelEntity> intentionData  = new ArrayList<>();
    /**
     * Choices for the multi-select area popup. SelectArea replaces this list with the one its
     * popup returns, so the isSel flags survive between openings of the popup.
     */
    private List<AreaEntity> areaData = new ArrayList<>();
    /**
     * 0 means add mode and 1 means edit mode, set by initView. It decides which URL loadData and
     * submit use, where submit takes the phone from, and whether the setMustInput* methods colour
     * required rows and attach change listeners.
     */
    private int    editType         = 0;
    private boolean goToPublish       = false;
    private MyCustomersEntity               myCustomersEntity;
    /**
     * Both keep the default "0" unless initView reads them from the extras. loadData always sends
     * both as query parameters, and submit sends customerId only when it is not "0".
     */
    private String                          customerId             = "0";
    private String                          rentId                 = "0";
    private boolean                         showTopCompleteTipLayout = false;
    /**
     * Ids of the TextViews that checkIsShowTopCompleteLayout checks for emptiness. Only
     * setMustInputTextViewTip adds ids, and only in edit mode, so in add mode the banner depends
     * on the name and phone checks alone.
     */
    public List<Integer>                    redPointIds            = new ArrayList<>();

    private List<MultiLineSingleChooseGroupView>                    redPointMultiGroup     = new ArrayList<>();

    /**
     * Baseline values that initData records from the options flagged isCheck == 1, and that
     * checkBackOption compares with the current widgets. The names do not all match their rows:
     * rentTmp holds the price text, buildTypeTmp holds the intention text, acreageTmp holds the
     * buildUnits text and deceratingTmp the decoration text.
     */
    private String                    sexTmp                 = "";
    private String                    levelTmp               = "";
    private String                    attrTmp                = "";
    private String                    buildTypeTmp           = "";
    private String                    rentTypeTmp            = "";
    private String                    rentTmp                = "";
    private String                    houseTypeTmp           = "";
    private String                    areaTmp                = "";
    private String                    acreageTmp             = "";
    private String                    deceratingTmp          = "";
    private String                    floorTmp               = "";
    private String                    remarkTmp              = "";
    /**
     * Stays null until the load reply is parsed in callbackSuccess. checkBackOption,
     * setMustInputItem, submit and every setMustInput* method return early while it is null, so
     * the screen stays inert until the data arrives.
     */
    private CustomerRentIntentionEntity editInfoEntity;
    private EditText                       editName;
    private PhoneNumberEditText         editPhoneNumber;
    private NoScollList                 noScollList;
    private ImageButton                 addFromContactButton;

    private MultiLineSingleChooseGroupView sexMultiGroupView;
    private MultiLineSingleChooseGroupView levelMultiGroupView;
    private MultiLineSingleChooseGroupView rentTypeMultiGroupView;
    private MultiLineSingleChooseGroupView customerTypeMultiGroupView;

    /**
     * The order matters: the views must be bound before initView uses them, and initView must set
     * editType, customerId and rentId before loadData builds its request from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_customer_to_rent_activity);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("publish"))
        {
            goToPublish = true;
        }
        initView();
        loadData();
    }

    /**
     * Leaves at once when checkBackOption finds nothing changed. Otherwise it shows
     * CancelEditTipsDialog, and only the dialog's enter callback goes on to goBack(), so choosing
     * to stay keeps the screen and its edits.
     */
    @Override
    public void goBack(View v)
    {
        if (checkBackOption())
        {
            goBack();
        } else
        {
            CancelEditTipsDialog dialog = new CancelEditTipsDialog(this, new CancelEditTipsDialog.CancelCallback()
            {
                @Override
                public void enter()
                {
                    goBack();
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns true only when every compared field still equals the value it had at load time. It
     * does not stop at the first difference, because result just turns false. For example, a name
     * loaded as "Li" and edited to "Lin" makes it return false. Before the form has loaded it
     * returns true, so back leaves without asking.
     */
    private boolean checkBackOption()
    {
        boolean     result = true;
        if (editInfoEntity == null)
        {
            return true;
        }
        // Also stores the current text in the name field, the same field submit later fills.
        name = editName.getText().toString();
        if (!editInfoEntity.customerName.equals(name))
        {
            result = false;
        }
        String sex = sexMultiGroupView.GetSingleCheckString();
        if (!sexTmp.equals(sex))
        {
            result = false;
        }
        String level = levelMultiGroupView.GetSingleCheckString();
        if (!levelTmp.equals(level))
        {
            result = false;
        }
        String attr = customerTypeMultiGroupView.GetSingleCheckString();
        if (!attrTmp.equals(attr))
        {
            result = false;
        }
        // Each popup row is compared by its displayed text against the baseline taken from the
        // option flagged isCheck == 1. Picking a different entry and then picking the original one
        // again counts as unchanged.
        String price = priceTv.getText().toString();
        if (!price.equals(rentTmp))
        {
            result = false;
        }
        String houseType = houseTypeTv.getText().toString();
        if (!houseType.equals(houseTypeTmp))
        {
            result = false;
        }
        // The area text uses the same format in both places: initData and SelectArea both strip
        // the brackets from List.toString, so {"East","West"} shows as "East, West" and compares
        // equal to areaTmp when the selection is unchanged.
        String area = areaTv.getText().toString();
        if (!area.equals(areaTmp))
        {
            result = false;
        }
        String acreage = acreageTv.getText().toString();
        if (!acreage.equals(acreageTmp))
        {
            result = false;
        }
        String decoration = decorationTv.getText().toString();
        if (!decoration.equals(deceratingTmp))
        {
            result = false;
        }
        String floor = floorTv.getText().toString();
        if (!floor.equals(floorTmp))
        {
            result = false;
        }
        String rentType = rentTypeMultiGroupView.GetSingleCheckString();
        if (!rentType.equals(rentTypeTmp))
        {
            result = false;
        }
        String buildType = intentionTv.getText().toString();
        if (!buildType.equals(buildTypeTmp))
        {
            result = false;
        }
        // Remark has no *Tmp copy. It is compared directly with the remark from the server, which
        // initData also put into remarkTv.
        String remark = remarkTv.getText().toString();
        if (!remark.equals(editInfoEntity.remark))
        {
            result = false;
        }
        return result;
    }

    /**
     * 键盘隐藏时光标不可见，触摸输入框时再显示
     */
    private void setEditTextListener()
    {
        // SoftKeyBoardListener calls back when the keyboard shows or hides. Only hiding is handled
        // here. The keyboard-shown callback is empty.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
        {
            @Override
            public void keyBoardShow(int height)
            {

            }

            @Override
            public void keyBoardHide(int height)
            {
                // Hides both cursors once the keyboard is gone. The touch listeners set next make
                // the cursor visible again on the next ACTION_DOWN in that field.
                editName.setCursorVisible(false);
                editPhoneNumber.setCursorVisible(false);
                // A View holds a single OnTouchListener, so creating a new listener on each hide
                // replaces the previous one instead of piling them up.
                editName.setOnTouchListener(new MyEditViewOnTouchListener(editName));
                editPhoneNumber.setOnTouchListener(new MyEditViewOnTouchListener(editPhoneNumber));
            }
        });
    }

    private void loadData()
    {
        // The query always carries the agent token, rentId and customerId. In add mode both ids
        // are "0". The reply is handled by the last branch of callbackSuccess, which matches
        // either load URL.
        String args = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&rentId=" + rentId
                + "&customerId=" + customerId;
        if (editType != 0)
        {
            ajax(Define.URL_GET_EDIT_RENT_HOUSE_INTENTION + args, null, true);
        } else
        {
            ajax(Define.URL_GET_RENT_HOUSE_INTENTION + args, null, true);
        }
    }

    /**
     * 设置必要输入项目
     */
    private void setMustInputItem()
    {
        // Called at the end of initData, so the option groups and text rows already hold the
        // loaded values when their emptiness decides the red or c3 colour.
        if (editInfoEntity == null)
        {
            return;
        }
        // requiredList must be built here, before the setMustInput* calls and before submit checks
        // keys against it. It is derived from the raw required string on each load.
        editInfoEntity.requiredList = StringUtil.stringToList(editInfoEntity.required);
        //客户基本信息部分
        setMustInputEditView(R.id.name_head_tv, R.id.name_head_title_tv, R.id.name, "customerName");
        // The phone row is checked through the editable R.id.phone field. In edit mode initData
        // also filled that field with the stored number even though the row is hidden.
        setMustInputEditView(R.id.phone_head_tv, R.id.phone_head_title_tv, R.id.phone, "customerTel");
        setMustInputMuiltiGroup(R.id.sex_multi_group_head_tv, R.id.sex_multi_group_head_title_tv, R.id.sex_multi_group, "customerSex");
        setMustInputMuiltiGroup(R.id.level_multi_group_head_tv, R.id.level_multi_group_head_title_tv, R.id.level_multi_group, "customerLevel");
        setMustInputMuiltiGroup(R.id.customer_type_multi_group_head_tv, R.id.customer_type_multi_group_head_title_tv, R.id.customer_type_multi_group, "isSellerToRent");

        //详细部分
        setMustInputTextViewTip(R.id.intention_head_tv, R.id.intention_head_title_tv, R.id.intention_tv, "category");
        setMustInputMuiltiGroup(R.id.rent_type_head_tv, R.id.rent_type_head_title_tv, R.id.rent_type_multi_group, "rentMode");
        setMustInputTextViewTip(R.id.price_head_tv, R.id.price_head_title_tv, R.id.price_tv, "price");


        setMustInputTextViewTip(R.id.house_type_head_tv, R.id.house_type_head_title_tv, R.id.house_type_tv, "bedUnits");
        setMustInputTextViewTip(R.id.area_head_tv, R.id.area_head_title_tv, R.id.area_tv, "areas");
        setMustInputTextViewTip(R.id.acreage_head_tv, R.id.acreage_head_title_tv, R.id.acreage_tv, "buildUnits");

        setMustInputTextViewTip(R.id.decoration_head_tv, R.id.decoration_head_title_tv, R.id.decoration_tv, "decorating");

        setMustInputTextViewTip(R.id.floor_head_tv, R.id.floor_head_title_tv, R.id.floor_tv, "floor");
        setMustInputTextViewTip(R.id.remark_head_tv, R.id.remark_head_title_tv, R.id.remark_tv, "remark");

        //必填项含 isSellerSource 时也标记客户类型
        if (StringUtil.checkIsListHas("isSellerSource", editInfoEntity.requiredList))
        {
            customerTypeMultiGroupHeadTv.setText("*");
        }

        // Runs once after all rows are marked so the banner matches the loaded form. After that
        // the watchers and group callbacks refresh it as the user edits.
        checkIsShowTopCompleteLayout();
    }


    @OnClick(R.id.submit)
    public void submit(View v)
    {
        // A tap before the form has loaded does nothing. All option lookups below need
        // editInfoEntity.
        if (editInfoEntity == null)
        {
            return;
        }

        //客户基本信息部分
        name = editName.getText().toString();
        //编辑时，电话部分不能改
        if (editType == 0)
        {
            // Only in add mode is the number read from the field, with its spaces removed, so "123
            // 4567 8901" is sent as "12345678901". In edit mode the stored number is sent
            // unchanged.
            phone = editPhoneNumber.getText().toString().replaceAll(" ", "");
        } else
        {
            phone = editInfoEntity.customerTel;
        }

        // The checks run in form order and stop at the first required field that is empty, showing
        // that field's toast. Nothing is posted until every check passes.
        if (StringUtil.empty(name) && StringUtil.checkIsListHas("customerName", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip1));
            return;
        }
        //添加客户才需要判断电话
        if (editType == 0 && StringUtil.empty(phone) && StringUtil.checkIsListHas("customerTel", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip2));
            return;
        }
        String strSex      = sexMultiGroupView.GetSingleCheckString();
        String dataSexName = "";
        // Maps the label shown in the group back to the option's value. The loop has no break, so
        // a duplicate label takes the last value. With options {name "A", value "1"} and "A"
        // checked, "1" is posted. A label with no match leaves "", which fails a required check
        // and is otherwise posted as empty.
        for (OptionValueEntity optionValueEntity : editInfoEntity.customerSexOptionEntities)
        {
            if (strSex.equals(optionValueEntity.name))
            {
                dataSexName = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(dataSexName) && StringUtil.checkIsListHas("customerSex", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip3));
            return;
        }
        String strLevel      = levelMultiGroupView.GetSingleCheckString();
        String dataLevelName = "";
        for (OptionValueEntity optionValueEntity : editInfoEntity.customerLevelOptionEntities)
        {
            if (strLevel.equals(optionValueEntity.name))
            {
                dataLevelName = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(dataLevelName) && StringUtil.checkIsListHas("customerLevel", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip4));
            return;
        }
        String strCustomerAttr      = customerTypeMultiGroupView.GetSingleCheckString();
        String dataCustomerAttrName = "";
        for (OptionValueEntity propertyOptionEntity : editInfoEntity.propertyOptionEntities)
        {
            if (strCustomerAttr.equals(propertyOptionEntity.name))
            {
                dataCustomerAttrName = propertyOptionEntity.value;
            }
        }
        // The value is sent as "isSellerToRent". Either "isSellerSource" or "isSellerToRent" makes
        // it required, matching the star set in setMustInputItem.
        if (StringUtil.empty(dataCustomerAttrName) && (StringUtil.checkIsListHas("isSellerSource", editInfoEntity.requiredList)
                || StringUtil.checkIsListHas("isSellerToRent", editInfoEntity.requiredList)))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip5));
            return;
        }

        // The intention row is a TextView filled by SelectIntention, so its text is looked up in
        // categoryOptionEntities the same way as the group labels.
        String strIntention      = intentionTv.getText().toString();
        String dataIntentionName = "";
        for (OptionValueEntity intentionTvEntity : editInfoEntity.categoryOptionEntities)
        {
            if (strIntention.equals(intentionTvEntity.name))
            {
                dataIntentionName = intentionTvEntity.value;
            }
        }
        if (StringUtil.empty(dataIntentionName) && StringUtil.checkIsListHas("category", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip6));
            return;
        }
        String strRent      = rentTypeMultiGroupView.GetSingleCheckString();
        String dataRentName = "";
        for (OptionValueEntity rentOptionEntity : editInfoEntity.rentModeOptionEntities)
        {
            if (strRent.equals(rentOptionEntity.name))
            {
                dataRentName = rentOptionEntity.value;
            }
        }
        if (StringUtil.empty(dataRentName) && StringUtil.checkIsListHas("rentMode", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip7));
            return;
        }
        // The price text comes from the single-choice popup and is turned into the option value
        // from priceOptionEntities. For example, a row labelled "B" with value "7" posts "7".
        String priceSelectedString = priceTv.getText().toString();
        String selectedPriceValue  = "";
        for (OptionValueEntity optionValueEntity : editInfoEntity.priceOptionEntities)
        {
            if (priceSelectedString.equals(optionValueEntity.name))
            {
                selectedPriceValue = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(selectedPriceValue) && StringUtil.checkIsListHas("price", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip8));
            return;
        }
        String strHouseType     = houseTypeTv.getText().toString();
        String selectedTypeName = "";
        for (OptionValueEntity optionValueEntity : editInfoEntity.bedUnitsOptionEntities)
        {
            if (strHouseType.equals(optionValueEntity.name))
            {
                selectedTypeName = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(selectedTypeName) && StringUtil.checkIsListHas("bedUnits", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip9));
            return;
        }
        // Areas are posted as names, not option values. "East, West" becomes "East,West" after the
        // brackets and all spaces are removed. The removal is skipped for empty text, which then
        // fails the areas check if that key is required.
        String areaSelectedString = areaTv.getText().toString();
        if (areaSelectedString.length() > 0)
        {
            areaSelectedString = areaSelectedString.replace("[", "").replace("]", "").replaceAll(" ", "");
        }
        if (StringUtil.empty(areaSelectedString) && StringUtil.checkIsListHas("areas", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip10));
            return;
        }
        // The acreage row is matched against buildUnitsOptionEntities and posted under
        // "buildUnits".
        String strBuildType   = acreageTv.getText().toString();
        String buildTypeValue = "";
        for (OptionValueEntity optionValueEntity : editInfoEntity.buildUnitsOptionEntities)
        {
            if (strBuildType.equals(optionValueEntity.name))
            {
                buildTypeValue = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(buildTypeValue) && StringUtil.checkIsListHas("buildUnits", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip11));
            return;
        }
        String strDecoration     = decorationTv.getText().toString();
        String dataDecorationName = "";
        for (OptionValueEntity optionValueEntity : editInfoEntity.decoratingOptionEntities)
        {
            if (strDecoration.equals(optionValueEntity.name))
            {
                dataDecorationName = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(dataDecorationName) && StringUtil.checkIsListHas("decorating", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip12));
            return;
        }
        String strFloor     = floorTv.getText().toString();
        String selectedName = "";
        for (OptionValueEntity optionValueEntity : editInfoEntity.floorOptionEntities)
        {
            if (strFloor.equals(optionValueEntity.name))
            {
                selectedName = optionValueEntity.value;
            }
        }
        if (StringUtil.empty(selectedName) && StringUtil.checkIsListHas("floor", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip13));
            return;
        }
        // The remark is posted as raw text. It comes back from EditCustomerRemarkActivity through
        // onActivityResult.
        String buildRemark = remarkTv.getText().toString();
        if (StringUtil.empty(buildRemark) && StringUtil.checkIsListHas("remark", editInfoEntity.requiredList))
        {
            GlobalApplication.showToast(getResources().getString(R.string.add_rent_intention_tip14));
            return;
        }

        Define.getVerName(this);
        // Every key is put into the map even when its value is "", so optional fields the user
        // left empty are still sent, as empty strings.
        Map<String, String> map     = new HashMap<>();
        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        map.put("customerName", name);
        map.put("customerTel", phone);
        map.put("customerSex", dataSexName);
        map.put("customerLevel", dataLevelName);
        map.put("isSellerToRent", dataCustomerAttrName);
        map.put("category", dataIntentionName);
        map.put("rentMode", dataRentName);
        map.put("price", selectedPriceValue);
        map.put("bedUnits", selectedTypeName);
        map.put("areas", areaSelectedString);
        map.put("buildUnits", buildTypeValue);
        map.put("decorating", dataDecorationName);
        map.put("floor", selectedName);
        map.put("remark", buildRemark);

        // Edit mode posts the loaded rentId to the edit URL. Add mode posts to the add URL. Each
        // path logs its own analytics event before the request.
        if (editType == 1)
        {
            map.put("rentId", editInfoEntity.rentId);
            MobclickAgent.onEvent(this, "customer_mine_edit");
            ajax(Define.URL_EDIT_CUSTOMER_TO_RENT, map, true);
        } else
        {
            MobclickAgent.onEvent(this, "customer_mine_add");
            // customerId is added only when it differs from its default "0".
            if (!"0".equals(customerId))
            {
                map.put("customerId", customerId);
            }
            ajax(Define.URL_ADD_RENT_HOUSE_INTENTION, map, true);
        }
    }

    /**
     * Must run before loadData, because it fixes editType, customerId and rentId from the extras.
     * It also looks up widgets that the rest of the class uses through their own fields.
     */
    public void initView()
    {
        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);

        addFromContactButton = (ImageButton) findViewById(R.id.add_from_contacts);

        editName = (EditText) findViewById(R.id.name);
        editPhoneNumber = (PhoneNumberEditText) findViewById(R.id.phone);

        sexMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.sex_multi_group);
        levelMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.level_multi_group);
        customerTypeMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.customer_type_multi_group);
        rentTypeMultiGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.rent_type_multi_group);


        // A "customerId" extra switches the screen into edit mode. A missing "rentId" then falls
        // back to "0".
        if (getIntent().hasExtra("customerId"))
        {
            MobclickAgent.onEvent(this, "customer_mine_edit_view");
            customerId = getIntent().getStringExtra("customerId");
            if (getIntent().hasExtra("rentId"))
            {
                rentId = getIntent().getStringExtra("rentId");
            } else
            {
                rentId = "0";
            }
            editType = 1;
            setTitleAndBackButton(getResources().getString(R.string.edit_customer_text13), true);
            // In edit mode the phone cannot be changed: importing from contacts is hidden and the
            // number field is disabled, which matches submit reusing the stored number.
            addFromContacts.setVisibility(View.GONE);
            editPhoneNumber.setEnabled(false);
        } else
        {
            MobclickAgent.onEvent(this, "customer_mine_add_view");
            addFromContacts.setVisibility(View.VISIBLE);
            editPhoneNumber.setEnabled(true);
            setTitleAndBackButton(getResources().getString(R.string.add_customer_title), true);
        }
        // Reset on every initView, so only the current launch intent decides where goBack returns
        // to.
        if (getIntent().hasExtra("showSelect"))
        {
            goToMyCustomer = true;
        } else
        {
            goToMyCustomer = false;
        }


        // Each tip row shows an option's name as the title and its value as the detail. initData
        // refills the adapter from propContents on every load.
        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.publish_house_resource_tips_item)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item)
            {
                helper.setText(R.id.title_tv, item.name);
                helper.setText(R.id.detail_tv, item.value);
            }
        };
        noScollList.setAdapter(quickAdapter);

        setEditTextListener();
    }

    TextWatcher phoneNumberTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (s.length() == 0)
            {
                phoneView.setVisibility(View.GONE);
            } else
            {
                if (editType != 1)
                {
                    phoneView.setVisibility(View.VISIBLE);
                }
                if (s.length() == 11)
                {
                    Tools.hideSoftKeybord(EditCustomerToRentActivity.this);
                }
            }
        }
    };
    private QuickAdapter<OptionValueEntity> quickAdapter;

    /**
     * Runs on each successful load. For each option string that is neither empty nor "[]", it
     * parses the string into OptionValueEntity objects, rebuilds the popup list or group labels,
     * shows the entry flagged isCheck == 1, and records it as the *Tmp baseline. It finishes by
     * filling the tips adapter and marking the required rows.
     */
    private void initData()
    {
        nameEt.setText(editInfoEntity.customerName);
        // Both phone views receive the stored number. The mode then decides which row is visible,
        // so the hidden field still holds the number for checkIsShowTopCompleteLayout.
        editPhoneNumber.setText(editInfoEntity.customerTel);
        showPhone.setText(editInfoEntity.customerTel);
        if (editType == 1)
        {
            showPhoneLy.setVisibility(View.VISIBLE);
            editPhoneLy.setVisibility(View.GONE);
        } else
        {
            showPhoneLy.setVisibility(View.GONE);
            editPhoneLy.setVisibility(View.VISIBLE);
        }

        remarkTv.setText(editInfoEntity.remark);
        // Every option block uses the same guard: an empty or "[]" string leaves both the entities
        // and the popup list as they were, so the matching row's click handler finds nothing to
        // show.
        if (StringUtil.notEmpty(editInfoEntity.categoryOption) && !"[]".equals(editInfoEntity.categoryOption))
        {
            editInfoEntity.categoryOptionEntities = JSONHelper.parseCollection(editInfoEntity.categoryOption, ArrayList.class, OptionValueEntity.class);
            intentionData.clear();
            for (OptionValueEntity data : editInfoEntity.categoryOptionEntities)
            {
                CommonSelEntity commonSelEntity = new CommonSelEntity(data.name, false);
                if (data.isCheck == 1)
                {
                    commonSelEntity.isSelected = true;
                    // When several options are flagged isCheck == 1, the last one ends up in the
                    // text and the baseline while each of them keeps isSelected true in the list.
                    intentionTv.setText(data.name);
                    buildTypeTmp = data.name;
                }
                intentionData.add(commonSelEntity);
            }
        }
        if (StringUtil.notEmpty(editInfoEntity.rentModeOption) && !"[]".equals(editInfoEntity.rentModeOption))
        {
            // Group rows get their labels through setCheckData and their initial choice through
            // setChecked. chooseName stays "" when no option is flagged.
            editInfoEntity.rentModeOptionEntities = JSONHelper.parseCollection(editInfoEntity.rentModeOption, ArrayList.class, OptionValueEntity.class);

            List<String> nameList = new ArrayList<>();
            String       chooseName  = "";
            for (OptionValueEntity rentOptionEntity : editInfoEntity.rentModeOptionEntities)
            {
                nameList.add(rentOptionEntity.name);
                if (rentOptionEntity.isCheck == 1)
                {
                    chooseName = rentOptionEntity.name;
                    rentTypeTmp = rentOptionEntity.name;
                }
            }
            rentTypeMultiGroupView.setCheckData(nameList);
            rentTypeMultiGroupView.setChecked(chooseName);

        }

        if (StringUtil.notEmpty(editInfoEntity.bedUnitsOption) && !"[]".equals(editInfoEntity.bedUnitsOption))
        {
            editInfoEntity.bedUnitsOptionEntities = JSONHelper.parseCollection(editInfoEntity.bedUnitsOption, ArrayList.class, OptionValueEntity.class);
            houseTypeData.clear();
            for (OptionValueEntity data : editInfoEntity.bedUnitsOptionEntities)
            {
                CommonSelEntity commonSelEntity = new CommonSelEntity(data.name, false);
                if (data.isCheck == 1)
                {
                    commonSelEntity.isSelected = true;
                    houseTypeTv.setText(data.name);
                    houseTypeTmp = data.name;
                }
                houseTypeData.add(commonSelEntity);
            }
        }
        if (StringUtil.notEmpty(editInfoEntity.customerSexOption) && !"[]".equals(editInfoEntity.customerSexOption))

        {
            editInfoEntity.customerSexOptionEntities = JSONHelper.parseCollection(editInfoEntity.customerSexOption, ArrayList.class, OptionValueEntity.class);

            List<String> nameList    = new ArrayList<>();
            String dataSelectedName = "";
            for (OptionValueEntity sexOptionEntity : editInfoEntity.customerSexOptionEntities)
            {
                nameList.add(sexOptionEntity.name);
                if (sexOptionEntity.isCheck == 1)
                {
                    dataSelectedName = sexOptionEntity.name;
                    sexTmp = dataSelectedName;

                }
            }
            sexMultiGroupView.setCheckData(nameList);
            sexMultiGroupView.setChecked(dataSelectedName);
        }
        if (StringUtil.notEmpty(editInfoEntity.floorOption) && !"[]".equals(editInfoEntity.floorOption))

        {
            editInfoEntity.floorOptionEntities = JSONHelper.parseCollection(editInfoEntity.floorOption, ArrayList.class, OptionValueEntity.class);
            floorData.clear();
            for (OptionValueEntity data : editInfoEntity.floorOptionEntities)
            {
                CommonSelEntity commonSelEntity = new CommonSelEntity(data.name, false);
                if (data.isCheck == 1)
                {
                    commonSelEntity.isSelected = true;
                    floorTv.setText(data.name);
                    floorTmp = data.name;
                }
                floorData.add(commonSelEntity);
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.customerLevelOption) && !"[]".equals(editInfoEntity.customerLevelOption))

        {
            editInfoEntity.customerLevelOptionEntities = JSONHelper.parseCollection(editInfoEntity.customerLevelOption, ArrayList.class, OptionValueEntity.class);

            List<String> nameList= new ArrayList<>();
            String       chooseName = "";
            for (OptionValueEntity levelOptionEntity : editInfoEntity.customerLevelOptionEntities)
            {
                nameList.add(levelOptionEntity.name);
                if (levelOptionEntity.isCheck == 1)
                {
                    chooseName = levelOptionEntity.name;
                    levelTmp = chooseName;

                }
            }

            levelMultiGroupView.setCheckData(nameList);
            levelMultiGroupView.setChecked(chooseName);
        }

        // The parse for this row is wrapped in try. A failure is ignored after decorationData has
        // been cleared, so the row keeps its text and its popup shows nothing.
        if (StringUtil.notEmpty(editInfoEntity.decoratingOption) && !"[]".equals(editInfoEntity.decoratingOption))

        {
            decorationData.clear();
            try

            {
                editInfoEntity.decoratingOptionEntities = JSONHelper.parseCollection(editInfoEntity.decoratingOption, ArrayList.class, OptionValueEntity.class);
                for (OptionValueEntity data : editInfoEntity.decoratingOptionEntities)
                {
                    CommonSelEntity commonSelEntity = new CommonSelEntity(data.name, false);
                    if (data.isCheck == 1)
                    {
                        commonSelEntity.isSelected = true;
                        decorationTv.setText(data.name);
                        deceratingTmp = data.name;
                    }
                    decorationData.add(commonSelEntity);
                }
            } catch (Exception e)
            {

            }
        }

        // Several areas can be preselected. With options East (isCheck 1), North (0) and West (1),
        // areaData holds all three, East and West flagged isSel, and both the text and areaTmp
        // become "East, West".
        if (StringUtil.notEmpty(editInfoEntity.areasOption) && !"[]".equals(editInfoEntity.areasOption))

        {
            areaData.clear();
            try
            {
                editInfoEntity.areasOptionEntities = JSONHelper.parseCollection(editInfoEntity.areasOption, ArrayList.class, OptionValueEntity.class);
                List<String> nameStringList = new ArrayList<>();
                for (OptionValueEntity data : editInfoEntity.areasOptionEntities)
                {
                    AreaEntity areaEntity = new AreaEntity();
                    areaEntity.areaName = data.name;
                    if (data.isCheck == 1)
                    {
                        areaEntity.isSel = true;
                        nameStringList.add(data.name);
                    }
                    areaData.add(areaEntity);
                }
                areaTv.setText(nameStringList.toString().replace("[", "").replace("]",""));
                areaTmp=nameStringList.toString().replace("[", "").replace("]","");

            } catch (Exception e)
            {
            }
        }

        if (StringUtil.notEmpty(editInfoEntity.priceOption) && !"[]".equals(editInfoEntity.priceOption))

        {
            priceData.clear();
            try
            {
                editInfoEntity.priceOptionEntities = JSONHelper.parseCollection(editInfoEntity.priceOption, ArrayList.class, OptionValueEntity.class);

                for (OptionValueEntity priceOptionEntity : editInfoEntity.priceOptionEntities)
                {
                    CommonSelEntity selEntity = new CommonSelEntity(priceOptionEntity.name, false);
                    if (priceOptionEntity.isCheck == 1)
                    {
                        selEntity.isSelected = true;
                        priceTv.setText(priceOptionEntity.name);
                        rentTmp = priceOptionEntity.name;
                    }
                    priceData.add(selEntity);

                }

            } catch (Exception e)
            {
            }

        }

        if (StringUtil.notEmpty(editInfoEntity.buildUnitsOption) && !"[]".equals(editInfoEntity.buildUnitsOption))

        {
            acreageData.clear();
            try

            {
                editInfoEntity.buildUnitsOptionEntities = JSONHelper.parseCollection(editInfoEntity.buildUnitsOption, ArrayList.class, OptionValueEntity.class);

                for (OptionValueEntity buildUnitsOptionEntity : editInfoEntity.buildUnitsOptionEntities)
                {
                    CommonSelEntity selEntity = new CommonSelEntity(buildUnitsOptionEntity.name, false);
                    if (buildUnitsOptionEntity.isCheck == 1)
                    {
                        selEntity.isSelected = true;
                        acreageTv.setText(buildUnitsOptionEntity.name);
                        acreageTmp = buildUnitsOptionEntity.name;
                    }
                    acreageData.add(selEntity);
                }

            } catch (Exception e)
            {
            }
        }
        // The customer-type row is shown only when the property option list is non-empty. An empty
        // list hides the whole customerTypeLy block.
        if (StringUtil.notEmpty(editInfoEntity.propOption) && !"[]".equals(editInfoEntity.propOption))

        {
            editInfoEntity.propertyOptionEntities = JSONHelper.parseCollection(editInfoEntity.propOption, ArrayList.class, OptionValueEntity.class);

            if (editInfoEntity.propertyOptionEntities.size() > 0)
            {
                customerTypeLy.setVisibility(View.VISIBLE);

                List<String> nameList      = new ArrayList<>();
                String       selectedName = "";
                for (OptionValueEntity propertyOptionEntity : editInfoEntity.propertyOptionEntities)
                {
                    nameList.add(propertyOptionEntity.name);
                    if (propertyOptionEntity.isCheck == 1)
                    {
                        selectedName = propertyOptionEntity.name;
                        attrTmp = selectedName;
                    }
                }

                customerTypeMultiGroupView.setCheckData(nameList);
                customerTypeMultiGroupView.setChecked(selectedName);

            } else
            {
                customerTypeLy.setVisibility(View.GONE);
            }

        }
        // The tips shown by showWhatAttr come from propContents and are parsed with the same
        // OptionValueEntity shape as the other options.
        if (StringUtil.notEmpty(editInfoEntity.propContents) && !"[]".equals(editInfoEntity.propContents))

        {
            editInfoEntity.customerAttrTipsEntities = JSONHelper.parseCollection(editInfoEntity.propContents, ArrayList.class, OptionValueEntity.class);

        }
        // The tips are loaded before setMustInputItem runs, and the required-row marking is left
        // until last so it sees the values filled above.
        quickAdapter.addAllBeforeClean(editInfoEntity.customerAttrTipsEntities);
        //设置提醒
        setMustInputItem();
    }


    /**
     * 设置文本框是否显示输入提醒
     */
    private void setMustInputTextViewTip(final int pointId, final int titleId, final int editId, String key)
    {
        if (editInfoEntity == null)
        {
            return;
        }
        try
        {
            if (StringUtil.checkIsListHas(key,
                    editInfoEntity.requiredList))
            {
                ((TextView) findViewById(pointId)).setText("*");
                // In add mode a required row only gets its "*". It is not coloured, not added to
                // redPointIds and gets no watcher.
                if (editType == 0)
                {
                    return;
                }
                // Registers the row for checkIsShowTopCompleteLayout. Each load adds the id again,
                // so the list can hold the same id more than once, which does not change the
                // banner result.
                redPointIds.add(editId);
                String inputContent = ((TextView) findViewById(editId)).getText().toString();
                if (StringUtil.empty(inputContent))
                {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                } else
                {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                }
                // Popup callbacks change these rows with setText, which fires this watcher.
                // Picking a value therefore turns the row c3 and refreshes the banner without the
                // popup code knowing about required fields.
                TextWatcher priceWatcher = new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
                    {


                    }

                    @Override
                    public void afterTextChanged(Editable editable)
                    {
                        if (editable.length() > 0)
                        {
                            ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                            ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                            checkIsShowTopCompleteLayout();
                        } else
                        {
                            ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                            ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                            checkIsShowTopCompleteLayout();
                        }
                    }
                };
                ((TextView) findViewById(editId)).addTextChangedListener(priceWatcher);
            } else
            {
                ((TextView) findViewById(pointId)).setText("");
            }

        } catch (Exception e)
        {
            // Any failure, such as an id whose view is not a TextView, is printed, and marking
            // goes on with the other rows.
            e.printStackTrace();
        }
    }

    /**
     * 设置单选组是否显示输入提醒
     */
    private void setMustInputMuiltiGroup(final int pointId, final int titleId, final int editId, String key)
    {
        if (editInfoEntity == null)
        {
            return;
        }
        try
        {
            if (StringUtil.checkIsListHas(key, editInfoEntity.requiredList))
            {
                ((TextView) findViewById(pointId)).setText("*");
                // As with text rows, add mode stops after the star is set.
                if (editType == 0)
                {
                    return;
                }
                MultiLineSingleChooseGroupView groupView     = ((MultiLineSingleChooseGroupView) findViewById(editId));
                String                         checkedString = groupView.GetSingleCheckString();
                if (StringUtil.empty(checkedString))
                {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                } else
                {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                }

                // Any click on a group selects an option, so the callback always switches to c3
                // rather than checking whether the group is empty.
                groupView.setSingleClickCallBack(new MultiLineSingleChooseGroupView.SingleClickCallBack()
                {
                    @Override
                    public void clickPosition(int position)
                    {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                        checkIsShowTopCompleteLayout();
                    }

                });

            } else
            {
                ((TextView) findViewById(pointId)).setText("");
            }


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置输入框是否显示输入提醒
     */
    private void setMustInputEditView(final int pointId, final int titleId, final int editId, String key)
    {
        if (editInfoEntity == null)
        {
            return;
        }
        try
        {
            if (StringUtil.checkIsListHas(key, editInfoEntity.requiredList))
            {
                ((TextView) findViewById(pointId)).setText("*");
                // Add mode again stops after the star.
                if (editType == 0)
                {
                    return;
                }
                // Unlike text rows, edit fields are not added to redPointIds. The name and phone
                // fields reach the banner through the dedicated checks in
                // checkIsShowTopCompleteLayout instead.
                String inputContent = ((EditText) findViewById(editId)).getText().toString();
                if (StringUtil.empty(inputContent))
                {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                } else
                {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                }
                // The banner is refreshed whenever the text changes.
                TextWatcher priceWatcher = new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
                    {


                    }

                    @Override
                    public void afterTextChanged(Editable editable)
                    {
                        if (editable.length() > 0)
                        {
                            ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                            ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                            checkIsShowTopCompleteLayout();
                        } else
                        {
                            ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                            ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                            checkIsShowTopCompleteLayout();
                        }
                    }
                };
                ((EditText) findViewById(editId)).addTextChangedListener(priceWatcher);
            } else
            {
                ((TextView) findViewById(pointId)).setText("");
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否显示顶部待完善提示
     */
    private void checkIsShowTopCompleteLayout()
    {
        // Starts from false and turns true if any tracked row or the name or phone field is empty.
        // For example, a filled name and phone with an empty required price row in edit mode still
        // shows the banner.
        showTopCompleteTipLayout = false;
        for (int ite : redPointIds)
        {

            if (((TextView) findViewById(ite)).getText().toString().length() <= 0)
            {
                showTopCompleteTipLayout = true;
            }
        }

        //姓名判断
        if (nameEt.getText().toString().length() <= 0)
        {
            showTopCompleteTipLayout = true;
        }
        //电话判断
        if (editPhoneNumber.getText().toString().length() <= 0)
        {
            showTopCompleteTipLayout = true;
        }

        if (showTopCompleteTipLayout)
        {
            completeTipsTopLy.setVisibility(View.VISIBLE);
        } else
        {
            completeTipsTopLy.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.customer_type_tips)
    public void showWhatAttr(View v)
    {
        // Each tap toggles the tips list between visible and gone.
        if (noScrollListView.getVisibility() == View.VISIBLE)
        {
            noScrollListView.setVisibility(View.GONE);
        } else
        {
            noScrollListView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.remark)
    public void editRemark(View v)
    {
        // The current remark goes to the editor under "content", and onActivityResult reads the
        // edited text back from the same key under request code 120.
        Intent intent = new Intent(this, EditCustomerRemarkActivity.class);
        String remark = remarkTv.getText().toString();
        intent.putExtra("content", remark);
        startActivityForResult(intent, 120);

    }

    private void setSexRadioGroup(final List<InnerRadioEntity> innerRadioEntities)
    {
        try
        {
            LinearLayout radioLinearlayout = (LinearLayout) findViewById(R.id.radio_linearlayout);
            radioLinearlayout.removeAllViews();

            for (int i = 0; i < innerRadioEntities.size(); i++)
            {
                RelativeLayout radioLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.edit_customer_radio_item, null);
                TextView       radioText   = (TextView) radioLayout.findViewById(R.id.radio_text);
                radioText.setText(innerRadioEntities.get(i).title);

                RadioGroup radioGroup = (RadioGroup) radioLayout.findViewById(R.id.radio_group);
                final int  position   = i;
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        if (checkedId == R.id.radio_btn1)
                        {
                            innerRadioEntities.get(position).value = innerRadioEntities.get(position).optionValueEntities.get(0).value;
                        } else
                        {
                            innerRadioEntities.get(position).value = innerRadioEntities.get(position).optionValueEntities.get(1).value;
                        }
                    }
                });

                for (int j = 0; j < innerRadioEntities.get(i).optionValueEntities.size(); j++)
                {
                    RadioButton radio1 = (RadioButton) radioGroup.getChildAt(j);
                    radio1.setText(innerRadioEntities.get(i).optionValueEntities.get(j).name);

                    if (innerRadioEntities.get(i).value.equals(innerRadioEntities.get(i).optionValueEntities.get(j).value))
                    {
                        radio1.setChecked(true);
                    } else
                    {
                        radio1.setChecked(false);
                    }
                }
                radioLinearlayout.addView(radioLayout);
            }
        } catch (Exception e)
        {

        }
    }


    @OnClick(R.id.intention_ly)
    public void SelectIntention(View view)
    {

        // No choices loaded means no popup is shown.
        if (intentionData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, intentionData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                // All flags are cleared before the chosen index is set, so only the chosen index
                // stays isSelected, and the popup shows that state the next time it opens.
                for (CommonSelEntity intention : intentionData)
                {
                    intention.isSelected = false;
                }
                intentionData.get(i).isSelected = true;
                // In edit mode this setText fires the watcher from setMustInputTextViewTip when
                // the intention row is required.
                intentionTv.setText(intentionData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        // The background is dimmed after the popup is shown, and the dismiss listener above
        // restores full opacity however the popup closes.
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.area_ly)
    public void SelectArea(View view)
    {
        if (areaData.size() <= 0)
        {
            return;
        }

        // The popup receives areaData itself, and its callback hands back the list whose isSel
        // flags reflect the user's choice.
        MultiChoosePopWin multiChoosePopWin = new MultiChoosePopWin(this, 3,areaData, new MultiChoosePopWin.MultiChooseCallback()
        {
            @Override
            public void enter(List<AreaEntity> areaEntities)
            {
                // Replacing areaData keeps the new flags for the next time the popup opens.
                areaData = areaEntities;
                List<String> newlist = new ArrayList<>();
                for (AreaEntity areaEntity:areaData)
                {
                    if (areaEntity.isSel)
                    {
                        newlist.add(areaEntity.areaName);
                    }
                }
                String string=newlist.toString();
                // List.toString wraps the names in brackets. Cutting the first and last character
                // turns "[East, West]" into "East, West". An empty selection gives "[]" and
                // therefore "".
                String areaString=string.substring(1,string.length()-1);
                areaTv.setText(areaString);
            }

        });
        multiChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        multiChoosePopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.stauts_ly)
    public void SelectStatus(View view)
    {
        // Returns without a popup while statusData is empty.
        if (statusData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, statusData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity status : statusData)
                {
                    status.isSelected = false;
                }

                statusData.get(i).isSelected = true;
                stautsTv.setText(statusData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.floor_ly)
    public void SelectHouseFloor(View view)
    {
        if (floorData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, floorData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity status : floorData)
                {
                    status.isSelected = false;
                }

                floorData.get(i).isSelected = true;
                floorTv.setText(floorData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.oritation_ly)
    public void SelectOritation(View view)
    {
        if (oritationData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, oritationData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity orientation : oritationData)
                {
                    orientation.isSelected = false;
                }

                oritationData.get(i).isSelected = true;
                oritationTv.setText(oritationData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.decoration_ly)
    public void SelectDecoration(View view)
    {
        if (decorationData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, decorationData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity decoration : decorationData)
                {
                    decoration.isSelected = false;
                }

                decorationData.get(i).isSelected = true;
                decorationTv.setText(decorationData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.acreage_ly)
    public void SelcectAcreage(View view)
    {
        if (acreageData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, acreageData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity acreage : acreageData)
                {
                    acreage.isSelected = false;
                }

                acreageData.get(i).isSelected = true;
                acreageTv.setText(acreageData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.house_type_ly)
    public void SelectHouseType(View view)
    {
        if (houseTypeData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, houseTypeData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity houseType : houseTypeData)
                {
                    houseType.isSelected = false;
                }

                houseTypeData.get(i).isSelected = true;
                houseTypeTv.setText(houseTypeData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.price_ly)
    public void SelectPrice(View view)
    {
        if (priceData.size() <= 0)
        {
            return;
        }

        SingleChoosePopWin chooseAreaPopWin = new SingleChoosePopWin(this, priceData, new SingleChoosePopWin.SelCallback()
        {
            @Override
            public void enter(int i)
            {
                for (CommonSelEntity price : priceData)
                {
                    price.isSelected = false;
                }

                priceData.get(i).isSelected = true;
                priceTv.setText(priceData.get(i).title);
            }
        });
        chooseAreaPopWin.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);
            }
        });
        chooseAreaPopWin.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    @OnClick(R.id.clear_phone)
    public void clearPhone(View view)
    {
        // Clears the number and puts focus back on the field so a new one can be typed.
        editPhoneNumber.setText("");
        editPhoneNumber.requestFocus();
    }

    /**
     * Shared by the dialog callback and the unchanged-back path. It opens the customer list first
     * when requested, then always finishes this screen.
     */
    public void goBack()
    {

        if (goToMyCustomer)
        {
            Intent intent = new Intent(this, MyCustomersActivity_v6.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The hardware back key runs the same navigation as goBack() but does not go through
     * checkBackOption, so no discard dialog is shown. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (goToMyCustomer)
                    {
                        Intent intent = new Intent(this, MyCustomersActivity_v6.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    finish();
                    break;
                }
        }
        return false;
    }

    @OnClick(R.id.add_from_contacts)
    public void AddCumstomersFromContacts(View v)
    {
        // The dispatcher runs getContacts directly if READ_CONTACTS is already granted. Otherwise
        // it asks for the permission and routes the outcome through onRequestPermissionsResult to
        // the annotated methods.
        EditCustomerToRentActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    /**
     * Opens the system contact picker. The chosen contact arrives in onActivityResult under
     * REQUEST_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts()
    {
        Intent intent = new Intent();
        //调用系统联系人
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent,
                REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher never learns the result, and getContacts would
        // not run after the user grants access.
        EditCustomerToRentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied()
    {
        // Called when the system asks to show a rationale before requesting the permission again.
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk()
    {
        // Called when the user has denied the permission and told the system not to ask again.
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Four codes are handled. REQUEST_CONTACT fills the form from the chosen contact, 120
        // takes the edited remark, and 550 and 110 pass the child's result up and close this
        // screen.
        switch (requestCode)
        {
            case REQUEST_CONTACT:
                if (resultCode == RESULT_OK)
                {
                    // A picker that reports RESULT_OK without data is ignored.
                    if (data == null)
                    {
                        return;
                    }
                    getPhoneContacts(data);
                }
                break;
            case 550:

                // The 550 result code is passed on unchanged, so it reaches this screen's caller
                // as well.
                if (resultCode == 550)
                {
                    this.setResult(550);
                    finish();
                }
                break;
            case 110:
                if (resultCode == RESULT_OK)
                {
                    this.setResult(RESULT_OK);
                    finish();
                }
                break;
            case 120:
                if (resultCode == RESULT_OK)
                {
                    remarkTv.setText(data.getStringExtra("content"));
                }
                break;

        }
        // super is called for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 请求成功回调
     *
     * @param url
     * @param result
     */
    @Override
    protected void callbackSuccess(String url, final String result)
    {
        try
        {
            // The branches are tested in order and the first URL prefix that matches wins. Any
            // exception from parsing or navigation is printed and the screen stays open.
            if (url.startsWith(Define.URL_ADD_RENT_HOUSE_INTENTION))
            {
                // An add marks both the company customer list and the customer list for refresh
                // before the reply is parsed.
                GlobalApplication.sharePreferenceUtil.setCompanyCustomerResourceRefresh(true);
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                myCustomersEntity = new MyCustomersEntity();
                myCustomersEntity = JSONHelper.parseObject(result, MyCustomersEntity.class);
                // Add mode opens the success screen with the parsed customer. Otherwise the
                // customer list is opened, or the parsed customer is returned as this screen's
                // result. Both paths finish the screen.
                if (editType != 1)
                {
                    MobclickAgent.onEvent(this, "customer_add_success");
                    Intent intent = new Intent(this, AddCustomerSuccessTipActivity.class);
                    intent.putExtra("to_rent", true);
                    intent.putExtra("detail", myCustomersEntity);
                    startActivity(intent);
                } else
                {
                    if (goToMyCustomer)
                    {
                        Intent intent = new Intent(this, MyCustomersActivity_v6.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);

                    } else
                    {
                        Intent intent = new Intent();
                        intent.putExtra("detail", myCustomersEntity);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    MobclickAgent.onEvent(this, "customer_edit_success");
                }
                finish();
            } else if (url.startsWith(Define.URL_EDIT_CUSTOMER_TO_RENT))
            {
                // An edit shows the save toast, marks customers for refresh, and returns RESULT_OK
                // with no data.
                GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_json_save_success));
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                setResult(Activity.RESULT_OK);
                finish();

            } else if (url.startsWith(Define.URL_GET_RENT_HOUSE_INTENTION) || url.startsWith(Define.URL_GET_EDIT_RENT_HOUSE_INTENTION))
            {
                // A load reply of either kind replaces editInfoEntity and refills the whole form
                // through initData.
                editInfoEntity = JSONHelper.parseObject(result.toString(), CustomerRentIntentionEntity.class);
                initData();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    //--------获取手机联系人-----------------------

    private void getPhoneContacts(Intent data)
    {

        // Reads the picked contact: sets the name field to the contact's display name and, if it
        // has numbers, fills the phone field with the one number or asks which one to use.
        Cursor   cursor = null;
        Cursor   pCursor = null;
        try
        {
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor managedQuery = managedQuery(contactData, null, null, null, null);
            cursor = managedQuery;
            // No readable row leads to the long toast in the else branch instead of filling the
            // form.
            if (cursor.moveToFirst())
            {
                String              phoneNumber = "";
                List<String>        phoneList   = new ArrayList<String>();
                //获得联系人的ID号
                int                 idIndex     = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String              contactId   = cursor.getString(idIndex);
                //获得联系人姓名
                int                 nameIndex   = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                String              contactName = cursor.getString(nameIndex);
                //联系人是否有号码，没有则为0
                int                 phoneCount  = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is 0 for a contact without numbers. The number lookup is then
                // skipped, and only the name field is set afterwards.
                if (phoneCount > 0)
                {
                    //获得联系人的电话号码的cursor;
                    pCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ", new String[]{contactId}, null);
                    // The second cursor lists this contact's phone rows, selected by CONTACT_ID.
                    // Empty numbers are dropped while collecting.
                    pCursor.moveToFirst();
                    // 遍历所有的电话号码
                    while (!pCursor.isAfterLast())
                    {
                        int     typeindex = pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        phoneNumber = pCursor.getString(typeindex);
                        if (StringUtil.notEmpty(phoneNumber))
                        {
                            phoneList.add(phoneNumber);
                        }
                        pCursor.moveToNext();
                    }
                    // One number fills the field at once. With several, a single-choice dialog
                    // with nothing preselected lets the user pick. The name field is set right
                    // after this block, before any choice is made in the dialog.
                    if (phoneList.size() == 1)
                    {
                        editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneList.get(0)));

                    } else if (phoneList.size() > 1)
                    {
                        // The dialog needs a String array, so the collected numbers are copied
                        // into one, index for index.
                        String[] items = new String[phoneList.size()];
                        for (int i = 0; i < phoneList.size(); i++)
                        {
                            items[i] = phoneList.get(i);
                        }
                        new AlertDialog.Builder(this).setTitle(contactName + "有多个号码，请选择").setSingleChoiceItems(
                                items,
                                -1,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                        editPhoneNumber.setText(StringUtil.formatPhoneNumber(phoneList.get
                                                (which)));
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
                //联系人姓名
                editName.setText(contactName);
            } else
            {
                // Shown when the picked contact cannot be read, so the form stays as it was.
                GlobalApplication.showToastLong("系统已禁止读取联系人记录，请在系统权限设置中开启此功能");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // The phone cursor is always closed here. The contact cursor comes from managedQuery,
            // which leaves it under the activity's management. From API 14 on it is left open, and
            // only on older releases is it closed here.
            try
            {
                if (pCursor != null)
                {
                    pCursor.close();
                }
                if (Integer.parseInt(Build.VERSION.SDK) >= 14)
                {
                    return;
                }
                if (cursor != null)
                {
                    cursor.close();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes an edit field's cursor visible again when the field is touched after
     * setEditTextListener hid it. It returns false, so the field still handles the touch normally,
     * including taking focus and opening the keyboard.
     */
    private class MyEditViewOnTouchListener implements View.OnTouchListener
    {
        private EditText view;

        public MyEditViewOnTouchListener(EditText view)
        {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only ACTION_DOWN is acted on. Move and up events pass through unchanged.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                view.setCursorVisible(true);
            }
            return false;
        }
    }

    private class MyEditViewDecimalsOnTouchListener implements View.OnTouchListener
    {
        private EditViewDecimals view;

        public MyEditViewDecimalsOnTouchListener(EditViewDecimals view)
        {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                view.setCursorVisible(true);
            }
            return false;
        }
    }
}
