/*
 * Edits an existing house listing. It asks the server for the listing with salesId and for its
 * option lists, then fills the pickers, text fields, check boxes and picture grid from the reply,
 * marks the fields the server lists as required, and posts the edited values with any new
 * pictures. Every network reply comes back through callbackSuccess, which tells replies apart by
 * URL prefix. The option reply runs initData, then setData, then setMustInputItem. setData asks
 * for the building list, and the building reply asks for the room list. Pickers and child
 * activities write shared fields such as buildNo, roomName, selRoom, curFloor and projectId, which
 * submit reads later, while new local pictures sit in the static lists of Bimp until onDestroy
 * clears them.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CancelEditTipsDialog;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.EstateEntity;
import com.cyviro.xs.entity.HouseEditDataEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.entity.PublishResourceOptionEntity;
import com.cyviro.xs.entity.RidgepoleEntity;
import com.cyviro.xs.entity.RoomEntity;
import com.cyviro.xs.listener.SoftKeyBoardListener;
import com.cyviro.xs.popupwindow.ChooseHouseFloorPopWin;
import com.cyviro.xs.popupwindow.ChooseHouseTypePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.PhoneNumberEditText;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.MultiLineGroupView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher builds EditHouseResourceActivityPermissionsDispatcher from the annotated
 * methods below. SelectContract goes through that class so that getContacts runs only once
 * READ_CONTACTS is granted, and the denied and never-ask handlers run otherwise.
 */
@RuntimePermissions

public class EditHouseResourceActivity extends BaseQueryActivity {
    /**
     * Shows the edit_house_text2 label followed by the record's indentId, set once in setData.
     */
    TextView houseIdTv;

    /**
     * Price and area inputs. setData fills them from the record, checkBackOption compares them
     * with it, and submit sends their text unchanged.
     */
    EditViewDecimals price, unitPriceEt, acreage, insideAcreage;
    EditViewDecimals lessPrice, editTax;

    /**
     * Picker result views. Each shows the title of the chosen CommonSelEntity. submit sends that
     * text as the field value, and an empty text blocks submit when the field's key is in the
     * required list.
     */
    TextView sourceTypeTv, buildTv, estateTv, statusTv, houseNum, ridgepoleTv, houseTypeTv, oritationTv, decorationTv;
    TextView lookTimeTv, payTypeTv;
    TextView brokerageTv;
    TextView curStatusTv;
    TextView startTimeTv, endTimeTv;
    /**
     * Sent as depositMoney only while isSingleCheckBox is checked; setData fills it only when the
     * record's isonly is not "0".
     */
    EditViewDecimals singleCost;//一手费用
    TextView propertyTv, floorTv;
    /**
     * Holds the tips list that quickAdapter fills with houseAttrTipsEntities from the option
     * reply.
     */
    private NoScollList noScollList;
    NoScollList noScrollListView;
    /**
     * Owner name and phone. They start disabled and are enabled by setData only when the record's
     * isEditCustomer is 1, which is also the only case in which submit sends them.
     */
    private EditText editName;
    private PhoneNumberEditText editPhone;
    /**
     * Shown through keyNumLy only while the key box is checked. checkBackOption compares it only
     * while isHasKey is "1", but submit always sends it as keyCode.
     */
    EditText editKeyNum;// 钥匙与键钥匙编号
    /**
     * Compared and sent only while isLoanCheckBox is checked; submit sends an empty value as "0".
     */
    EditText editSurplusLoan;//剩余贷款
    /**
     * Display-only lines that setData fills from the record's opener, holder and creation time.
     */
    TextView editCreater;
    TextView editHandler;
    TextView editCreateTime;
    MultiLineGroupView multiLineGroupView, multiLineGroupView2;
    /**
     * Image paths from the server record. Grid cells before houseImages.size() show these, and
     * later cells show Bimp.bmp. The preview result in onActivityResult can replace or empty the
     * list.
     */
    private ArrayList<String> houseImages = new ArrayList<String>();// 网络图片

    /**
     * Photo ids gathered when server pictures are removed in the preview. submit joins them into a
     * comma list sent as delteIds, and any entry makes checkBackOption report a change.
     */
    private ArrayList<String> delHouseImagesIds = new ArrayList<>();//需要删除的图片ID

    /**
     * Picture grid adapter, created in initAdapter; initData, onResume and the picture results
     * call notifyDataSetChanged on it.
     */
    private GridAdapter adapter; // 自定义的适配器
    /**
     * Last bitmap decoded from a picked path in onActivityResult, just before it is appended to
     * Bimp.bmp and saved with ImageFileUtils.
     */
    private Bitmap bm; //选中图片的位图
    private final int REQUEST_CONTACT = 1;
    /**
     * Cell count worked out by the last GridAdapter.getCount call, including the trailing add cell
     * when one is shown.
     */
    private int gridCount = 0;
    /**
     * URLs of server pictures removed in the preview, collected alongside their photo ids.
     */
    private ArrayList<String> delImageList = new ArrayList<String>();// 要删的图片
    /**
     * Cap on pictures, server and local together. When the grid holds this many it drops the add
     * cell, and the picker is limited to maxSel minus the server count.
     */
    private int maxSel = 18;
    TextView picHeadTv;

    /**
     * Picker lists rebuilt by initData from the option reply. Each list keeps the option order, so
     * a picked position also indexes the matching option entity list, and isSelected marks the
     * entry equal to the record's value.
     */
    private List<CommonSelEntity> houseTypeData = new ArrayList<>();
    private List<CommonSelEntity> decorationData = new ArrayList<>();
    private List<CommonSelEntity> payData = new ArrayList<>();
    private List<CommonSelEntity> oritationData = new ArrayList<>();
    private List<CommonSelEntity> lookHouseData = new ArrayList<>();
    private List<CommonSelEntity> propertyTypeData = new ArrayList<>();
    private List<CommonSelEntity> buildingTypeData = new ArrayList<>();
    private List<CommonSelEntity> currentStatusData = new ArrayList<>();
    private List<CommonSelEntity> promotionData = new ArrayList<>();
    private List<CommonSelEntity> statusData = new ArrayList<>();


    /**
     * Stays null until the first building reply arrives, and SelRidgepole refuses to open before
     * then; roomData is likewise null until a room reply arrives.
     */
    private List<CommonSelEntity> ridgepoleData = null;
    private List<CommonSelEntity> roomData = null;
    /**
     * Each holds a count followed by a unit string, built by setData, SelRoom or the house type
     * picker. submit strips the final character before sending room, hall and wc.
     */
    private String selRoom = "";
    private String selOffice = "";
    private String selToilet = "";
    /**
     * Changed only by the key check box listener that setData installs.
     */
    private String isHasKey = "0"; //是否有钥匙 0无 1有
    /**
     * Floor picker lists. initData fills curFloorData with five special entries followed by floors
     * 1 to 99, and fills totalFloorData with floors 1 to 99.
     */
    private List<String> curFloorData = new ArrayList<>();
    private List<String> totalFloorData = new ArrayList<>();
    /**
     * Floor picks as picker strings. setData builds them from the record, SelectHouseFloor
     * replaces them, and checkBackOption compares them with the record.
     */
    private String curFloor = "";
    private String totalFloor = "";
    /**
     * Attribute names in houseAttrEntities order, so a MultiLineGroupView index and an entity
     * index refer to the same attribute.
     */
    private List<String> attrData = new ArrayList<>();
    /**
     * Sent as saleId in the option request and as forSaleId on submit, and passed to the
     * cooperation and distribution screens after a save.
     */
    private String salesId = "";//房源ID
    /**
     * Range parsed from the calendar reply. SelectDate passes it back as yyyy-MM-dd strings when
     * the calendar is reopened.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Full yyyy-MM-dd strings from the calendar; the start and end views show only the part from
     * index 5 on.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Listing's project, taken from the record in initData and replaced by the estate picker.
     * Building lookups and the add-building screen use projectId.
     */
    String projectId = "";
    String projectName = "";
    /**
     * Estate chosen most recently through ChooseEstateActivity.
     */
    private EstateEntity estateEntity;
    /**
     * Display name of the pay type whose value equals the record's ownerGetFull. checkBackOption
     * compares payTypeTv with this name because the view shows names while the record stores
     * values.
     */
    private String taxPayType = "";

    //加载的服务器的数据
    private PublishResourceOptionEntity publishResourceOptionEntity;
    //加载的服务器的数据2
    private HouseEditDataEntity oldEditDataEntity;

    /**
     * Parsed building list from the building reply, one per ridgepoleData entry in the same order,
     * so a picker position indexes both lists.
     */
    private List<RidgepoleEntity> ridgepoleEntities = new ArrayList<>();
    /**
     * Parsed room list from the room reply, aligned by index with roomData.
     */
    private List<RoomEntity> roomEntities = new ArrayList<>();
    /**
     * Current building and room. The building picker sets buildNo directly. After the add-building
     * screen only buildName is set, and the building reply then fills buildNo by matching that
     * name.
     */
    private String buildNo = "";
    private String buildName = "";
    private String roomName = "";

    RelativeLayout topbar;
    ImageButton topbarGoBackBtn, selContractBtn, shareBtn;
    TextView topbarTitle;
    TextView editNameHeadTv;
    TextView editPhoneHeadTv;

    /**
     * Star views for required fields. setMustInputItem writes into isKeyCheckHeadTv,
     * isSingleHeadTv, isLoanCheckHeadTv and multiLineGroupViewHeadTv directly; the other fields
     * are reached by id through the setMustInput helpers.
     */
    TextView houseTypeHeadTv;// 房屋类型
    TextView sourceTypeHeadTv;//房源类型
    TextView estateHeadTv;//楼盘名字
    TextView acreageHeadTv;//建筑面积
    TextView insideAcreageHeadTv;//使用面积
    TextView priceHeadTv;//总价
    TextView unitPriceHeadTv;//单价
    TextView lessPriceHeadTv;//底价
    TextView statusHeadTv;//项目状态
    TextView oritationHeadTv;//朝向
    TextView decorationHeadTv;//装修
    TextView floorHeadTv;   //楼层
    TextView isKeyCheckHeadTv;//钥匙
    TextView lookTimeHeadTv;//看房时间
    TextView payTypeHeadTv;//付税
    TextView editTaxHeadTv;//税费
    TextView brokerageHeadTv;//经纪人待遇
    TextView curStatusHeadTv;//当前状况
    TextView isSingleHeadTv;//一手
    TextView propertyHeadTv;//产权性质
    TextView isLoanCheckHeadTv;//承载属性
    TextView buildHeadTv;//建筑类型
    TextView multiLineGroupViewHeadTv;//标签
    TextView ridgepoleHeadTv;//楼栋
    TextView houseNumHeadTv;//房号
    TextView editNameHeadTitleTv;//业主姓名
    TextView editPhoneHeadTitleTv;//业主电话

    /**
     * Field titles that the setMustInput helpers colour red while a required field is empty and c3
     * once it has text.
     */
    TextView houseTypeHeadTitleTv;// 房屋类型
    TextView sourceTypeHeadTitleTv;//房源类型
    TextView estateHeadTitleTv;//楼盘名字
    TextView acreageHeadTitleTv;//建筑面积
    TextView insideAcreageHeadTitleTv;//使用面积
    TextView priceHeadTitleTv;//总价
    TextView unitPriceHeadTitleTv;//单价
    TextView lessPriceHeadTitleTv;//底价
    TextView statusHeadTitleTv;//项目状态
    TextView oritationHeadTitleTv;//朝向
    TextView decorationHeadTitleTv;//装修
    TextView floorHeadTitleTv;   //楼层
    TextView isKeyCheckHeadTitleTv;//钥匙
    TextView lookTimeHeadTitleTv;//看房时间
    TextView payTypeHeadTitleTv;//付税
    TextView editTaxHeadTitleTv;//税费
    TextView brokerageHeadTitleTv;//经纪人待遇
    TextView curStatusHeadTitleTv;//当前状况
    TextView isSingleHeadTitleTv;//一手
    TextView propertyHeadTitleTv;//产权性质
    TextView isLoanCheckHeadTitleTv;//承载属性
    TextView buildHeadTitleTv;//建筑类型
    TextView multiLineGroupViewHeadTitleTv;//标签
    TextView ridgepoleHeadTitleTv;//楼栋
    TextView houseNumHeadTitleTv;//房号


    /**
     * Sections toggled by the check boxes. singleLy and singleFeeLy follow isSingleCheckBox,
     * isLoanLy follows isLoanCheckBox, and keyNumLy follows isKeyCheckBox. selectPicLy is shown
     * only while pictures are required and none are present.
     */
    LinearLayout singleLy, isLoanLy;
    RelativeLayout keyNumLy, singleFeeLy, selectPicLy;

    CheckBox isKeyCheck, isSingle, isLoanCheck;
    /**
     * Check boxes found in initView and used by setData, checkBackOption and submit.
     */
    private CheckBox isKeyCheckBox, isSingleCheckBox, isLoanCheckBox;

    NoScrollGridView noscrollgridview;
    private NoScrollGridView noScrollgridview;


    TextView loanUnit, payUnit, textView6;
    //编辑提示信息
    TextView completeTipsTopLy;
    /**
     * Lists the attribute tips from houseAttrTipsEntities, showing each name and value.
     */
    private QuickAdapter<OptionValueEntity> quickAdapter;

    /**
     * houseAttrMultiGroup holds the single-choice house attribute that submit requires;
     * labelMultiGroup holds the multi-choice labels joined with @.
     */
    private MultiLineGroupView houseAttrMultiGroup;
    private MultiLineGroupView labelMultiGroup;

    //标志
    private boolean showTopCompleteTipLayout = false;
    /**
     * Set only by the presence of an intent extra. The first true flag picks the editType in
     * loadSelData, and after a save the first two open a follow-up screen instead of finishing.
     */
    private boolean goToPublishCoorparation = false;//是否跳向房源合作
    private boolean goToPublishXfjWeb = false;//是否跳向分销
    private boolean goToSavaAsCompany = false;//是否跳另存为集团房源
    //添加楼栋权限 1  0
    private int isAllowCreateBuilding = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only the salesId extra's value is read; the other three extras count by presence alone.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_house_resource);
        ButterKnife.bind(this);
        // Analytics event for opening the edit screen; submit sends a separate event.
        MobclickAgent.onEvent(this, "house_mine_edit_view");
        setTitleAndBackButton(getResources().getString(R.string.edit_house_title), true);
        if (getIntent().hasExtra("salesId")) {
            salesId = getIntent().getStringExtra("salesId");
        }
        if (getIntent().hasExtra("publish")) {
            goToPublishCoorparation = true;
        }
        if(getIntent().hasExtra("xfj_web")){
            goToPublishXfjWeb = true;
        }
        if(getIntent().hasExtra("editToCompany")){
            goToSavaAsCompany = true;
        }
        // initView creates the grid and tips adapters that callbackSuccess fills later, so it
        // comes before loadSelData sends the request.
        initView();
        loadSelData();
    }

    /**
     * Looked up by id in initView. They drive the unit price formula and the cursor show and hide
     * handling.
     */
    private EditViewDecimals totalPriceEditText;
    private EditViewDecimals unitPriceEditText;
    private EditViewDecimals acreageEditText;
    private EditViewDecimals insideAcreageEditText;

    /**
     * Looks up the views used by the price, owner, check box and picture code, then wires the
     * adapters and the keyboard listener.
     */
    private void initView() {

        totalPriceEditText = (EditViewDecimals) findViewById(R.id.price);
        unitPriceEditText = (EditViewDecimals) findViewById(R.id.unit_price);
        acreageEditText = (EditViewDecimals) findViewById(R.id.acreage);
        insideAcreageEditText = (EditViewDecimals) findViewById(R.id.inside_acreage);
        // Unit price is read-only because the price and area watchers compute it.
        unitPriceEditText.setEnabled(false);

        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);
        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (PhoneNumberEditText) findViewById(R.id.edit_phone);
        // Owner fields stay disabled unless setData sees isEditCustomer equal to 1.
        editName.setEnabled(false);
        editPhone.setEnabled(false);

        isKeyCheckBox = (CheckBox) findViewById(R.id.is_key_check);
        isSingleCheckBox = (CheckBox) findViewById(R.id.is_single);
        isLoanCheckBox = (CheckBox) findViewById(R.id.is_loan_check);

        noScrollgridview = (NoScrollGridView) findViewById(R.id.noscrollgridview);
        labelMultiGroup = (MultiLineGroupView) findViewById(R.id.multiLineGroupView);
        houseAttrMultiGroup = (MultiLineGroupView) findViewById(R.id.multiLineGroupView2);
        // Needs noScrollgridview and noScollList from the lookups above, since it attaches
        // adapters to them.
        initAdapter();
        setEditTextListener();
    }

    /**
     * Back press from the title bar. It finishes at once when checkBackOption finds no change;
     * otherwise the discard dialog finishes only when the user confirms, and dismissing it keeps
     * the screen.
     */
    @Override
    public void goBack(View view) {
        if (checkBackOption()) {
            finish();
        } else {
            new CancelEditTipsDialog(this, new CancelEditTipsDialog.CancelCallback() {
                @Override
                public void enter() {
                    finish();
                }
            }).show();
        }
    }

    /**
     * Returns true only when nothing differs from the loaded record, which lets goBack finish
     * without the discard dialog. Every check reads oldEditDataEntity and
     * publishResourceOptionEntity, which exist only once the option response was handled and
     * setData ran; before that there is nothing to compare and it returns true.
     */
    private boolean checkBackOption() {
        if (oldEditDataEntity == null) {
            return true;
        }
        boolean isSame = true;
        // New local pictures in Bimp.drr or pending server deletions count as a change even when
        // every text matches.
        if (Bimp.drr.size() > 0 || delHouseImagesIds.size() > 0) {
            isSame = false;
        }
        if (!sourceTypeTv.getText().toString().equals(oldEditDataEntity.houseTypeStr)) {
            isSame = false;
        }
        if (!buildTv.getText().toString().equals(oldEditDataEntity.houseTypeTwoStr)) {
            isSame = false;
        }
        if (!estateTv.getText().toString().equals(oldEditDataEntity.projectName)) {
            isSame = false;
        }
        if (!acreage.getText().toString().equals(oldEditDataEntity.acreage)) {
            isSame = false;
        }
        if (!insideAcreage.getText().toString().equals(oldEditDataEntity.useAcreage)) {
            isSame = false;
        }
        if (!price.getText().toString().equals(oldEditDataEntity.totalPrice)) {
            isSame = false;
        }
        if (!unitPriceEt.getText().toString().equals(oldEditDataEntity.unitPrice)) {
            isSame = false;
        }
        if (!lessPrice.getText().toString().equals(oldEditDataEntity.totalPriceUnder)) {
            isSame = false;
        }
        if (!statusTv.getText().toString().equals(oldEditDataEntity.teampStr)) {
            isSame = false;
        }
        if (!houseNum.getText().toString().equals(oldEditDataEntity.roomName)) {
            isSame = false;
        }
        if (!ridgepoleTv.getText().toString().equals(oldEditDataEntity.buildName)) {
            isSame = false;
        }
        // Compared apart from the building name, because the building reply can set a new number
        // after a name match while the shown name stays the same.
        if (!buildNo.equals(oldEditDataEntity.buildNo)) {
            isSame = false;
        }

        // Record counts with unit strings and no spaces. setData wrote the view with three spaces
        // between parts, so removing spaces makes an untouched view match, e.g. 3, 2 and 1 with
        // their units give the same string both ways.
        String houseType = oldEditDataEntity.room + getResources().getString(R.string.room_unit) + oldEditDataEntity.hall +
                getResources().getString(R.string.office_unit) + oldEditDataEntity.wc + getResources().getString(R.string.toilet_unit);
        String houseTypeInfo = houseTypeTv.getText().toString();
        if (!houseTypeInfo.replaceAll(" ", "").equals(houseType)) {
            isSame = false;
        }
        if (!oritationTv.getText().toString().equals(oldEditDataEntity.orientation)) {
            isSame = false;
        }
        if (!decorationTv.getText().toString().equals(oldEditDataEntity.renovation)) {
            isSame = false;
        }
        // Built the same way setData builds curFloor, so an untouched floor compares equal; a
        // stored "-2" gets the minus resource in place of the dash before the floor unit is added.
        String curFloorTemp = oldEditDataEntity.inFloor.replace("-", getResources().getString(R.string.minus)) + getResources().getString(R.string.floor_unit);
        String totalFloorTemp = oldEditDataEntity.floor + getResources().getString(R.string.floor_unit);
        if (!(curFloor.equals(curFloorTemp) && totalFloor.equals(totalFloorTemp))) {
            isSame = false;
        }
        if (!oldEditDataEntity.iskey.equals(isHasKey)) {
            isSame = false;
        }
        // The key number matters only while a key is held, so an edited number under an unchecked
        // box does not count.
        if (isHasKey.equals("1") && (!editKeyNum.getText().toString().equals(oldEditDataEntity.keyCode))) {
            isSame = false;
        }
        if (!lookTimeTv.getText().toString().equals(oldEditDataEntity.inspectingTime)) {
            isSame = false;
        }
        // Compared with the pay type name that setData resolved, not the record's stored value.
        if (!payTypeTv.getText().toString().equals(taxPayType)) {
            isSame = false;
        }
        if (!editTax.getText().toString().equals(oldEditDataEntity.taxFee)) {
            isSame = false;
        }
        if (!brokerageTv.getText().toString().equals(oldEditDataEntity.promotion)) {
            isSame = false;
        }
        if (!curStatusTv.getText().toString().equals(oldEditDataEntity.currentSituation)) {
            isSame = false;
        }
        // Check box state turned into the "0"/"1" strings that the record uses for isonly.
        String isOnly = "0";
        if (isSingleCheckBox.isChecked()) {
            isOnly = "1";
        }

        if (!oldEditDataEntity.isonly.equals(isOnly)) {
            isSame = false;
        }
        if (!startTimeTv.getText().toString().equals(oldEditDataEntity.startTimeStr)) {
            isSame = false;
        }
        if (!endTimeTv.getText().toString().equals(oldEditDataEntity.endTimeStr)) {
            isSame = false;
        }
        if (!singleCost.getText().toString().equals(oldEditDataEntity.depositMoney)) {
            isSame = false;
        }
        if (!propertyTv.getText().toString().equals(oldEditDataEntity.propertyType)) {
            isSame = false;
        }
        String isLoan = "0";
        if (isLoanCheckBox.isChecked()) {
            isLoan = "1";
        }

        if (!oldEditDataEntity.isLoan.equals(isLoan)) {
            isSame = false;
        }
        // Loan amount compared only while the loan box is checked, as in submit.
        if (isLoan.equals("1") && (!editSurplusLoan.getText().toString().equals(oldEditDataEntity.haveLoan))) {
            isSame = false;
        }
        // Same normalisation as submit: label text such as [A, B] becomes A@B, the format the
        // record keeps in slogan.
        if (!labelMultiGroup.GetCheckListString().toString().trim().replace("[", "").replace("]", "").replaceAll(",", "@").
                replaceAll(" ", "").equals(oldEditDataEntity.slogan)) {
            isSame = false;
        }

        if (!editName.getText().toString().equals(oldEditDataEntity.customerName)) {
            isSame = false;
        }

        // Spaces are removed from the phone text before comparing, as submit does before sending.
        if (!editPhone.getText().toString().replaceAll(" ", "").equals(oldEditDataEntity.customerTel)) {
            isSame = false;
        }

        // Takes the last attribute flagged isCheck == 1 as the baseline, the same one initData
        // checked in the group.
        String propContentTitle = "";
        for (int index = 0; index < publishResourceOptionEntity.houseAttrEntities.size(); index++) {
            if (1 == publishResourceOptionEntity.houseAttrEntities.get(index).isCheck) {
                propContentTitle = publishResourceOptionEntity.houseAttrEntities.get(index).name;
            }
        }
        if (!houseAttrMultiGroup.GetSingleCheckString().toString().equals(propContentTitle)) {
            isSame = false;
        }
        return isSame;
    }

    /**
     * Option request for this listing, sending the agent token and salesId. At most one editType
     * is added, chosen in the order publish, xfj_web, editToCompany.
     */
    private void loadSelData() {
        String api = Define.URL_GET_HOUSE_RESOURCE_EDIT_OPTION + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&saleId=" + salesId;
        if (goToPublishCoorparation) {
            api = api + "&editType=editToResourceCooperation";
        }else if(goToPublishXfjWeb){
            api = api + "&editType=editToXFJWeb";
        }else if(goToSavaAsCompany){
            api = api + "&editType=editToCompany";
        }
        ajax(api, null, true);
    }

    /**
     * Building picker. It needs the building reply, and a pick resets the room and loads the rooms
     * of the new building.
     */
    public void SelRidgepole(View view) {
        if (ridgepoleData == null) {
            GlobalApplication.showToast(getString(R.string.please_sel_easte));
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, ridgepoleData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                // Single selection: every entry is cleared before the picked one is marked, so
                // reopening the picker shows only the latest choice.
                for (CommonSelEntity entity : ridgepoleData) {
                    entity.isSelected = false;
                }
                ridgepoleData.get(position).isSelected = true;
                ridgepoleTv.setText(ridgepoleData.get(position).title);
                // ridgepoleData was built one entry per ridgepoleEntities element in the same
                // order, so the position also indexes the entity with the building number.
                buildNo = ridgepoleEntities.get(position).buildNo;
                buildName = ridgepoleEntities.get(position).buildName;
                // A new building clears the room, because the old room number belongs to the
                // previous building's list.
                roomName = "";
                houseNum.setText("");
                loadRoomNum(buildNo);
            }
        });

        // The footer opens AddRidgepoleAcitivity with request code 220. That result sets buildName
        // and reloads the building list, whose reply then finds the new buildNo by name.
        if(isAllowCreateBuilding == 1){
            popWin.addRidgepoleFootView(new SingleChoosePopWin.AddRidgepoleCallback() {
                @Override
                public void callback() {
                    Intent intent = new Intent(EditHouseResourceActivity.this, AddRidgepoleAcitivity.class);
                    intent.putExtra("projectId",projectId);
                    intent.putExtra("projectName",projectName);
                    startActivityForResult(intent,220);
                }
            });
        }

        // Each picker dims the window to 0.7 while open and restores full opacity when dismissed.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Room list request for one building. Its reply replaces roomEntities and roomData and marks
     * the entry equal to roomName.
     */
    private void loadRoomNum(String buildNo) {
        String api = Define.URL_GET_ROOM_NUM + "?buildNo=" + buildNo;
        ajax(api, null, false);
    }

    public void SelRoom(View view) {
        // Opens only once a room reply has produced a non-empty list for the current building.
        if (roomData == null || roomData.size() == 0) {
            GlobalApplication.showToast(getString(R.string.please_sel_build_frist));
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, roomData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : roomData) {
                    entity.isSelected = false;
                }
                roomData.get(position).isSelected = true;
                roomName = roomEntities.get(position).roomNumber;
                houseNum.setText(roomName);
                // Rooms whose bedroom, living room and bathroom counts are all "0" leave the
                // current house type alone. Any other room overwrites selRoom, selOffice,
                // selToilet and the view, e.g. counts 3, 2, 1 make selRoom the text 3 followed by
                // house_type_unit1.
                if ("0".equals(roomEntities.get(position).bedRoom) && "0".equals(roomEntities.get(position).livingRoom)
                        && "0".equals(roomEntities.get(position).bathRoom)) {
                    return;
                }
                selRoom = roomEntities.get(position).bedRoom + getResources().getString(R.string.house_type_unit1);
                selOffice = roomEntities.get(position).livingRoom + getResources().getString(R.string.house_type_unit2);
                selToilet = roomEntities.get(position).bathRoom + getResources().getString(R.string.house_type_unit3);
                houseTypeTv.setText(roomEntities.get(position).bedRoom + "    " + getResources().getString(R.string.house_type_unit1)
                        + "    " + roomEntities.get(position).livingRoom + "    " + getResources().getString(R.string.house_type_unit2)
                        + "    " + roomEntities.get(position).bathRoom + "    " + getResources().getString(R.string.house_type_unit3));
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Opens the calendar picker. When a range is already set it is passed back as yyyy-MM-dd
     * strings, and the reply returns with result code 310.
     */
    public void SelectDate(View view) {
        Intent intent = new Intent(this, CalanderPickerActivity.class);
        if (startDate != null && endDate != null && !startTime.equals("") && !startTime.equals("")) {
            intent.putExtra("startDate", DateConverToString(startDate));
            intent.putExtra("endDate", DateConverToString(endDate));
        }
        intent.putExtra("type", false);
        startActivityForResult(intent, 310);
    }

    public void SelectProperty(View view) {
        // Returns silently while the option reply has given no property types; the other
        // single-choice pickers below follow the same rule with their own lists.
        if (propertyTypeData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, propertyTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : propertyTypeData) {
                    entity.isSelected = false;
                }
                propertyTypeData.get(position).isSelected = true;
                propertyTv.setText(propertyTypeData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Listing type picker. It shows the type name and writes the option value into
     * houseEditDataEntity.houseType, which submit sends; the view text is used only for the
     * required check.
     */
    public void SelSourceType(View view) {
        if (houseTypeData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, houseTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : houseTypeData) {
                    entity.isSelected = false;
                }
                houseTypeData.get(position).isSelected = true;
                sourceTypeTv.setText(houseTypeData.get(position).title);
                // houseTypeData was built from houseTypeEntities in the same order, so the
                // position picks the matching value.
                publishResourceOptionEntity.houseEditDataEntity.houseType = publishResourceOptionEntity.houseTypeEntities.get(position).value;
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Estate search screen. Its result arrives with code 600 and clears the building and room.
     */
    public void SelEstate(View view) {
        Intent intent = new Intent(EditHouseResourceActivity.this, ChooseEstateActivity.class);
        startActivityForResult(intent, 600);
    }

    public void SelectStatus(View view) {
        if (statusData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, statusData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : statusData) {
                    entity.isSelected = false;
                }
                statusData.get(position).isSelected = true;
                statusTv.setText(statusData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectCurrentStatus(View view) {
        if (currentStatusData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, currentStatusData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : currentStatusData) {
                    entity.isSelected = false;
                }
                currentStatusData.get(position).isSelected = true;
                curStatusTv.setText(currentStatusData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectBrokerage(View view) {
        if (promotionData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, promotionData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : promotionData) {
                    entity.isSelected = false;
                }
                promotionData.get(position).isSelected = true;
                brokerageTv.setText(promotionData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Pay type picker. It shows the name, and submit maps that name back to the option value sent
     * as applyType.
     */
    public void SelPayType(View view) {
        if (payData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, payData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : payData) {
                    entity.isSelected = false;
                }
                payData.get(position).isSelected = true;
                payTypeTv.setText(payData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectLookHouseTime(View view) {
        if (lookHouseData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, lookHouseData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : lookHouseData) {
                    entity.isSelected = false;
                }
                lookHouseData.get(position).isSelected = true;
                lookTimeTv.setText(lookHouseData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Floor picker fed with both floor lists and the current picks. It stores the picker strings
     * in curFloor and totalFloor and shows a short form in floorTv.
     */
    public void SelectHouseFloor(View view) {
        ChooseHouseFloorPopWin popWin = new ChooseHouseFloorPopWin(EditHouseResourceActivity.this, curFloorData, totalFloorData, curFloor,
                totalFloor, new ChooseHouseFloorPopWin.ChooseHouseCallback() {
            @Override
            public void enter(String selNum, String totalNum) {
                curFloor = selNum;
                totalFloor = totalNum;
                // Strips the floor unit characters and turns the negative marker into a dash, so
                // picks of 负2层 and 30层 show as -2/30, the form submit splits on /.
                String cur = selNum.replace("層", "").replace("层", "").replace("负", "-").replace("負", "-");
                String total = totalNum.replace("層", "").replace("层", "").replace("负", "-").replace("負", "-");
                floorTv.setText(cur + "/" + total);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectDecoration(View view) {
        if (decorationData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, decorationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : decorationData) {
                    entity.isSelected = false;
                }
                decorationData.get(position).isSelected = true;
                decorationTv.setText(decorationData.get(position).title);
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectOritation(View view) {
        if (oritationData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, oritationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : oritationData) {
                    entity.isSelected = false;
                }
                oritationData.get(position).isSelected = true;
                oritationTv.setText(oritationData.get(position).title);

            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }


    /**
     * 选房型*
     */
    public void SelHouseType(View view) {
        ChooseHouseTypePopWin popWin = new ChooseHouseTypePopWin(EditHouseResourceActivity.this, selRoom, selOffice, selToilet, new ChooseHouseTypePopWin.ChooseHouseCallback() {
            @Override
            public void enter(String bedRoom, String livingRoom, String bathRoom) {
                selRoom = bedRoom;
                selOffice = livingRoom;
                selToilet = bathRoom;
                // Only the first character of each returned string is shown, so the view carries
                // single-digit counts while selRoom and the others keep the full strings.
                houseTypeTv.setText(bedRoom.substring(0, 1) + "    " + getResources().getString(R.string.house_type_unit1)
                        + "    " + livingRoom.substring(0, 1) + "    " + getResources().getString(R.string.house_type_unit2)
                        + "    " + bathRoom.substring(0, 1) + "    " + getResources().getString(R.string.house_type_unit3));
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Building type picker. It writes the option value into houseEditDataEntity.houseTypeTwo,
     * which submit checks and sends.
     */
    public void SelectBuildType(View view) {
        if (buildingTypeData.size() <= 0) {
            return;
        }
        SingleChoosePopWin popWin = new SingleChoosePopWin(EditHouseResourceActivity.this, buildingTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for (CommonSelEntity entity : buildingTypeData) {
                    entity.isSelected = false;
                }
                buildingTypeData.get(position).isSelected = true;
                buildTv.setText(buildingTypeData.get(position).title);

                publishResourceOptionEntity.houseEditDataEntity.houseTypeTwo = publishResourceOptionEntity.buildingTypeEntities.get(position).value;
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        popWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Goes through the generated dispatcher, which asks for READ_CONTACTS when needed before
     * calling getContacts.
     */
    public void SelectContract(View view) {
        EditHouseResourceActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    /**
     * Runs only with READ_CONTACTS granted. It opens the system contact picker, whose result
     * arrives in onActivityResult under REQUEST_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // REQUEST_CONTACT matches its case in onActivityResult.
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * Forwards permission results to the dispatcher, which then calls getContacts or one of the
     * two handlers below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EditHouseResourceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows a tip when the contacts permission is denied.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    /**
     * Shows a tip pointing to settings when the contacts permission is denied with never ask
     * again.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    /**
     * Turns the parsed option reply into picker lists, label and attribute groups, server image
     * paths and floor lists. Then setData fills the form from the record, and setMustInputItem
     * marks the required fields.
     */
    private void initData(PublishResourceOptionEntity publishResourceOptionEntity) {
        this.publishResourceOptionEntity = publishResourceOptionEntity;
        // Left empty when the record has no project, in which case the building request is sent
        // with an empty projectId.
        projectId = this.publishResourceOptionEntity.houseEditDataEntity.projectId;//没有就是空
        projectName = this.publishResourceOptionEntity.houseEditDataEntity.projectName;//没有就是空
        // Default picks of floor 1. setData replaces them with the record's floors.
        curFloor = "1" + getResources().getString(R.string.publish_resource_floor_unit);
        totalFloor = "1" + getResources().getString(R.string.publish_resource_floor_unit);
        curFloorData = new ArrayList<>();
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor1));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor2));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor3));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor4));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor5));
        // After this loop curFloorData holds 104 entries (5 special plus floors 1 to 99), and
        // totalFloorData gains 99.
        for (int index = 1; index < 100; index++) {
            curFloorData.add(index + getResources().getString(R.string.publish_resource_floor_unit));
            totalFloorData.add(index + getResources().getString(R.string.publish_resource_floor_unit));
        }

        //加载图片
        houseImages = new ArrayList<>();
        houseImages.clear();
        // Each option group has its own try block, so a parse error in one group is printed and
        // only that group stays empty.
        try {
            if (publishResourceOptionEntity.photosEntities.size() > 0) {
                for (int index = 0; index < publishResourceOptionEntity.photosEntities.size(); index++) {
                    String photoItem = publishResourceOptionEntity.photosEntities.get(index).imgUrl;
                    houseImages.add(photoItem);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载项目状态
        statusData = new ArrayList<>();
        try {
            // The option arrives as a JSON array string of titles. The entry equal to the record's
            // value is marked, e.g. ["A","B"] with teampStr "B" gives two entries with the second
            // selected.
            if (StringUtil.notEmpty(publishResourceOptionEntity.stautsStr) && !"[]".equals(publishResourceOptionEntity.stautsStr)) {
                String testType = publishResourceOptionEntity.stautsStr.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.teampStr.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    statusData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        lookHouseData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.lookHouse) && !"[]".equals(publishResourceOptionEntity.lookHouse)) {
                String testType = publishResourceOptionEntity.lookHouse.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.inspectingTime.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    lookHouseData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载产权性质
        propertyTypeData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.propertyType) && !"[]".equals(publishResourceOptionEntity.propertyType)) {
                String testType = publishResourceOptionEntity.propertyType.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.propertyType.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    propertyTypeData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //building data List
        buildingTypeData = new ArrayList<>();
        // Building types come from the parsed option list and are matched by name against the
        // record's houseTypeTwoStr.
        for (int index = 0; index < publishResourceOptionEntity.buildingTypeEntities.size(); index++) {
            CommonSelEntity entity = new CommonSelEntity();
            entity.title = publishResourceOptionEntity.buildingTypeEntities.get(index).name;
            if (publishResourceOptionEntity.houseEditDataEntity.houseTypeTwoStr.equals(publishResourceOptionEntity.buildingTypeEntities.get(index).name)) {
                entity.isSelected = true;
            } else {
                entity.isSelected = false;
            }
            buildingTypeData.add(entity);
        }

        currentStatusData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.currentStuation) && !"[]".equals(publishResourceOptionEntity.currentStuation)) {
                String testType = publishResourceOptionEntity.currentStuation.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.currentSituation.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    currentStatusData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        promotionData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.promotion) && !"[]".equals(publishResourceOptionEntity.promotion)) {
                String testType = publishResourceOptionEntity.promotion.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.promotion.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    promotionData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        houseTypeData = new ArrayList<>();
        for (int index = 0; index < publishResourceOptionEntity.houseTypeEntities.size(); index++) {
            CommonSelEntity entity = new CommonSelEntity();
            entity.title = publishResourceOptionEntity.houseTypeEntities.get(index).name;
            if (publishResourceOptionEntity.houseEditDataEntity.houseTypeStr.equals(publishResourceOptionEntity.houseTypeEntities.get(index).name)) {
                entity.isSelected = true;
            } else {
                entity.isSelected = false;
            }
            houseTypeData.add(entity);
        }

        decorationData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.renovations) && !"[]".equals(publishResourceOptionEntity.renovations)) {
                String testType = publishResourceOptionEntity.renovations.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.renovation.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    decorationData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Labels become check boxes here, before setData checks the record's slogan items by name.
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.labes) && !"[]".equals(publishResourceOptionEntity.labes)) {
                List<String> stringList = new ArrayList<>();
                String testType = publishResourceOptionEntity.labes.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    stringList.add(jsonArr.opt(index).toString());
                }
                labelMultiGroup.SetCheckboxListString(stringList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pay types are matched by value against the record's ownerGetFull, since the record
        // stores values rather than names.
        payData = new ArrayList<>();
        try {
            for (int index = 0; index < publishResourceOptionEntity.payTypeEntities.size(); index++) {
                CommonSelEntity entity = new CommonSelEntity();
                entity.title = publishResourceOptionEntity.payTypeEntities.get(index).name;
                if (publishResourceOptionEntity.houseEditDataEntity.ownerGetFull.equals(publishResourceOptionEntity.payTypeEntities.get(index).value)) {
                    entity.isSelected = true;
                } else {
                    entity.isSelected = false;
                }
                payData.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        oritationData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(publishResourceOptionEntity.orientations) && !"[]".equals(publishResourceOptionEntity.orientations)) {
                String testType = publishResourceOptionEntity.orientations.toString();
                JSONArray jsonArr = new JSONArray(testType);
                for (int index = 0; index < jsonArr.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArr.opt(index).toString();
                    if (publishResourceOptionEntity.houseEditDataEntity.orientation.equals(jsonArr.opt(index).toString())) {
                        entity.isSelected = true;
                    } else {
                        entity.isSelected = false;
                    }
                    oritationData.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        attrData = new ArrayList<>();
        // If several attributes are flagged isCheck == 1, the last index wins; with none flagged
        // the group is left unchecked.
        int checkTemp = -1;
        for (int index = 0; index < publishResourceOptionEntity.houseAttrEntities.size(); index++) {
            attrData.add(publishResourceOptionEntity.houseAttrEntities.get(index).name);
            if (1 == publishResourceOptionEntity.houseAttrEntities.get(index).isCheck) {
                checkTemp = index;
            }
        }
        houseAttrMultiGroup.SetCheckboxListString(attrData);
        if (checkTemp >= 0) {
            houseAttrMultiGroup.SetChecked(checkTemp);
        }
        //setData

        setData(publishResourceOptionEntity.houseEditDataEntity);

        setMustInputItem();
    }

    /**
     * Building list request for a project; its reply sets ridgepoleData, isAllowCreateBuilding and
     * possibly buildNo.
     */
    private void loadRidgepoleData(String projectId) {
        String api = Define.URL_GET_RIDGEPOLE + "?projectId=" + projectId;
        ajax(api, null, true);
    }

    /**
     * Fills the form from the loaded record and keeps it as the baseline for checkBackOption. Null
     * means the reply had no data, and the form stays empty.
     */
    private void setData(HouseEditDataEntity oldEditDataEntity) {
        if (oldEditDataEntity == null) {
            return;
        }
        // This is the same object as publishResourceOptionEntity.houseEditDataEntity. The type
        // pickers write houseType and houseTypeTwo into it, while checkBackOption compares the Str
        // fields, which keep their loaded text.
        this.oldEditDataEntity = oldEditDataEntity;
        // The building reply matches the stored buildName to mark the entry and refresh buildNo.
        loadRidgepoleData(oldEditDataEntity.projectId);

        houseIdTv.setText(getResources().getString(R.string.edit_house_text2) + " " + oldEditDataEntity.indentId);

        sourceTypeTv.setText(oldEditDataEntity.houseTypeStr);
        buildTv.setText(oldEditDataEntity.houseTypeTwoStr);
        estateTv.setText(oldEditDataEntity.projectName);

        acreage.setText(oldEditDataEntity.acreage);
        insideAcreage.setText(oldEditDataEntity.useAcreage);

        price.setText(oldEditDataEntity.totalPrice);
        unitPriceEt.setText(oldEditDataEntity.unitPrice);
        lessPrice.setText(oldEditDataEntity.totalPriceUnder);

        statusTv.setText(oldEditDataEntity.teampStr);
        houseNum.setText(oldEditDataEntity.roomName);
        ridgepoleTv.setText(oldEditDataEntity.buildName);
        buildName = oldEditDataEntity.buildName;
        buildNo = oldEditDataEntity.buildNo;
        roomName = oldEditDataEntity.roomName;
        // Loads rooms for the stored building so the room picker works without picking the
        // building again; the reply marks the stored roomName.
        loadRoomNum(buildNo);
        // Same shape as SelRoom builds, count plus unit, so submit can strip the last character
        // whichever path set them.
        selRoom = oldEditDataEntity.room + getResources().getString(R.string.room_unit);
        selOffice = oldEditDataEntity.hall + getResources().getString(R.string.office_unit);
        selToilet = oldEditDataEntity.wc + getResources().getString(R.string.toilet_unit);
        houseTypeTv.setText(oldEditDataEntity.room + "   " + getResources().getString(R.string.room_unit) + "   " + oldEditDataEntity.hall +
                "   " + getResources().getString(R.string.office_unit) + "   " + oldEditDataEntity.wc + "   " + getResources().getString(R.string.toilet_unit));

        oritationTv.setText(oldEditDataEntity.orientation);
        decorationTv.setText(oldEditDataEntity.renovation);
        // Stored as picker strings, e.g. inFloor "-2" becomes the minus resource, 2 and the floor
        // unit, matching the baseline in checkBackOption.
        curFloor = oldEditDataEntity.inFloor.replace("-", getResources().getString(R.string.minus)) + getResources().getString(R.string.floor_unit);
        totalFloor = oldEditDataEntity.floor + getResources().getString(R.string.floor_unit);

        String floorDes = "";
        // floorTv shows the raw inFloor/floor text, e.g. -2/30, only when both values are present;
        // otherwise it is blank and the required floor check fails.
        if (StringUtil.notEmpty(oldEditDataEntity.inFloor) && StringUtil.notEmpty(oldEditDataEntity.floor)) {
            floorDes = oldEditDataEntity.inFloor + "/" + oldEditDataEntity.floor;
        }
        floorTv.setText(floorDes);

        // The listener is installed before setChecked, so a load that changes the box state also
        // updates isHasKey, the key section and the text colour.
        isKeyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isHasKey = "1";
                    keyNumLy.setVisibility(View.VISIBLE);
                    isKeyCheckBox.setTextColor(getResources().getColor(R.color.button_normal_orange));
                } else {
                    isHasKey = "0";
                    keyNumLy.setVisibility(View.GONE);
                    isKeyCheckBox.setTextColor(getResources().getColor(R.color.c9));
                }
            }
        });

        if (oldEditDataEntity.iskey.equals("1")) {
            isKeyCheckBox.setChecked(true);
            editKeyNum.setText(oldEditDataEntity.keyCode);
        } else {
            isKeyCheckBox.setChecked(false);
            editKeyNum.setText("");
        }

        lookTimeTv.setText(oldEditDataEntity.inspectingTime);

        // Resolves the stored value to its display name; if several entries share the value, the
        // last one wins.
        for (OptionValueEntity entity : publishResourceOptionEntity.payTypeEntities) {
            if (oldEditDataEntity.ownerGetFull.equals(entity.value)) {
                taxPayType = entity.name;
                payTypeTv.setText(entity.name);
            }
        }
        editTax.setText(oldEditDataEntity.taxFee);
        brokerageTv.setText(oldEditDataEntity.promotion);
        curStatusTv.setText(oldEditDataEntity.currentSituation);
        isSingleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSingleCheckBox.setTextColor(getResources().getColor(R.color.button_normal_orange));
                    singleLy.setVisibility(View.VISIBLE);
                    singleFeeLy.setVisibility(View.VISIBLE);
                } else {
                    isSingleCheckBox.setTextColor(getResources().getColor(R.color.c9));
                    singleLy.setVisibility(View.GONE);
                    singleFeeLy.setVisibility(View.GONE);
                }
            }
        });
        // Dates and deposit are filled only for a single listing; otherwise those views keep their
        // layout text.
        if (oldEditDataEntity.isonly.equals("0")) {
            isSingleCheckBox.setChecked(false);
        } else {
            isSingleCheckBox.setChecked(true);
            startTimeTv.setText(oldEditDataEntity.startTimeStr);
            endTimeTv.setText(oldEditDataEntity.endTimeStr);
            singleCost.setText(oldEditDataEntity.depositMoney);
        }

        propertyTv.setText(oldEditDataEntity.propertyType);
        isLoanCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isLoanLy.setVisibility(View.VISIBLE);
                    buttonView.setTextColor(getResources().getColor(R.color.button_normal_orange));
                } else {
                    isLoanLy.setVisibility(View.GONE);
                    buttonView.setTextColor(getResources().getColor(R.color.c9));
                }
            }
        });
        // Checking the box runs the listener above, which shows the loan section before the amount
        // is filled.
        if (oldEditDataEntity.isLoan.equals("1")) {
            isLoanCheckBox.setChecked(true);
            editSurplusLoan.setText(oldEditDataEntity.haveLoan);
        } else {
            editSurplusLoan.setText("");
        }

        // Reverses the join in submit: slogan A@B checks the labels A and B.
        if (StringUtil.notEmpty(oldEditDataEntity.slogan)) {
            String[] oldItem = oldEditDataEntity.slogan.split("@");
            for (String item : oldItem) {
                labelMultiGroup.SetChecked(item);
            }
        }
        editName.setText(oldEditDataEntity.customerName);
        editPhone.setText(oldEditDataEntity.customerTel);

        // Only records flagged isEditCustomer 1 allow editing the owner, and submit sends owner
        // fields only in that case.
        if(oldEditDataEntity.isEditCustomer == 1){
            editName.setEnabled(true);
            editPhone.setEnabled(true);
        }else{
            editName.setEnabled(false);
            editPhone.setEnabled(false);
        }
        editCreater.setText(oldEditDataEntity.openName + "  " + oldEditDataEntity.openTel);
        editHandler.setText(oldEditDataEntity.holdName + "  " + oldEditDataEntity.holdTel);
        editCreateTime.setText(oldEditDataEntity.CreateTimeStr);
        // Runs after the price and area fields are filled, so the first values parsed are the
        // record's.
        setUnitPriceCalculate();

    }

    /**
     * Last parsed total price and area, kept between the two watchers below.
     */
    BigDecimal acreageDb, totalPrice;
    double unitPrice = 0.0;

    /**
     * Keeps unit price equal to total price times 10000 divided by area, rounded half up to 2
     * places. For example, total 150 and area 75 give 20000.00, and total 100 and area 3 give
     * 333333.33.
     */
    private void setUnitPriceCalculate() {
        String totalPrice_str = totalPriceEditText.getText().toString();
        if (StringUtil.notEmpty(totalPrice_str)) {
            totalPrice = new BigDecimal(totalPriceEditText.getText().toString());
        }
        String acreage_str = acreageEditText.getText().toString();
        if (StringUtil.notEmpty(acreage_str)) {
            acreageDb = new BigDecimal(acreageEditText.getText().toString());
        }
        totalPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must have text, otherwise the unit price is cleared.
                if (s.toString().length() > 0 && acreageEditText.getText().toString().length() > 0) {
                    totalPrice = new BigDecimal(s.toString());
                    acreageDb = new BigDecimal(acreageEditText.getText().toString());
                    BigDecimal n = new BigDecimal("10000.00");
                    unitPriceEditText.setText(totalPrice.multiply(n).divide(acreageDb, 2, BigDecimal.ROUND_HALF_UP) + "");
                } else {

                    unitPriceEditText.setText("");

                }
            }
        });

        acreageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" in the area is erased. That setText fires this watcher again with
                // empty text, which clears the unit price instead of dividing by zero.
                if (s.toString().equals("0")) {
                    acreageEditText.setText("");
                } else if (s.toString().length() > 0 && totalPriceEditText.getText().toString().length() > 0) {
                    acreageDb = new BigDecimal(s.toString());
                    totalPrice = new BigDecimal(totalPriceEditText.getText().toString());
                    BigDecimal n = new BigDecimal("10000.00");
                    unitPriceEditText.setText(totalPrice.multiply(n).divide(acreageDb, 2, BigDecimal.ROUND_HALF_UP) + "");
                } else {
                    unitPriceEditText.setText("");
                }
            }
        });
    }

    /**
     * Marks required fields from the server's required list and sets the picture hint and the top
     * banner. It registers each required text field in redPointIds for the banner check.
     */
    private void setMustInputItem() {
        // With no required list nothing is starred, redPointIds stays as it was and the banner is
        // not touched.
        if (StringUtil.empty(publishResourceOptionEntity.required) || "[]".equals(publishResourceOptionEntity.required)) {
            return;
        }

        // Rebuilt here, so the banner only tracks fields registered in this pass.
        redPointIds = new ArrayList<Integer>();
        showTopCompleteTipLayout = false;
        publishResourceOptionEntity.requiredList = StringUtil.stringToList(publishResourceOptionEntity.required);

        // The picture hint is visible only when pictures are required and neither a server picture
        // nor a local one exists.
        if (StringUtil.checkIsListHas("images", publishResourceOptionEntity.requiredList)) {//图片
            if (publishResourceOptionEntity.photosEntities.size() > 0 || Bimp.bmp.size() > 0) {
                selectPicLy.setVisibility(View.GONE);
            } else {
                selectPicLy.setVisibility(View.VISIBLE);
            }
        } else {
            selectPicLy.setVisibility(View.GONE);
        }

        // Each key must match the required list entry exactly. Most of them are also the form keys
        // that submit checks before sending.
        setMustInputTextViewTip(R.id.ridgepole_head_tv, R.id.ridgepole_head_title_tv, R.id.ridgepole_tv, "buildName");//楼栋
        setMustInputTextViewTip(R.id.house_num_head_tv, R.id.house_num_head_title_tv, R.id.house_num, "roomName");//房号
        setMustInputTextViewTip(R.id.source_type_head_tv, R.id.source_type_head_title_tv, R.id.source_type_tv, "houseType");//房源类型
        setMustInputTextViewTip(R.id.build_head_tv, R.id.build_head_title_tv, R.id.build_tv, "houseTypeTwo");//建筑类型

        setMustInputTextViewTip(R.id.estate_head_tv, R.id.estate_head_title_tv, R.id.estate_tv, "projectId");//楼盘
        setMustInputEditViewDecimalsTip(R.id.acreage_head_tv, R.id.acreage_head_title_tv, R.id.acreage, "bulidAcreage");
        setMustInputEditViewDecimalsTip(R.id.inside_acreage_head_tv, R.id.inside_acreage_head_title_tv, R.id.inside_acreage, "useAcreage");
        setMustInputEditViewDecimalsTip(R.id.price_head_tv, R.id.price_head_title_tv, R.id.price, "totalePrice");
        setMustInputEditViewDecimalsTip(R.id.unit_price_head_tv, R.id.unit_price_head_title_tv, R.id.unit_price, "unitPrice");
        setMustInputEditViewDecimalsTip(R.id.less_price_head_tv, R.id.less_price_head_title_tv, R.id.less_price, "limtPrice");
        setMustInputTextViewTip(R.id.status_head_tv, R.id.status_head_title_tv, R.id.status_tv, "stauts");
        setMustInputTextViewTip(R.id.house_type_head_tv, R.id.house_type_head_title_tv, R.id.house_type_tv, "room");

        setMustInputTextViewTip(R.id.oritation_head_tv, R.id.oritation_head_title_tv, R.id.oritation_tv, "orientation");
        setMustInputTextViewTip(R.id.decoration_head_tv, R.id.decoration_head_title_tv, R.id.decoration_tv, "renovation");
        setMustInputTextViewTip(R.id.floor_head_tv, R.id.floor_head_title_tv, R.id.floor_tv, "infloot");
        // Check boxes get only a star and no red or grey tracking, since a box always has a state.
        if (StringUtil.checkIsListHas("isKey", publishResourceOptionEntity.requiredList)) {
            isKeyCheckHeadTv.setText("*");
        }

        setMustInputTextViewTip(R.id.look_time_head_tv, R.id.look_time_head_title_tv, R.id.look_time_tv, "lookHouse");
        setMustInputTextViewTip(R.id.pay_type_head_tv, R.id.pay_type_head_title_tv, R.id.pay_type_tv, "applyType");
        setMustInputEditViewDecimalsTip(R.id.edit_tax_head_tv, R.id.edit_tax_head_title_tv, R.id.edit_tax, "taxation");

        setMustInputTextViewTip(R.id.brokerage_head_tv, R.id.brokerage_head_title_tv, R.id.brokerage_tv, "commissionType");
        setMustInputTextViewTip(R.id.cur_status_head_tv, R.id.cur_status_head_title_tv, R.id.cur_status_tv, "currentStauts");

        if (StringUtil.checkIsListHas("isOnly", publishResourceOptionEntity.requiredList)) {
            isSingleHeadTv.setText("*");
        }

        setMustInputTextViewTip(R.id.property_head_tv, R.id.property_head_title_tv, R.id.property_tv, "propertyType");

        if (StringUtil.checkIsListHas("loan", publishResourceOptionEntity.requiredList)) {
            isLoanCheckHeadTv.setText("*");
        }

        if (StringUtil.checkIsListHas("label", publishResourceOptionEntity.requiredList)) {
            multiLineGroupViewHeadTv.setText("*");
        }


        setMustInputEditView(R.id.edit_name_head_tv, R.id.edit_name_head_title_tv, R.id.edit_name, "customerName");
        setMustInputEditView(R.id.edit_phone_head_tv, R.id.edit_phone_head_title_tv, R.id.edit_phone, "customerTel");
        // Runs once all required fields are registered, so the banner reflects the loaded form.
        checkIsShowTopCompleteLayout();
    }

    /**
     * View ids of registered required fields. checkIsShowTopCompleteLayout reads their text to
     * decide the banner.
     */
    public List<Integer> redPointIds = new ArrayList<Integer>();

    /**
     * pointId,点ID
     * titleId,标题ID
     * contentId,内容ID，用于判断
     * key,必填ID如果等于
     **/
    private void setMustInputTextViewTip(int pointId, int titleId, final int contentId, String key) {
        // Does nothing before the option reply arrives.
        if (publishResourceOptionEntity == null) {
            return;
        }
        // A required field gets a star, is registered for the banner, and is coloured now and
        // again on every text change. A field that is not required has its star cleared.
        if (StringUtil.checkIsListHas(key, publishResourceOptionEntity.requiredList)) {
            ((TextView) findViewById(pointId)).setText("*");
            redPointIds.add(contentId);
            String contentValue = ((TextView) findViewById(contentId)).getText().toString();
            // Empty text shows the star and title red; any text shows them in c3.
            if (StringUtil.empty(contentValue)) {
                ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
            } else {
                ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
            }
            ((TextView) findViewById(contentId)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recolours and rechecks the banner on each change; picker setText calls also
                    // pass through here.
                    if (s.length() > 0) {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));

                        checkIsShowTopCompleteLayout();
                    } else {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                        checkIsShowTopCompleteLayout();
                    }
                }
            });
        } else {
            ((TextView) findViewById(pointId)).setText("");
        }
    }

    /**
     * pointId,点ID
     * titleId,标题ID
     * contentId,内容ID，用于判断
     * key,必填ID如果等于
     **/
    private void setMustInputEditViewDecimalsTip(int pointId, int titleId, final int contentId, String key) {
        // Does nothing before the option reply arrives.
        if (publishResourceOptionEntity == null) {
            return;
        }
        // A required decimal field gets a star, is registered for the banner, and is coloured now
        // and on every change.
        if (StringUtil.checkIsListHas(key, publishResourceOptionEntity.requiredList)) {
            ((TextView) findViewById(pointId)).setText("*");
            redPointIds.add(contentId);

            EditViewDecimals editViewDecimals = (EditViewDecimals) findViewById(contentId);
            String contentValue = editViewDecimals.getText().toString();
            if (StringUtil.empty(contentValue)) {
                ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
            } else {
                ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
            }
            // EditViewDecimals reports changes through its own callback rather than a TextWatcher,
            // and the callback recolours and rechecks the banner.
            editViewDecimals.setTextChangeCallBack(new EditViewDecimals.EditViewDecimalsTextChangeCallback() {
                @Override
                public void callback(String str) {

                    if (str.length() > 0) {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                        checkIsShowTopCompleteLayout();
                    } else {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                        checkIsShowTopCompleteLayout();
                    }
                }
            });
        } else {
            ((TextView) findViewById(pointId)).setText("");
        }
    }

    /**
     * pointId,点ID
     * titleId,标题ID
     * contentId,内容ID，用于判断
     * key,必填ID如果等于
     **/
    private void setMustInputEditView(int pointId, int titleId, final int contentId, String key) {
        // Does nothing before the option reply arrives.
        if (publishResourceOptionEntity == null) {
            return;
        }
        // A required owner field gets a star, is registered for the banner, and is coloured now
        // and on every change through a TextWatcher.
        if (StringUtil.checkIsListHas(key, publishResourceOptionEntity.requiredList)) {
            ((TextView) findViewById(pointId)).setText("*");
            redPointIds.add(contentId);
            EditText editText = (EditText) findViewById(contentId);
            String contentValue = editText.getText().toString();
            if (StringUtil.empty(contentValue)) {
                ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
            } else {
                ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));

                        checkIsShowTopCompleteLayout();
                    } else {
                        ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                        checkIsShowTopCompleteLayout();
                    }
                }
            });
        } else {
            ((TextView) findViewById(pointId)).setText("");
        }
    }

    /**
     * Shows the banner while any registered field is empty. With three registered fields and one
     * blank, it is visible.
     */
    private void checkIsShowTopCompleteLayout() {
        showTopCompleteTipLayout = false;
        for (Integer id : redPointIds) {
            String text = ((TextView) findViewById(id)).getText().toString();
            if (text.length() <= 0) {
                showTopCompleteTipLayout = true;
            }
        }
        if (showTopCompleteTipLayout) {
            completeTipsTopLy.setVisibility(View.VISIBLE);
        } else {
            completeTipsTopLy.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the required fields in form order and stops at the first empty one with a toast,
     * sending nothing. If all pass, it posts every value with new picture files to
     * URL_EDIT_HOUSE_RESOURCE.
     */
    public void submit(View v) {
        // Does nothing until the option reply has set up the form.
        if (publishResourceOptionEntity == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
        // Pictures count as present if either new local paths or server images remain.
        if (Bimp.drr.size() <= 0 && houseImages.size() <= 0 && (StringUtil.checkIsListHas("images", publishResourceOptionEntity.requiredList))) {
            GlobalApplication.showToast(getResources().getString(R.string.please_sel_pic));
            return;
        }
        ArrayList<String> fileList = new ArrayList<String>();
        // Each picked path maps to the copy saved under ImageFileUtils.SDPATH, e.g. a path ending
        // in abc.jpg becomes SDPATH plus abc.JPEG.
        for (int index = 0; index < Bimp.drr.size(); index++) {
            String path = Bimp.drr.get(index);
            String photoName = path.substring(Bimp.drr.get(index).lastIndexOf("/") + 1, Bimp.drr.get(index).lastIndexOf("."));
            String filepath = ImageFileUtils.SDPATH + photoName + ".JPEG";
            fileList.add(ImageFileUtils.SDPATH + photoName + ".JPEG");
        }

        //文件上传对象
        Map<String, File> mapFile = null;
        // mapFile stays null when no pictures were added. Otherwise the files are keyed file1,
        // file2 and so on in Bimp.drr order.
        if (Bimp.drr.size() > 0) {
            mapFile = new HashMap<String, File>();
            for (int index = 1; index <= fileList.size(); index++) {
                File file = new File(fileList.get(index - 1));
                mapFile.put("file" + index, file);
            }
        }

        //需要删除的图片ID拼接
        String ids = delHouseImagesIds.toString();
        // A list of ids 12 and 34 prints as [12, 34] and becomes 12,34; an empty list prints as []
        // and becomes an empty string.
        ids = (ids.length() > 0) ? ids.substring(1, ids.length() - 1).replaceAll(" ", "") : ids;
        map.put("delteIds", ids); //需要删除的图片ID
        map.put("forSaleId", salesId); //房源ID
        // The required check reads the view text, but the value sent is the type stored by
        // SelSourceType or the record.
        if (StringUtil.empty(sourceTypeTv.getText().toString()) && StringUtil.checkIsListHas("houseType", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips1));
            return;
        }
        map.put("houseType", publishResourceOptionEntity.houseEditDataEntity.houseType);//房屋类型

        if (StringUtil.empty(publishResourceOptionEntity.houseEditDataEntity.houseTypeTwo) && StringUtil.checkIsListHas("houseTypeTwo", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips2));
            return;
        }
        map.put("houseTypeTwo", publishResourceOptionEntity.houseEditDataEntity.houseTypeTwo);//建筑类型

        // projectId comes from the record or the estate picker, not from the estate view text.
        if (StringUtil.empty(projectId) && StringUtil.checkIsListHas("projectId", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips3));
            return;
        }
        map.put("projectId", projectId);
        map.put("projectStr", projectName);

        String acreageStr = acreage.getText().toString();
        if (StringUtil.empty(acreageStr) && StringUtil.checkIsListHas("bulidAcreage", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips4));
            return;
        }
        map.put("bulidAcreage", acreageStr);//建筑面积

        String inacreageStr = insideAcreage.getText().toString();
        if (StringUtil.empty(inacreageStr) && StringUtil.checkIsListHas("useAcreage", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips5));
            return;
        }
        map.put("useAcreage", inacreageStr);
        String priceStr = price.getText().toString();
        if (StringUtil.empty(priceStr) && StringUtil.checkIsListHas("totalePrice", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips4));
            return;
        }
        map.put("totalePrice", priceStr);
        String unitPriceStr = unitPriceEt.getText().toString();
        if (StringUtil.empty(unitPriceStr) && StringUtil.checkIsListHas("unitPrice", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips6));
            return;
        }
        map.put("unitPrice", unitPriceStr);//单价
        String lessPriceStr = lessPrice.getText().toString();
        if (StringUtil.empty(lessPriceStr) && StringUtil.checkIsListHas("limtPrice", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips7));
            return;
        }
        map.put("limtPrice", lessPriceStr);

        String statusStr = statusTv.getText().toString();
        if (StringUtil.empty(statusStr) && StringUtil.checkIsListHas("stauts", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips8));
            return;
        }
        map.put("stauts", statusStr);

        // Checks the buildName field rather than the view, so a building added through code 220
        // counts once its name is returned.
        if (StringUtil.empty(buildName) && StringUtil.checkIsListHas("buildName", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_house_tip1));
            return;
        }
        map.put("buildName", buildName);
        map.put("buildNo", buildNo);

        if (StringUtil.empty(roomName) && StringUtil.checkIsListHas("roomName", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_house_tip2));
            return;
        }
        map.put("roomName", roomName);

        if ((StringUtil.empty(selRoom) || StringUtil.empty(selOffice) || StringUtil.empty(selToilet)) &&
                StringUtil.checkIsListHas("room", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips6));
            return;
        }
        // Drops the last character of each, so a value built as a count plus a one-character unit
        // sends only the count.
        map.put("room", selRoom.substring(0, selRoom.length() - 1));
        map.put("hall", selOffice.substring(0, selOffice.length() - 1));
        map.put("wc", selToilet.substring(0, selToilet.length() - 1));
        String oritationStr = oritationTv.getText().toString();
        if (StringUtil.empty(oritationStr) && StringUtil.checkIsListHas("orientation", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips7));
            return;
        }
        map.put("orientation", oritationStr);
        String decoStr = decorationTv.getText().toString();
        if (StringUtil.empty(decoStr) && StringUtil.checkIsListHas("renovation", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips8));
            return;
        }
        map.put("renovation", decoStr);

        String floerStr = floorTv.getText().toString();
        // A floor text shorter than 3 characters cannot hold the form n/m, so it fails the
        // required check.
        if ((StringUtil.empty(floerStr) || floerStr.length() < 3) && StringUtil.checkIsListHas("infloot", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips9));
            return;
        }

        // Splits the shown text, e.g. -2/30 sends infloot -2 and floot 30.
        if (StringUtil.notEmpty(floerStr) && !"/".equals(floerStr)) {
            String[] str = floerStr.split("/");
            map.put("infloot", str[0]);
            map.put("floot", str[1]);
        }

        // The key flag and number are sent whatever the required list says.
        map.put("isKey", isHasKey);
        map.put("keyCode", editKeyNum.getText().toString());
        String lookTime = lookTimeTv.getText().toString();
        if (StringUtil.empty(lookTime) && StringUtil.checkIsListHas("lookHouse", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips10));
            return;
        }
        map.put("lookHouse", lookTime);
        String oldPayStr = payTypeTv.getText().toString();
        if (StringUtil.empty(oldPayStr) && StringUtil.checkIsListHas("applyType", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips10));
            return;
        }
        String ownerGetFull = "";
        // Maps the shown pay type name back to its option value; it stays empty when no name
        // matches.
        for (OptionValueEntity entity : publishResourceOptionEntity.payTypeEntities) {
            if (oldPayStr.equals(entity.name)) {
                ownerGetFull = entity.value;
            }
        }
        ownerGetFull = "" + ownerGetFull;
        map.put("applyType", ownerGetFull);//付税
        String editTaxStr = editTax.getText().toString();
        // An empty tax is sent as "0" unless tax is required, in which case submit stops.
        if (StringUtil.empty(editTaxStr)) {
            if (StringUtil.checkIsListHas("taxation", publishResourceOptionEntity.requiredList)) {
                GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips11));
                return;
            } else {
                editTaxStr = "0";
            }
        }
        map.put("taxation", editTaxStr);
        String brokerageStr = brokerageTv.getText().toString();
        if (StringUtil.empty(brokerageStr) && StringUtil.checkIsListHas("commissionType", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips12));
            return;
        }
        map.put("commissionType", brokerageStr);//经纪人待遇
        String curStatusStr = curStatusTv.getText().toString();
        if (StringUtil.empty(curStatusStr) && StringUtil.checkIsListHas("currentStauts", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips13));
            return;
        }
        map.put("currentStauts", curStatusStr);
        // Single-listing dates and deposit are sent only while the box is checked.
        if (isSingleCheckBox.isChecked()) {
            map.put("isOnly", "1");//一手
            map.put("stratTime", startTimeTv.getText().toString());
            map.put("endTime", endTimeTv.getText().toString());
            map.put("depositMoney", singleCost.getText().toString());
        } else {
            map.put("isOnly", "0");
        }

        // An unchecked box and an empty amount both send "0".
        if (isLoanCheckBox.isChecked()) {
            String loan = (StringUtil.empty(editSurplusLoan.getText().toString())) ? "0" : editSurplusLoan.getText().toString();
            map.put("loan", loan);//是否能承载商业按揭
        } else {
            map.put("loan", "0");
        }

        String propertyTypeStr = propertyTv.getText().toString();
        if (StringUtil.empty(propertyTypeStr) && StringUtil.checkIsListHas("propertyType", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips14));
            return;
        }
        map.put("propertyType", propertyTypeStr);// 产权性质

        // Joins the checked labels with @, e.g. [A, B] becomes A@B, the format setData splits when
        // loading.
        String descStr = labelMultiGroup.GetCheckListString().toString().trim().replace("[", "").replace("]", "").replaceAll(",", "@").replaceAll(" ", "");
        if (StringUtil.empty(descStr) && StringUtil.checkIsListHas("label", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips11));
            return;
        }
        map.put("label", descStr);

        //房源属性
        String houseAttrStr = houseAttrMultiGroup.GetSingleCheckString().toString();
        String propContent = "";
        for (OptionValueEntity entity : publishResourceOptionEntity.houseAttrEntities) {
            if (houseAttrStr.equals(entity.name)) {
                propContent = entity.value;
            }
        }
        if (StringUtil.empty(propContent)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips14));
            return;
        }
        map.put("isPrivateStr", propContent);//房源属性

        // Owner fields are sent only when the record allows owner editing; either empty field
        // blocks submit when the name or phone is required.
        if (publishResourceOptionEntity.houseEditDataEntity.isEditCustomer == 1) {
            String ownerNameStr = editName.getText().toString();
            String ownerMobileStr = editPhone.getText().toString().replaceAll(" ", "");
            if ((StringUtil.empty(ownerNameStr) || StringUtil.empty(ownerMobileStr)) && (StringUtil.checkIsListHas("customerName", publishResourceOptionEntity.requiredList)
                    ||
                    StringUtil.checkIsListHas("customerTel", publishResourceOptionEntity.requiredList))) {
                GlobalApplication.showToast(getResources().getString(R.string.owner_name_or_phone_empty_err));
                return;
            }
            map.put("customerName", ownerNameStr);
            map.put("customerTel", ownerMobileStr);
        }
        map.put("phoneType", "android");//类型
        MobclickAgent.onEvent(this, "house_mine_edit");
        // The reply comes back through callbackSuccess under the URL_EDIT_HOUSE_RESOURCE branch.
        ajax(Define.URL_EDIT_HOUSE_RESOURCE, map, mapFile, true);
    }


    /**
     * Handles every reply by URL prefix, testing the branches in order. Any exception is printed
     * and that reply is ignored.
     */
    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            // The option reply carries nested JSON strings. Each one is parsed into its entity
            // list only when it is not empty and not "[]", so the entity's own default stays
            // otherwise.
            if (url.startsWith(Define.URL_GET_HOUSE_RESOURCE_EDIT_OPTION)) {
                PublishResourceOptionEntity entity = JSONHelper.parseObject(json.toString(), PublishResourceOptionEntity.class);
                if (StringUtil.notEmpty(entity.houseTypes) && !"[]".equals(entity.houseTypes)) {
                    entity.houseTypeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(entity.houseTypes, ArrayList.class, OptionValueEntity.class);
                }

                if (StringUtil.notEmpty(entity.houseTypesTwo) && !"[]".equals(entity.houseTypesTwo)) {
                    entity.buildingTypeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(entity.houseTypesTwo, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(entity.props) && !"[]".equals(entity.props)) {
                    entity.houseAttrEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(entity.props, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(entity.applyTypes) && !"[]".equals(entity.applyTypes)) {
                    entity.payTypeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(entity.applyTypes, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(entity.data) && !"[]".equals(entity.data)) {
                    entity.houseEditDataEntity = JSONHelper.parseObject(entity.data, HouseEditDataEntity.class);
                }
                if (StringUtil.notEmpty(entity.photos) && !"[]".equals(entity.photos)) {
                    entity.photosEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(entity.photos, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(entity.propContents) && !"[]".equals(entity.propContents)) {
                    entity.houseAttrTipsEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(entity.propContents, ArrayList.class, OptionValueEntity.class);
                }
                // Tips are loaded before initData, which does not touch them.
                quickAdapter.addAllBeforeClean(entity.houseAttrTipsEntities);
                initData(entity);
            } else if (url.startsWith(Define.URL_PUBLISH_HOUSE_RESOURCE)) {
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                JSONObject jsonObject = new JSONObject(json.toString());
                if (!jsonObject.isNull("salesId")) {

                    int sId = jsonObject.getInt("salesId");
                    Intent intent = new Intent(this, PublishHouseResourceOrCustomerSuccessActivity.class);
                    intent.putExtra("type", 0);//房源
                    intent.putExtra("salesId", sId);
                    startActivity(intent);
                    finish();
                }
            } else if (url.startsWith(Define.URL_EDIT_HOUSE_RESOURCE)) {
                GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_json_save_success));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);

                if(goToPublishCoorparation){
                    Intent intent = new Intent(this, PublishHouseResourceCooperationActivity.class);
                    intent.putExtra("salesId",salesId);
                    startActivityForResult(intent,110);
                }else if(goToPublishXfjWeb){
                    Intent intent = new Intent(this,PublishHouseToXfjWebActivity.class);
                    intent.putExtra("salesId",salesId);
                    startActivityForResult(intent,110);
                }else{
                    setResult(RESULT_OK);
                    finish();
                }

            } else if (url.startsWith(Define.URL_GET_RIDGEPOLE)) {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("builds")) {
                    ridgepoleEntities = (List<RidgepoleEntity>) JSONHelper.parseCollection(jsonObject.getString("builds"), ArrayList.class, RidgepoleEntity.class);
                    ridgepoleData = new ArrayList<>();
                    for (RidgepoleEntity entity : ridgepoleEntities) {
                        CommonSelEntity temp = new CommonSelEntity(entity.buildName, false);
                        //初始化roomNum
                        if (buildName.equals(entity.buildName)) {
                            buildNo = entity.buildNo;
                            temp.isSelected = true;
                            loadRoomNum(buildNo);
                        }
                        ridgepoleData.add(temp);
                    }
                }

                // Read only when the key exists; otherwise the earlier value stays.
                if(jsonObject.has("isAllowCreateBuilding")){
                    isAllowCreateBuilding = jsonObject.getInt("isAllowCreateBuilding");
                }
            } else if (url.startsWith(Define.URL_GET_ROOM_NUM)) {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("rooms")) {
                    roomEntities = (List<RoomEntity>) JSONHelper.parseCollection(jsonObject.getString("rooms"), ArrayList.class, RoomEntity.class);
                    roomData = new ArrayList<>();
                    for (RoomEntity entity : roomEntities) {
                        CommonSelEntity temp = new CommonSelEntity(entity.roomNumber, false);
                        if (roomName.equals(entity.roomNumber)) {
                            temp.isSelected = true;
                        }
                        roomData.add(temp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshing here also redraws the grid after returning from the picture picker or the
     * preview.
     */
    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged(); // 刷新图片网格
        }
        super.onResume();
    }

    // 监听虚拟键盘
    private void setEditTextListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                totalPriceEditText.setCursorVisible(false);
                unitPriceEditText.setCursorVisible(false);
                acreageEditText.setCursorVisible(false);
                editName.setCursorVisible(false);
                editPhone.setCursorVisible(false);
                insideAcreageEditText.setCursorVisible(false);
                // setOnTouchListener replaces any earlier listener, so repeated keyboard hides do
                // not stack listeners.
                totalPriceEditText.setOnTouchListener(new MyEditViewDecimalsOnTouchListener(totalPriceEditText));
                unitPriceEditText.setOnTouchListener(new MyEditViewDecimalsOnTouchListener(unitPriceEditText));
                acreageEditText.setOnTouchListener(new MyEditViewDecimalsOnTouchListener(acreageEditText));
                insideAcreageEditText.setOnTouchListener(new MyEditViewDecimalsOnTouchListener(insideAcreageEditText));

                editName.setOnTouchListener(new MyEditViewOnTouchListener(editName));
                editPhone.setOnTouchListener(new MyEditViewOnTouchListener(editPhone));

            }
        });
    }

    // 网格适配器
    public class GridAdapter extends BaseAdapter {
        /**
         * Inflates one grid cell per picture, with the server images first, then the local
         * Bimp.bmp bitmaps, then an add cell while the total is below maxSel.
         */
        private LayoutInflater inflater;
        /**
         * -1 means no cell selected; it changes only through setSelectedPosition.
         */
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * For example, 10 server and 3 local pictures give 14 cells with the add cell last, and 12
         * server and 6 local give 18 cells with no add cell.
         */
        @Override
        public int getCount() {
            if (Bimp.bmp.size() + houseImages.size() >= maxSel) {
                gridCount = houseImages.size() + Bimp.bmp.size();
            } else {
                gridCount = houseImages.size() + Bimp.bmp.size() + 1;
            }
            return gridCount;
        }

        @Override
        public Object getItem(int position) {

            if (position < houseImages.size()) {
                return houseImages.get(position);
            } else {
                return Bimp.bmp.get(position - houseImages.size());
            }

        }

        @Override
        public long getItemId(int position) {
            // Every cell reports id 0; clicks are told apart by position.
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Inflates a new cell on every call without reusing convertView, so each cell gets a fresh
         * height and image.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.item_published_grida, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) itemView.findViewById(R.id.item_grida_image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);//显示铺满
            //设置动态的高度
            int holderHeight = (int) ((CommonUtil.ScreenHelper.screenWidth() / 4) * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, holderHeight);
            holder.image.setLayoutParams(layoutParams);

            if (position < houseImages.size()) {
                // Server images are requested with a resize query whose width equals the cell
                // height.
                GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + houseImages.get(position) + "?x-oss-process=image/resize,w_" + holderHeight, holder.image);
            } else {
                if (position < Bimp.bmp.size() + houseImages.size()) {
                    holder.image.setImageBitmap(Bimp.bmp.get(position - houseImages.size()));
                } else { // 最后一格为添加按钮
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.icon_plus_add_pic));
                }
            }
            return itemView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * Sets up the picture grid and its click routing, plus the attribute tips list.
     */
    private void initAdapter() {
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell's position equals the picture count. It exists only below maxSel,
                // so this branch is reached only while more pictures fit.
                if (position == Bimp.bmp.size() + houseImages.size()) {
                    // Caps the picker at the room left, e.g. 18 minus 10 server images allows 8
                    // local ones.
                    Bimp.setMaxSel(maxSel - houseImages.size());
                    Intent intent = new Intent(EditHouseResourceActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 550);
                } else {//预览网络和本地图片
                    // Preview gets the tapped position and the server paths. It returns with
                    // result 411 when all were removed or 410 with the remaining list.
                    Intent intent = new Intent(EditHouseResourceActivity.this, NetWorkAndLocalPicturePreviewActivity.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("list", houseImages);
                    startActivityForResult(intent,410);
                }
            }
        });
        // Each tip row shows the option name as its title and the option value as its detail.
        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.publish_house_resource_tips_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item) {
                helper.setText(R.id.title_tv, item.name);
                helper.setText(R.id.detail_tv, item.value);
            }
        };
        noScollList.setAdapter(quickAdapter);
    }

    /**
     * Routes each child result by request code. The picture cases also update selectPicLy, and
     * onResume redraws the grid afterwards.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 220:
                // Add-building result: only the name comes back, and the reloaded list supplies
                // buildNo by name match.
                if(resultCode == RESULT_OK){
                    buildName = data.getStringExtra("buildName");
                    ridgepoleTv.setText(buildName);
                    String api = Define.URL_GET_RIDGEPOLE + "?projectId=" + projectId;
                    ajax(api, null, false);
                }
                break;
            case 410: {//查看网络图片后返回刷新
                // 411 means every server picture was removed: all their photo ids are queued for
                // deletion and the list is emptied.
                if(resultCode == 411){
                    //全部删除
                    delImageList.addAll(houseImages);
                    for (String photoItem : houseImages) {
                        for (OptionValueEntity entity : publishResourceOptionEntity.photosEntities) {
                            if (photoItem.equals(entity.imgUrl)) {
                                delHouseImagesIds.add(entity.photoId);
                            }
                        }
                    }
                    houseImages.clear();
                }else if(resultCode == 410){
                    ArrayList<String> removedList = data.getStringArrayListExtra("delImageList");
                    delImageList.addAll(removedList);
                    for (String photoItem : removedList) {
                        for (OptionValueEntity entity : publishResourceOptionEntity.photosEntities) {
                            if (photoItem.equals(entity.imgUrl)) {
                                delHouseImagesIds.add(entity.photoId);
                            }
                        }
                    }
                    houseImages = data.getStringArrayListExtra("list");
                    adapter.notifyDataSetChanged();
                }

                // Same picture hint rule as setMustInputItem, rechecked after removals.
                if (StringUtil.checkIsListHas("images", publishResourceOptionEntity.requiredList)) {
                    if (houseImages.size() > 0 || Bimp.bmp.size() > 0) {
                        selectPicLy.setVisibility(View.GONE);
                    } else {
                        selectPicLy.setVisibility(View.VISIBLE);
                    }
                } else {
                    selectPicLy.setVisibility(View.GONE);
                }
            }
            break;
            case REQUEST_CONTACT:
                // Contact result handling needs a data intent; without one the method returns
                // before calling super.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    getPhoneContacts(data);
                }
                break;
            case 310:
                // The calendar returns its range with result code 310 as yyyy-MM-dd strings; a
                // parse error is printed and the previous range stays.
                if (resultCode == 310) {
                    try {
                        startDate = StringConverToDate(data.getExtras().getString("startDate"));
                        endDate = StringConverToDate(data.getExtras().getString("endDate"));
                        startTime = data.getExtras().getString("startDate");
                        endTime = data.getExtras().getString("endDate");
                        // Cutting the first 5 characters drops the year and dash, so yyyy-MM-dd
                        // shows as MM-dd.
                        startTimeTv.setText(startTime.substring(5, startTime.length()));
                        endTimeTv.setText(endTime.substring(5, endTime.length()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
            case 600:
                // Estate result: a new project replaces projectId and projectName.
                if (resultCode == 600) {
                    if (data.hasExtra("entity")) {
                        estateEntity = (EstateEntity) data.getSerializableExtra("entity");
                        projectId = estateEntity.projectId;
                        projectName = estateEntity.projectName;
                        estateTv.setText(estateEntity.projectName);
                        //如果换了楼盘需要清空楼栋和房号
                        ridgepoleTv.setText("");
                        // The old building and room belong to the previous estate, so they are
                        // cleared before the new building list loads.
                        buildNo = "";
                        buildName = "";
                        roomName = "";
                        if (roomData != null) {
                            roomData.clear();
                        }
                        houseNum.setText("");
                        loadRidgepoleData(estateEntity.projectId);
                    }
                }
                break;
            case 550:
                // Result 100 brings several paths in Bimp.drrTemp. Each is appended to Bimp.drr,
                // decoded and saved under its base name for submit to upload.
                if (resultCode == 100) {
                    for (int index = 0; index < Bimp.drrTemp.size(); index++) {
                        Bimp.drr.add(Bimp.drrTemp.get(index));
                        String path = Bimp.drrTemp.get(index);
                        try {
                            bm = Bimp.revitionImageSize(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Removing the just-added path keeps Bimp.drr and Bimp.bmp the same
                            // length when a decode fails.
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            continue;
                        }
                        Bimp.bmp.add(bm);
                        String photoName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, "" + photoName);
                        // Bimp.max is raised by one for each picture added in this batch.
                        Bimp.max += 1;
                        adapter.notifyDataSetChanged();
                    }

                    if (StringUtil.checkIsListHas("images", publishResourceOptionEntity.requiredList)) {
                        if (houseImages.size() > 0 || Bimp.bmp.size() > 0) {
                            selectPicLy.setVisibility(View.GONE);
                        } else {
                            selectPicLy.setVisibility(View.VISIBLE);
                        }
                    } else {
                        selectPicLy.setVisibility(View.GONE);
                    }

                } else if (resultCode == 550) {
                    // Result 550 returns one path, added only while fewer local paths are held than
                    // maxSel minus the server pictures.
                    if (data.hasExtra("path")) {
                        String path = data.getStringExtra("path");
                        if (Bimp.drr.size() < maxSel - houseImages.size()) {
                            Bimp.drr.add(path);
                            // hadSel counts the picked picture and is lowered again if decoding
                            // fails; that break leaves the switch, so nothing is saved.
                            Bimp.hadSel++;
                            try {
                                bm = Bimp.revitionImageSize(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.drr.size() - 1);
                                Bimp.hadSel--;
                                break;
                            }
                            Bimp.bmp.add(bm);
                            String photoName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            ImageFileUtils.saveBitmap(bm, "" + photoName);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // The cooperation or distribution screen has returned, and the edit ends with
            // RESULT_OK whatever that screen's result was.
            case 110://分享完成回到房源列表
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
        // Runs for every request code except a contact result without data, which returns earlier.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param date 日期
     * @method 日期转换为String
     */
    public static String DateConverToString(Date date) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * @param dateString 日期字符串
     * @method 字符串转换为Date
     */
    public static Date StringConverToDate(String dateString) throws Exception {
        // Throws ParseException for text not in yyyy-MM-dd form; the calendar case catches it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.parse(dateString);

    }

    @Override
    protected void onDestroy() {
        // Bimp keeps picked pictures in static lists, so they are cleared here to let the next
        // screen start empty.
        Bimp.removeAllData();
        super.onDestroy();
    }

    /**
     * @method 读取本机联系人
     */
    private void getPhoneContacts(Intent data) {
        Cursor cursor = null;
        try {
            // managedQuery ties the cursor to the activity's lifecycle.
            cursor = this.managedQuery(data.getData(), null, null, null, null);

            // An empty result shows the contacts permission tip.
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            } else {
                GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The cursor is closed by hand only below SDK 14; from then on the activity
                // manages cursors from managedQuery.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the cursor of the wrapped field on press. Returning false lets the field still take
     * focus and handle the touch itself.
     */
    private class MyEditViewDecimalsOnTouchListener implements View.OnTouchListener {
        private EditViewDecimals view;

        public MyEditViewDecimalsOnTouchListener(EditViewDecimals view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.view.setCursorVisible(true);
            }
            return false;
        }
    }

    /**
     * Same as above for plain EditText owner fields.
     */
    private class MyEditViewOnTouchListener implements View.OnTouchListener {
        private EditText view;

        public MyEditViewOnTouchListener(EditText view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.view.setCursorVisible(true);
            }
            return false;
        }
    }

}
