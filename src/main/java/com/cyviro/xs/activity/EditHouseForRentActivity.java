/*
 * Drives a form that publishes a new rental listing or edits an existing one, choosing the mode by
 * whether a rentId extra arrives. onCreate requests option data from the server; callbackSuccess
 * parses the JSON option lists and hands them to initData, which fills the pickers, snapshots the
 * starting values and, in edit mode, writes the listing into the views through setData. Estate,
 * building and room choices chain: choosing an estate loads its buildings, and choosing a building
 * loads its rooms. Photos mix online URLs in houseImages with local picks held in Bimp's static
 * lists, which submit turns into upload files, while checkBackOption compares the views with the
 * loaded snapshot before leaving.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CancelEditTipsDialog;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.EstateEntity;
import com.cyviro.xs.entity.HouseFalicityEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.entity.PublishRentHouseOptionEntity;
import com.cyviro.xs.entity.RidgepoleEntity;
import com.cyviro.xs.entity.RoomEntity;
import com.cyviro.xs.popupwindow.ChooseHouseFloorPopWin;
import com.cyviro.xs.popupwindow.ChooseHouseTypePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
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

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 租房发布/编辑
 */

@RuntimePermissions
public class EditHouseForRentActivity extends BaseQueryActivity {

    @BindView(R.id.topbar_go_back_btn)///<返回
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)///<标题
    TextView topbarTitle;
    ///////////////////////////////////
    @BindView(R.id.share_btn)///<分享
    ImageButton shareBtn;
    @BindView(R.id.sel_contract_btn)////<导入通讯录
    ImageButton selContractBtn;

    /////////////
    @BindView(R.id.source_type_head_tv)///<房源类型必填项标识
    TextView sourceTypeHeadTv;
    @BindView(R.id.source_type_head_title_tv)///<房源类型必填项标识内容
    TextView sourceTypeHeadTitleTv;
    @BindView(R.id.source_type_tv)///<房源类型
    TextView sourceTypeTv;

    @BindView(R.id.id_tv)///<房源ID内容
    TextView houseIdTv;
    @BindView(R.id.estate_head_tv)///<所属楼盘必填项标识
    TextView estateHeadTv;
    @BindView(R.id.estate_head_title_tv)///<所属楼盘必填项标识内容
    TextView estateHeadTitleTv;
    @BindView(R.id.estate_tv)///<所属楼盘
    TextView estateTv;
    //////////////////////////////////////
    @BindView(R.id.ridgepole_head_tv)///<楼栋必填项标识
    TextView ridgepoleHeadTv;///<楼栋
    @BindView(R.id.ridgepole_head_title_tv)///<楼栋
    TextView ridgepoleHeadTitleTv;///<楼栋
    @BindView(R.id.ridgepole_tv)///<楼栋
    TextView ridgepoleTv;///<楼栋
    /////////////////////////////////////
    @BindView(R.id.house_num_head_tv)///<房号必填项标识
    TextView houseNumHeadTv;
    @BindView(R.id.house_num_head_title_tv)///<房号必填项标识
    TextView houseNumHeadTitleTv;
    @BindView(R.id.house_num)///<房号
    TextView houseNum;
    ///////////////////////////////////////
    @BindView(R.id.acreage_head_tv)///<面积必填标识
    TextView acreageHeadTv;
    @BindView(R.id.acreage_head_title_tv)///<面积必填标识
    TextView acreageHeadTitleTv;
    @BindView(R.id.acreage)///<意向面积
    EditViewDecimals acreage;
    /**
     * Points to the same view as the bound acreage field, looked up again in initView;
     * setUnitPriceCalculate reads its text from here.
     */
    private EditViewDecimals acreageEditText;
    /**
     * Area parsed by setUnitPriceCalculate; it stays null until a non-empty area has been parsed,
     * and keeps its last value if the field is later cleared.
     */
    BigDecimal acreagebd;

    //////////////////////////////////////
    @BindView(R.id.price_head_tv)///<意向价格前面的必填项标识
    TextView priceHeadTv;
    @BindView(R.id.price_head_title_tv)///<意向价格前面的必填项标识内容
    TextView priceHeadTitleTv;
    @BindView(R.id.price)///<意向价格
    EditViewDecimals price;
    /**
     * Points to the same view as the bound price field, looked up again in initView;
     * setUnitPriceCalculate reads the price from here.
     */
    private EditViewDecimals totalPriceEditText;
    /**
     * Price parsed by setUnitPriceCalculate; null until a non-empty price has been parsed.
     */
    BigDecimal totalPrice;
    ///////////////////////////////////////
    @BindView(R.id.status_head_tv)///<房源状态必填项前面的标识
    TextView statusHeadTv;
    @BindView(R.id.status_tv)//<房源状态
    TextView statusTv;
    @BindView(R.id.status_head_title_tv)//<房源状态必填项内容
    TextView statusHeadTitleTv;

    ///////////////////////////////////////
    @BindView(R.id.house_type_head_tv)///<房型必填项前面的标识
    TextView houseTypeHeadTv;
    @BindView(R.id.house_type_head_title_tv)///<房型必填项前面的标识内容
    TextView houseTypeHeadTitleTv;
    @BindView(R.id.house_type_tv)///<房型
    TextView houseTypeTv;
    ///////////////////////////////////////
    @BindView(R.id.oritation_head_tv)///<朝向必填项前面的标识
    TextView oritationHeadTv;
    @BindView(R.id.oritation_head_title_tv)///<朝向必填项前面的标识内容
    TextView oritationHeadTitleTv;
    @BindView(R.id.oritation_tv)///<朝向
    TextView oritationTv;
    ////////////////////////////////////////////
    @BindView(R.id.floor_head_tv)///<楼层必填项前面的标识
    TextView floorHeadTv;
    @BindView(R.id.floor_head_title_tv)///<楼层必填项前面的标识
    TextView floorHeadTitleTv;
    @BindView(R.id.floor_tv)///<楼层
    TextView floorTv;
    /////////////////////////////////////////
    @BindView(R.id.decoration_head_tv)///<装修必填项前面的标识
    TextView decorationHeadTv;
    @BindView(R.id.decoration_head_title_tv)///<装修必填项前面的标识
    TextView decorationHeadTitleTv;
    @BindView(R.id.decoration_tv)///<装修
    TextView decorationTv;

    /////////////////////////////////////////////////
    @BindView(R.id.rent_type_head_tv)///<租赁方式前面的必填标识
    TextView rentTypeHeadTv;
    @BindView(R.id.rent_type_head_title_tv)///<租赁方式前面的必填标识
    TextView rentTypeHeadTitleTv;
    @BindView(R.id.rent_type_tv)///<租赁方式
    TextView rentTypeTv;

    @BindView(R.id.rent_title_head_tv)///<发布标题前面的必填标识
    TextView rentTitleHeadTv;
    @BindView(R.id.rent_title_head_title_tv)///<发布标题前面的必填标识
    TextView rentTitleHeadTitleTv;
    @BindView(R.id.rent_title_tv)///<发布标题
    TextView rentTitleTv;

    @BindView(R.id.label_linearlayout)///<租赁标签添加布局
    LinearLayout labelLinearlayout;
    /**
     * Same row as labelLinearlayout, looked up in initView; setData and the label screen's result
     * rebuild the label chips into it through addLabelView.
     */
    private LinearLayout labelLinearLayout;

    @BindView(R.id.introduce_head_tv)///<简介前面的必填标识
    TextView introduceHeadTv;
    @BindView(R.id.introduce_head_title_tv)///<简介前面的必填标识
    TextView introduceHeadTitleTv;
    @BindView(R.id.introduce_tv)///<简介
    TextView introduceTv;

    @BindView(R.id.facility_head_tv)///<房源特有属前面的必填标识
    TextView facilityHeadTv;
    @BindView(R.id.facility_head_title_tv)///<房源特有属前面的必填标识
    TextView facilityHeadTitleTv;
    @BindView(R.id.house_facility_grid_view)
    NoScrollGridView houseFacilityGridView;
    /**
     * Same grid as houseFacilityGridView; initFalicityAdapter attaches the eight facility toggles
     * to it once the option data has loaded.
     */
    private NoScrollGridView houseFacililyGridView;


    @BindView(R.id.house_attr_head_tv)///<房源系统属性必填标识
    TextView houseAttrHeadTv;
    @BindView(R.id.multiLineGroupView2)///<房源系统属性
    MultiLineGroupView multiLineGroupView2;
    /**
     * Same view as multiLineGroupView2; its single checked string is compared with attrTmp in
     * checkBackOption and matched against houseAttrEntities names in submit to find the
     * isSellerForRent value.
     */
    private MultiLineGroupView houseAttrMultiGroup;

    @BindView(R.id.edit_name_head_tv)///<联系人前面的必填标识
    TextView editNameHeadTv;
    @BindView(R.id.edit_name_head_title_tv)///<联系人前面的必填标识
    TextView editNameHeadTitleTv;
    /**
     * Found in initView rather than bound; getPhoneContacts fills it with the picked contact's
     * name, and setData makes it read-only in edit mode.
     */
    private EditText editName;///<联系人

    @BindView(R.id.edit_phone_head_tv)///<联系方式前面的必填标识
    TextView editPhoneHeadTv;
    @BindView(R.id.edit_phone_head_title_tv)///<联系方式前面的必填标识
    TextView editPhoneHeadTitleTv;
    /**
     * Found in initView rather than bound; its text may contain spaces, which checkBackOption and
     * submit strip before comparing or sending.
     */
    private PhoneNumberEditText editPhone;///<联系方式

    @BindView(R.id.multiLineGroupView_head_tv)///<标签前面的必填标识
    TextView multiLineGroupViewHeadTv;
    @BindView(R.id.multiLineGroupView_head_title_tv)
    TextView multiLineGroupViewHeadTitleTv;
    @BindView(R.id.no_scroll_list_view)
    NoScollList noScrollListView;
    /**
     * Same list as noScrollListView; quickAdapter shows the attribute tips in it.
     */
    private NoScollList noScollList;
    @BindView(R.id.noscrollgridview)///<照片列表
    NoScrollGridView noscrollgridview;
    /**
     * Same grid as noscrollgridview; initAdapter attaches GridAdapter and the add/preview click
     * handling to it.
     */
    private NoScrollGridView noScrollgridview;
    @BindView(R.id.pic_head_tv)
    TextView picHeadTv;
    /////////////////////////
    private GridAdapter adapter; // 自定义的适配器
    /**
     * Relative URLs of online photos; the grid shows them first, prefixed with URL_NEW_HOUSE_IMG,
     * ahead of the local picks in Bimp.bmp.
     */
    private ArrayList<String> houseImages = new ArrayList<>();////<房源照片
    /**
     * Filled with the photoId of each online photo removed in the preview screen; submit sends
     * them comma-joined as delteIds, and any entry makes checkBackOption report a change.
     */
    private ArrayList<String> delHouseImagesIds = new ArrayList<>();////<已删除的房源图片id数组是
    /**
     * Request code for the system contact picker; onActivityResult matches it before the numeric
     * codes used by the other screens.
     */
    private final int REQUEST_CONTACT = 1;
    /**
     * Last compressed bitmap returned by Bimp.revitionImageSize; overwritten for each picked image
     * in the picker result.
     */
    private Bitmap bm;
    /**
     * Cell count last computed by GridAdapter.getCount, including the add tile when present.
     */
    private int gridCount = 0;
    /**
     * Online photo URLs removed through the preview screen, gathered alongside the photoId list.
     */
    private ArrayList<String> delImageList = new ArrayList<>();
    /**
     * Cap on online plus local photos together: at 18 the grid drops its add tile, and the picker
     * is limited to 18 minus the number of online photos.
     */
    private int maxSel = 18;

    ////////////数据
    private List<CommonSelEntity> houseTypeData = new ArrayList<>();///<房源类型
    private List<CommonSelEntity> decorationData = new ArrayList<>();///<装修
    private List<CommonSelEntity> payData = new ArrayList<>();///<付款方式
    private List<CommonSelEntity> oritationData = new ArrayList<>();///<朝向
    private List<CommonSelEntity> lookHouseData = new ArrayList<>();///<看房选择
    private List<CommonSelEntity> propertyTypeData = new ArrayList<>();///<物业类型
    private List<CommonSelEntity> buildingTypeData = new ArrayList<>();///<楼层-楼型
    private List<CommonSelEntity> currentStatusData = new ArrayList<>();///<实际状态
    private List<CommonSelEntity> promotionData = new ArrayList<>();///<推介标签
    private List<CommonSelEntity> statusData = new ArrayList<>();///<房源状态
    /**
     * Stays null until the building list for an estate arrives; SelRidgepole treats null as no
     * estate chosen yet, unlike the other option lists, which start empty.
     */
    private List<CommonSelEntity> ridgepoleData = null;////<楼栋
    private List<CommonSelEntity> roomData = new ArrayList<>();///<房号
    private List<CommonSelEntity> rentTypeData = new ArrayList<>();///<租赁方式
    /**
     * Each holds a count followed by a one-character unit, e.g. a count of 2 becomes "2" plus the
     * unit; submit drops the last character to send the bare count, and an empty string means
     * nothing chosen.
     */
    private String selRoom = "";
    private String selOffice = "";
    private String selToilet = "";
    private String isHasKey = "0";

    /**
     * Current-floor choices: five fixed entries followed by 1 to 99 with the floor unit, built in
     * initData and handed to ChooseHouseFloorPopWin.
     */
    private List<String> curFloorData = new ArrayList<>();///<当前楼层
    private List<String> totalFloorData = new ArrayList<>();///<总楼层
    /**
     * Picker selections with their unit text, passed back to ChooseHouseFloorPopWin so it reopens
     * on them; floorTv holds the stripped "current/total" form that submit splits.
     */
    private String curFloor = "";///<当前楼层
    private String totalFloor = "";///<总楼层
    private List<String> attrData = new ArrayList<>();
    /**
     * Option data and, in edit mode, the listing itself; initData replaces it with each parsed
     * response. The facility grid writes its toggles into this object's included* fields, which
     * submit sends.
     */
    private PublishRentHouseOptionEntity publishRentHouseOptionEntity = new PublishRentHouseOptionEntity();
    //////////
    private QuickAdapter<OptionValueEntity> quickAdapter;
    private QuickAdapter<HouseFalicityEntity> houseFacilityAdapter;
    ///////
    private String rentId = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Chosen estate, set from the loaded listing or the estate picker; sent as projectId and
     * projectStr and passed to AddRidgepoleAcitivity.
     */
    String projectId = "";
    String projectName = "";
    /////

    public List<Integer> redPointIds = new ArrayList<>();
    private boolean showTopCompleteTipLayout = false;
    @BindView(R.id.complete_tips_top_ly)///<顶部的完成提示按钮
    TextView completeTipsTopLy;
    /**
     * Parallel to ridgepoleData and roomData: index i in a picker maps to entity i here, so each
     * pair is rebuilt together from the same response.
     */
    private List<RidgepoleEntity> ridgepoleEntities = new ArrayList<>();
    private List<RoomEntity> roomEntities = new ArrayList<>();
    /**
     * buildNo keys the room request; buildName is matched against each building's name when the
     * list arrives to restore the selection.
     */
    private String buildNo = "";
    private String buildName = "";
    private String roomName = "";
    /**
     * Chosen labels, shown as chips by addLabelView, compared with the loaded slogan in
     * checkBackOption and sent "@"-joined as label.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();
    /**
     * True when a rentId extra arrived; gates setData, required-field colouring with text
     * watchers, and read-only contact fields.
     */
    private boolean editMode = false;
    private EstateEntity estateEntity;
    ///////
    private String houseTypeValue = "";
    /**
     * 1 when the xfj_web extra is present: the detail request gains editType=editToXFJWeb and a
     * successful save also opens PublishHouseToXfjWebActivity.
     */
    private int editType = 0;
    ///<为1时楼栋列表可新增楼栋
    private int isAllowCreateBuilding = 0;

    /**
     * Names of the options flagged isCheck at load, recorded by initData as the baseline that
     * checkBackOption compares the pickers with.
     */
    private String buildTypeTmp = "";///<房源类型
    private String rentTypeTmp = "";///<租赁方式
    private String oritationTmp = "";///<朝向
    private String decoratingTmp = "";///<装修
    private String facilityTmp = "";///<房源特有属性
    private String attrTmp = "";///<系统属性
    /**
     * Snapshot of the facility flags taken at load; the grid toggles write the entity's fields
     * instead, so any toggle left different makes checkBackOption see a change.
     */
    public int includedWasher = 0;///<洗衣机
    public int includedBed = 0;///<床
    public int includedAirConditioner = 0;///<空调
    public int includedKitchenRange = 0;///<烟机炉灶
    public int includedWaterHeater = 0;///<热水器
    public int includedBroadband = 0;///< 宽带
    public int includedRefrigerator = 0;///<冰箱
    public int includedTelevision = 0;///<电视
    double unitPrice = 0.00;
    @BindView(R.id.selectedphoto_ly)
    RelativeLayout selectPicLy;
    /**
     * Label whose chip gets the selected background and a close icon in addLabelView; while it is
     * empty no non-empty label matches.
     */
    private String clickStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the layout in place, and initView after it relies on the same
        // views.
        setContentView(R.layout.edit_house_for_rent_activity);
        ButterKnife.bind(this);
        // initView must run before any load, because setData and the image results notify the grid
        // adapter it creates.
        initView();
        // The rentId extra alone selects edit mode: that listing's detail is loaded and the
        // contact import button is hidden.
        if (getIntent().hasExtra("rentId")) {
            rentId = getIntent().getStringExtra("rentId");
            editMode = true;
            setTitleAndBackButton(getResources().getString(R.string.edit_rent_house_resource_title), true);
            selContractBtn.setVisibility(View.GONE);
            if (getIntent().hasExtra("xfj_web")) {
                // Only honoured together with rentId; in publish mode the extra is ignored.
                editType = 1;
            }
            loadRenthouseData();
        } else {
            editMode = false;
            setTitleAndBackButton(getResources().getString(R.string.publish_rent_house_title), true);
            selContractBtn.setVisibility(View.VISIBLE);
            // Publish mode loads only the option lists, so initData leaves the form empty apart
            // from options the server flags as checked.
            loadSelData();
        }
    }

    private void initView() {
        // These lookups run after setContentView and give second references to views that are also
        // bound by ButterKnife.
        houseFacililyGridView = (NoScrollGridView) findViewById(R.id.house_facility_grid_view);
        totalPriceEditText = (EditViewDecimals) findViewById(R.id.price);
        acreageEditText = (EditViewDecimals) findViewById(R.id.acreage);
        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);
        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (PhoneNumberEditText) findViewById(R.id.edit_phone);
        noScrollgridview = (NoScrollGridView) findViewById(R.id.noscrollgridview);
        labelLinearLayout = (LinearLayout) findViewById(R.id.label_linearlayout);
        houseAttrMultiGroup = (MultiLineGroupView) findViewById(R.id.multiLineGroupView2);

        // Creates the photo grid and tips adapters; the facility adapter waits for option data in
        // initFalicityAdapter.
        initAdapter();
    }

    @Override
    public void goBack(View view) {
        ///<内容未改动时直接退出

        if (checkBackOption()) {
            finish();
        } else {
            ///<提醒对话框
            CancelEditTipsDialog cancelEditTipsDialog = new CancelEditTipsDialog(this, new CancelEditTipsDialog.CancelCallback() {
                @Override
                public void enter() {
                    finish();
                }
            });
            cancelEditTipsDialog.show();
        }
    }


    private boolean checkBackOption() {
        // Starts true only when no local photo was picked and no online photo was deleted; each
        // later check can only clear it, so a single difference is enough to return false.
        boolean result = Bimp.drr.size() <= 0 && delHouseImagesIds.size() <= 0;
        ///<选择楼栋
        if (!ridgepoleTv.getText().toString().equals(publishRentHouseOptionEntity.buildName)) {
            result = false;
        }
        ///<楼盘
        if (!estateTv.getText().toString().equals(publishRentHouseOptionEntity.projectName)) {
            result = false;
        }
        ///<房号
        if (!houseNum.getText().toString().equals(publishRentHouseOptionEntity.roomName)) {
            result = false;
        }
        ///<面积
        if (!acreage.getText().toString().equals(publishRentHouseOptionEntity.houseArea)) {
            result = false;
        }
        ///<价格
        if (!price.getText().toString().equals(publishRentHouseOptionEntity.price)) {
            result = false;
        }
        ///<发布标题
        if (!rentTitleTv.getText().toString().equals(publishRentHouseOptionEntity.rentTitle)) {
            result = false;
        }
        ///<房源介绍
        if (!introduceTv.getText().toString().equals(publishRentHouseOptionEntity.rentDesc)) {
            result = false;
        }
        ///<房型
        String loadedRoom = publishRentHouseOptionEntity.room + getResources().getString(R.string.room_unit);
        String loadedOffice = publishRentHouseOptionEntity.hall + getResources().getString(R.string.office_unit);
        String loadedToilet = publishRentHouseOptionEntity.wc + getResources().getString(R.string.toilet_unit);
        if (!houseTypeTv.getText().toString().replaceAll(" ", "").equals(loadedRoom + loadedOffice + loadedToilet)) {
            result = false;
        }
        // Matches setData: both floors present gives e.g. "3/18"; if either is empty the loaded
        // value is "".
        String floorStr = "";
        if (StringUtil.notEmpty(publishRentHouseOptionEntity.inFloor) && StringUtil.notEmpty(publishRentHouseOptionEntity.floor)) {
            floorStr = publishRentHouseOptionEntity.inFloor + "/" + publishRentHouseOptionEntity.floor;
        }
        if (!floorTv.getText().toString().equals(floorStr)) {
            result = false;
        }
        ///<标签
        List<String> tags = new ArrayList<>();
        // Both lists are compared through toString, e.g. "[a, b]", so order and exact text of each
        // label matter.
        tags.addAll((StringUtil.stringToList(publishRentHouseOptionEntity.slogan)));
        String labelResult = selectedLabels.toString().trim();
        if (!tags.toString().trim().equals(labelResult)) {
            result = false;
        }
        ///<姓名
        if (!editName.getText().toString().equals(publishRentHouseOptionEntity.customerName)) {
            result = false;
        }
        ///<电话
        if (!editPhone.getText().toString().replaceAll(" ", "").equals(publishRentHouseOptionEntity.customerTel)) {
            result = false;
        }
        ///<房源类型
        if (!sourceTypeTv.getText().toString().equals(buildTypeTmp)) {
            result = false;
        }
        ///<装修
        if (!decorationTv.getText().toString().equals(decoratingTmp)) {
            result = false;
        }
        ///<朝向
        if (!oritationTv.getText().toString().equals(oritationTmp)) {
            result = false;
        }
        ///<系统属性
        String str = houseAttrMultiGroup.GetSingleCheckString();
        if (!str.trim().equals(attrTmp)) {
            result = false;
        }
        ///<租赁方式
        if (!rentTypeTv.getText().toString().equals(rentTypeTmp)) {
            result = false;
        }
        ///房源特有属性
        if (includedWasher != publishRentHouseOptionEntity.includedWasher) {
            result = false;
        }
        ///<床
        if (includedBed != publishRentHouseOptionEntity.includedBed) {
            result = false;
        }
        ///<空调
        if (includedAirConditioner != publishRentHouseOptionEntity.includedAirConditioner) {
            result = false;
        }
        ///<厨房
        if (includedKitchenRange != publishRentHouseOptionEntity.includedKitchenRange) {
            result = false;
        }
        //热水器
        if (includedWaterHeater != publishRentHouseOptionEntity.includedWaterHeater) {
            result = false;
        }
        ///<宽带
        if (includedBroadband != publishRentHouseOptionEntity.includedBroadband) {
            result = false;
        }
        ///<冰箱
        if (includedRefrigerator != publishRentHouseOptionEntity.includedRefrigerator) {
            result = false;
        }
        ///<电视
        if (includedTelevision != publishRentHouseOptionEntity.includedTelevision) {
            result = false;
        }
        return result;
    }

    private void loadRenthouseData() {
        // Token and rentId go on the query string; callbackSuccess routes by URL prefix, so the
        // appended parameters do not affect which branch handles the response.
        String url = Define.URL_GET_EDIT_RENT_HOUSE_DETAIL + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&rentId=" + rentId;
        if (editType == 1) {
            url += "&editType=editToXFJWeb";
        }
        ajax(url, null, false);
    }

    private void loadSelData() {
        // The token is read from the stored agent here, whereas the detail and submit requests use
        // GlobalApplication.CURRENT_USER.
        String tmp = Define.URL_GET_RENT_HOUSE_DATA + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(tmp, null, true);
    }

    private void loadRidgepoleData(String projectId) {
        // Handled in callbackSuccess under URL_GET_RIDGEPOLE, which rebuilds ridgepoleData and
        // ridgepoleEntities and may chain a room request.
        ajax(Define.URL_GET_RIDGEPOLE + "?projectId=" + projectId, null, true);
    }

    private void loadRoomNum(String buildNo) {
        // Handled in callbackSuccess under URL_GET_ROOM_NUM, which rebuilds roomData and
        // roomEntities and marks the room matching roomName.
        ajax(Define.URL_GET_ROOM_NUM + "?buildNo=" + buildNo, null, false);
    }

    public void editRentTitle(View view) {
        // The current title is passed in for editing; the result comes back under request 130 and
        // replaces rentTitleTv.
        Intent intent = new Intent(this, EditHouseForRentTitleActivity.class);
        intent.putExtra("content", rentTitleTv.getText().toString());
        startActivityForResult(intent, 130);
    }

    public void editRentInfo(View view) {
        // The current description is passed in; the result comes back under request 131 and
        // replaces introduceTv.
        Intent intent = new Intent(this, EditHouseForRentInfoActivity.class);
        intent.putExtra("content", introduceTv.getText().toString());
        startActivityForResult(intent, 131);
    }

    //////////////////////////////////
    public void SelRidgepole(View view) {
        // Null means no building list has arrived yet, so the user is asked to pick an estate
        // first.
        if (ridgepoleData == null) {
            GlobalApplication.showToast(getString(R.string.please_sel_easte));
            return;
        }
        // Clears every flag and marks the chosen entry so the popup reopens on it; the index also
        // picks the entity in ridgepoleEntities for buildNo and buildName. Changing building
        // clears the room and requests that building's rooms.
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, ridgepoleData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : ridgepoleData
                        ) {
                    obj.isSelected = false;
                }
                ridgepoleData.get(index).isSelected = true;
                ridgepoleTv.setText(ridgepoleData.get(index).title);
                buildNo = ridgepoleEntities.get(index).buildNo;
                buildName = ridgepoleEntities.get(index).buildName;
                roomName = "";
                houseNum.setText("");
                loadRoomNum(buildNo);

            }
        });
        // When the building list response allowed it, a footer opens AddRidgepoleAcitivity for
        // this estate; its result under request 220 sets buildName and reloads the buildings.
        if (isAllowCreateBuilding == 1) {
            singleChoosePopWin.addRidgepoleFootView(new SingleChoosePopWin.AddRidgepoleCallback() {
                @Override
                public void callback() {
                    Intent intent = new Intent(EditHouseForRentActivity.this, AddRidgepoleAcitivity.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("projectName", projectName);
                    startActivityForResult(intent, 220);
                }
            });
        }
        // Undoes the 0.7 background alpha set right after showing the popup.
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    ///////////////////////////////////
    public void SelRoom(View view) {
        // Rooms exist only after a building was chosen and its room list arrived; a null or empty
        // list shows the choose-building tip instead.
        if (roomData == null || roomData.size() == 0) {
            GlobalApplication.showToast(getString(R.string.please_sel_build_frist));
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, roomData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : roomData) {
                    obj.isSelected = false;
                }
                roomData.get(index).isSelected = true;
                // roomData and roomEntities share order, so the popup index picks the matching
                // room entity.
                roomName = roomEntities.get(index).roomNumber;
                houseNum.setText(roomName);
                // House type is copied from the room only when at least one count is not "0".
                // Example: bedRoom 2, livingRoom 1, bathRoom 1 sets selRoom to "2" plus unit1 and
                // shows the counts and units padded with four spaces.
                if (!"0".equals(roomEntities.get(index).bedRoom) || !"0".equals(roomEntities.get(index).livingRoom) || !"0".equals(roomEntities.get(index).bathRoom)) {
                    selRoom = roomEntities.get(index).bedRoom + getResources().getString(R.string.house_type_unit1);
                    selOffice = roomEntities.get(index).livingRoom + getResources().getString(R.string.house_type_unit2);
                    selToilet = roomEntities.get(index).bathRoom + getResources().getString(R.string.house_type_unit3);
                    houseTypeTv.setText(roomEntities.get(index).bedRoom + "    " + getResources().getString(R.string.house_type_unit1) + "    "
                            + roomEntities.get(index).livingRoom + "    " + getResources().getString(R.string.house_type_unit2) + "    "
                            + roomEntities.get(index).bathRoom + "    " + getResources().getString(R.string.house_type_unit3));
                }
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    ////////////////////////////////////////
    public void selLabel(View view) {
        // Current labels go in so the label screen can preselect them; the result returns under
        // request 120.
        Intent intent = new Intent(this, SelectRentHouseLabelActivity.class);
        intent.putExtra("labels", selectedLabels);
        startActivityForResult(intent, 120);
    }

    //////////////////////////////////////
    public void SelSourceType(View view) {
        // Returns silently until the option data has filled the list.
        if (houseTypeData.size() <= 0) return;
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, houseTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : houseTypeData
                        ) {
                    obj.isSelected = false;
                }
                houseTypeData.get(index).isSelected = true;
                sourceTypeTv.setText(houseTypeData.get(index).title);
                // Relies on houseTypeData being built from houseTypeEntities in the same order by
                // initData.
                houseTypeValue = publishRentHouseOptionEntity.houseTypeEntities.get(index).value;
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelEstate(View view) {
        // The chosen estate returns with result code 600 and an entity extra, which resets
        // building and room.
        Intent intent = new Intent(this, ChooseEstateActivity.class);
        startActivityForResult(intent, 600);
    }

    ////////////////////////////////////////////
    public void SelectStatus(View view) {
        // Same pattern as the other single-choice pickers: clear all flags, mark the chosen one,
        // show its title.
        if (statusData.size() <= 0) return;
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, statusData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : statusData
                        ) {
                    obj.isSelected = false;
                }
                statusData.get(index).isSelected = true;
                statusTv.setText(statusData.get(index).title);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    ////////////////////////////////////////////
    public void SelectHouseFloor(View view) {
        // Passes the previous selections so the popup opens on them; the callback receives
        // unit-bearing strings.
        ChooseHouseFloorPopWin chooseHouseTypePopWin = new ChooseHouseFloorPopWin(EditHouseForRentActivity.this, curFloorData, totalFloorData, curFloor, totalFloor, new ChooseHouseFloorPopWin.ChooseHouseCallback() {
            @Override
            public void enter(String curFloorStr, String totalFloorStr) {
                curFloor = curFloorStr;
                totalFloor = totalFloorStr;
                // Strips the floor characters (simplified and traditional) and turns the negative
                // marker into a minus sign, e.g. a "negative 2 floor" choice shows as "-2", giving
                // floorTv text such as "-2/18".
                curFloorStr = curFloorStr.replace("層", "").replace("层", "").replace("负", "-").replace("負", "-");
                totalFloorStr = totalFloorStr.replace("層", "").replace("层", "").replace("负", "-").replace("負", "-");
                floorTv.setText(curFloorStr + "/" + totalFloorStr);
            }
        });
        chooseHouseTypePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        chooseHouseTypePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }
    ///////////////////////////////////////////

    public void SelectDecoration(View view) {
        // Silently does nothing until the decoration options have loaded.
        if (decorationData.size() <= 0) return;
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, decorationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : decorationData
                        ) {
                    obj.isSelected = false;
                }
                decorationData.get(index).isSelected = true;
                decorationTv.setText(decorationData.get(index).title);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectOritation(View view) {
        // Silently does nothing until the orientation options have loaded.
        if (oritationData.size() <= 0) return;
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, oritationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : oritationData
                        ) {
                    obj.isSelected = false;
                }
                oritationData.get(index).isSelected = true;
                oritationTv.setText(oritationData.get(index).title);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    //////////////////////////////////////
    public void SelectRentType(View view) {
        // Silently does nothing until the rental mode options have loaded.
        if (rentTypeData.size() <= 0) return;
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(EditHouseForRentActivity.this, rentTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity obj : rentTypeData
                        ) {
                    obj.isSelected = false;
                }
                rentTypeData.get(index).isSelected = true;
                rentTypeTv.setText(rentTypeData.get(index).title);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    //////////////////////////选择房型
    public void SelHouseType(View view) {
        // Passes the three unit-bearing selections so the popup reopens on them.
        ChooseHouseTypePopWin chooseHouseTypePopWin = new ChooseHouseTypePopWin(EditHouseForRentActivity.this, selRoom, selOffice, selToilet, new ChooseHouseTypePopWin.ChooseHouseCallback() {
            @Override
            public void enter(String room, String office, String toilet) {
                selRoom = room;
                selOffice = office;
                selToilet = toilet;
                // Each value ends in a one-character unit that is cut off and shown with the unit
                // resource instead, e.g. "3" plus unit becomes "3    unit1".
                houseTypeTv.setText(room.substring(0, room.length() - 1) + "    " + getResources().getString(R.string.house_type_unit1) + "    " + office.substring(0, office.length() - 1) + "    " + getResources().getString(R.string.house_type_unit2) + "    " + toilet.substring(0, toilet.length() - 1) + "    " + getResources().getString(R.string.house_type_unit3));
            }
        });
        chooseHouseTypePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // 设置layout在PopupWindow中显示的位置
        chooseHouseTypePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectContract(View view) {
        // Goes through the generated PermissionsDispatcher helper, which runs getContacts once
        // READ_CONTACTS is granted and otherwise calls the denied or never-ask handler.
        EditHouseForRentActivityPermissionsDispatcher.getContactsWithPermissionCheck(EditHouseForRentActivity.this);
    }

    /**
     * Opens the system contact picker; the picked contact's URI arrives in onActivityResult under
     * REQUEST_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to the generated dispatcher is what lets the annotated methods run after the
        // system permission dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        EditHouseForRentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied() {
        // Called by the dispatcher when the user refuses READ_CONTACTS this time.
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk() {
        // Called by the dispatcher when READ_CONTACTS was refused with don't-ask-again, so the
        // system dialog will not show.
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    /**
     * 初始化数据
     */

    @SuppressLint("SetTextI18n")
    private void initData(PublishRentHouseOptionEntity publishRentHouseOptionEntity) {
        // Replaces the stored entity before anything reads it, since the facility adapter, the
        // option loops and setData all read this field.
        this.publishRentHouseOptionEntity = publishRentHouseOptionEntity;
        // These copies are the baseline checkBackOption compares with; the grid later changes only
        // the entity's fields.
        includedWasher = this.publishRentHouseOptionEntity.includedWasher;
        includedBed = this.publishRentHouseOptionEntity.includedBed;
        includedAirConditioner = this.publishRentHouseOptionEntity.includedAirConditioner;
        includedKitchenRange = this.publishRentHouseOptionEntity.includedKitchenRange;
        includedWaterHeater = this.publishRentHouseOptionEntity.includedWaterHeater;
        includedBroadband = this.publishRentHouseOptionEntity.includedBroadband;
        includedRefrigerator = this.publishRentHouseOptionEntity.includedRefrigerator;
        includedTelevision = this.publishRentHouseOptionEntity.includedTelevision;
        // Built after the flags are copied because each grid item reads its initial state from the
        // entity.
        initFalicityAdapter();
        // Defaults used by the floor popup in publish mode; setData overwrites them with the
        // loaded floors in edit mode.
        curFloor = 1 + getResources().getString(R.string.publish_resource_floor_unit);
        totalFloor = 1 + getResources().getString(R.string.publish_resource_floor_unit);
        curFloorData = new ArrayList<>();
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor1));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor2));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor3));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor4));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor5));
        // i runs 1 to 99, so curFloorData ends with 104 entries (five fixed plus 99);
        // totalFloorData is appended to rather than recreated.
        for (int i = 1; i < 100; i++) {
            curFloorData.add(i + getResources().getString(R.string.publish_resource_floor_unit));
            totalFloorData.add(i + getResources().getString(R.string.publish_resource_floor_unit));
        }

        rentTypeData = new ArrayList<>();
        // Each option list is wrapped so a missing list leaves that picker empty or partly filled
        // while the rest still load, unlike the house type loop below.
        try {
            CommonSelEntity no1 = null;
            for (OptionValueEntity entity : publishRentHouseOptionEntity.rentModeEntities) {
                no1 = new CommonSelEntity();
                no1.title = entity.name;
                // An option flagged isCheck 1 is preselected and shown; if several are flagged,
                // the last one sets the text and the baseline.
                if (entity.isCheck == 1) {
                    rentTypeTv.setText(entity.name);
                    rentTypeTmp = entity.name;
                    no1.isSelected = true;
                } else {
                    no1.isSelected = false;
                }
                rentTypeData.add(no1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /////////////////////
        statusData = new ArrayList<>();
        try {
            CommonSelEntity no1 = null;
            for (OptionValueEntity entity : publishRentHouseOptionEntity.rentStatusEntities) {
                no1 = new CommonSelEntity();
                no1.title = entity.name;
                if (entity.isCheck == 1) {
                    statusTv.setText(entity.name);
                    no1.isSelected = true;
                } else {
                    no1.isSelected = false;
                }
                statusData.add(no1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        houseTypeData = new ArrayList<>();
        CommonSelEntity no1 = null;

        for (OptionValueEntity entity : publishRentHouseOptionEntity.houseTypeEntities) {
            no1 = new CommonSelEntity();
            no1.title = entity.name;
            if (entity.isCheck == 1) {
                sourceTypeTv.setText(entity.name);
                buildTypeTmp = entity.name;
                no1.isSelected = true;
            } else {
                no1.isSelected = false;
            }
            houseTypeData.add(no1);
        }
        //加载装修下拉条目数据
        decorationData = new ArrayList<>();
        try {

            for (OptionValueEntity entity : publishRentHouseOptionEntity.decoratingEntities) {
                no1 = new CommonSelEntity();
                no1.title = entity.name;
                if (entity.isCheck == 1) {
                    decorationTv.setText(entity.name);
                    decoratingTmp = entity.name;
                    no1.isSelected = true;
                } else {
                    no1.isSelected = false;
                }
                decorationData.add(no1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载朝向下拉条目数据
        oritationData = new ArrayList<>();
        try {
            for (OptionValueEntity entity : publishRentHouseOptionEntity.hallOrientationEntities) {
                no1 = new CommonSelEntity();
                no1.title = entity.name;
                if (entity.isCheck == 1) {
                    oritationTv.setText(entity.name);
                    oritationTmp = entity.name;
                    no1.isSelected = true;
                } else {
                    no1.isSelected = false;
                }
                oritationData.add(no1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ///////////////////////
        attrData = new ArrayList<>();
        // Stays -1 when no attribute is flagged, so no box is checked and attrTmp keeps its
        // previous value.
        int attrSelPosition = -1;
        for (int i = 0; i < publishRentHouseOptionEntity.houseAttrEntities.size(); i++) {
            attrData.add(publishRentHouseOptionEntity.houseAttrEntities.get(i).name);
            if (1 == publishRentHouseOptionEntity.houseAttrEntities.get(i).isCheck) {
                attrTmp = publishRentHouseOptionEntity.houseAttrEntities.get(i).name;
                attrSelPosition = i;
            }
        }
        // The group receives names only; submit maps the checked name back to its value through
        // houseAttrEntities.
        houseAttrMultiGroup.SetCheckboxListString(attrData);
        if (attrSelPosition >= 0) {
            houseAttrMultiGroup.SetChecked(attrSelPosition);
        }
        if (editMode) {
            // Only the edit flow writes the loaded listing into the views; in publish mode those
            // fields stay empty.
            setData();
        }

        //设置控件必填项标识
        setMustInputItem();
    }

    private void setData() {
        // Guards against a missing entity before any view is touched.
        if (null == publishRentHouseOptionEntity) return;

        ridgepoleTv.setText(publishRentHouseOptionEntity.buildName);
        // buildName and roomName are kept so the building and room lists, when they arrive, can
        // mark the loaded choices as selected.
        buildName = publishRentHouseOptionEntity.buildName;
        estateTv.setText(publishRentHouseOptionEntity.projectName);
        houseNum.setText(publishRentHouseOptionEntity.roomName);
        roomName = publishRentHouseOptionEntity.roomName;
        acreage.setText(publishRentHouseOptionEntity.houseArea);
        price.setText(publishRentHouseOptionEntity.price);
        projectId = publishRentHouseOptionEntity.projectId;
        projectName = publishRentHouseOptionEntity.projectName;
        // Starts the chain that rebuilds the building picker and, through callbackSuccess,
        // requests the rooms for the loaded building.
        loadRidgepoleData(publishRentHouseOptionEntity.projectId);
        ////<发布标题
        rentTitleTv.setText(publishRentHouseOptionEntity.rentTitle);
        ////<房源介绍
        introduceTv.setText(publishRentHouseOptionEntity.rentDesc);

        // Stored with units so the house type popup reopens on them and submit can cut the unit
        // off again.
        selRoom = publishRentHouseOptionEntity.room + getResources().getString(R.string.room_unit);
        selOffice = publishRentHouseOptionEntity.hall + getResources().getString(R.string.office_unit);
        selToilet = publishRentHouseOptionEntity.wc + getResources().getString(R.string.toilet_unit);
        houseTypeTv.setText(publishRentHouseOptionEntity.room + "   " + getResources().getString(R.string.room_unit) + "   "
                + publishRentHouseOptionEntity.hall + "   " + getResources().getString(R.string.office_unit) + "   "
                + publishRentHouseOptionEntity.wc + "   " + getResources().getString(R.string.toilet_unit));
        // A negative floor such as "-2" becomes the minus string plus "2" plus the floor unit, the
        // form the floor popup uses.
        curFloor = publishRentHouseOptionEntity.inFloor.replace("-", getResources().getString(R.string.minus)) + getResources().getString(R.string.floor_unit);
        totalFloor = publishRentHouseOptionEntity.floor + getResources().getString(R.string.floor_unit);

        // Same rule as checkBackOption, so an unchanged floor compares equal: "3" and "18" give
        // "3/18", a missing part gives "".
        String floorStr = "";
        if (StringUtil.notEmpty(publishRentHouseOptionEntity.inFloor) && StringUtil.notEmpty(publishRentHouseOptionEntity.floor)) {
            floorStr = publishRentHouseOptionEntity.inFloor + "/" + publishRentHouseOptionEntity.floor;
        }
        floorTv.setText(floorStr);
        //标签
        selectedLabels.clear();
        // The slogan string is split into the label list that addLabelView turns into chips.
        selectedLabels.addAll((StringUtil.stringToList(publishRentHouseOptionEntity.slogan)));
        addLabelView(labelLinearLayout, selectedLabels);
        // Replaced rather than shared; the grid adapter reads this field on each call, so it sees
        // the new list after notifyDataSetChanged.
        houseImages = new ArrayList<>();
        houseImages.clear();
        try {

            // Copies each photo's relative imgUrl; photoId stays in photosEntities so deletions
            // can be mapped back to ids.
            if (publishRentHouseOptionEntity.photosEntities.size() > 0) {
                for (int i = 0; i < publishRentHouseOptionEntity.photosEntities.size(); i++) {
                    houseImages.add(publishRentHouseOptionEntity.photosEntities.get(i).imgUrl);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        editName.setText(publishRentHouseOptionEntity.customerName);
        editPhone.setText(publishRentHouseOptionEntity.customerTel);

        ///<编辑时联系人和联系方式不可修改
        if (editMode) {
            // In edit mode contact name and phone are read-only.
            editName.setEnabled(false);
            editPhone.setEnabled(false);
        } else {
            editName.setEnabled(true);
            editPhone.setEnabled(true);
        }
    }

    private void setUnitPriceCalculate() {
        // Empty fields leave the previous BigDecimal in place; text that is not a decimal number
        // makes the BigDecimal constructor throw.
        String pricesStr = totalPriceEditText.getText().toString();
        if (StringUtil.notEmpty(pricesStr)) {
            totalPrice = new BigDecimal(pricesStr);
        }
        String acreageStr = acreageEditText.getText().toString();
        if (StringUtil.notEmpty(acreageStr)) {
            acreagebd = new BigDecimal(acreageStr);
        }
    }

    /////////////////////////////设置必填项标识
    private void setMustInputItem() {
        // An empty or "[]" required string returns before anything is marked, so no star is set
        // and the top tip is not updated.
        if (StringUtil.empty(publishRentHouseOptionEntity.required) || "[]".equals(publishRentHouseOptionEntity.required))
            return;
        // Recreated so repeated calls do not accumulate ids from an earlier run.
        redPointIds = new ArrayList<>();
        showTopCompleteTipLayout = false;
        // Every marker call below tests membership in this list by key, e.g. "price" or
        // "roomName".
        publishRentHouseOptionEntity.requiredList = StringUtil.stringToList(publishRentHouseOptionEntity.required);
        // The photo prompt shows only when photos are required and the loaded listing has none.
        if (StringUtil.checkIsListHas("images", publishRentHouseOptionEntity.requiredList) && publishRentHouseOptionEntity.photosEntities.size() <= 0) {
            selectPicLy.setVisibility(View.VISIBLE);
        } else {
            selectPicLy.setVisibility(View.GONE);
        }
        ///<楼栋必填标识
        setMustInputTextViewTip(R.id.ridgepole_head_tv, R.id.ridgepole_head_title_tv, R.id.ridgepole_tv, "buildName");
        ///<房号必填标识
        setMustInputTextViewTip(R.id.house_num_head_tv, R.id.house_num_head_title_tv, R.id.house_num, "roomName");
        ///<房源类型必填标识
        setMustInputTextViewTip(R.id.source_type_head_tv, R.id.source_type_head_title_tv, R.id.source_type_tv, "category");
        ///<楼盘必填标识
        setMustInputTextViewTip(R.id.estate_head_tv, R.id.estate_head_title_tv, R.id.estate_tv, "projectId");
        ///<面积必填标识
        setMustInputEditViewDecimalsTip(R.id.acreage_head_tv, R.id.acreage_head_title_tv, R.id.acreage, "houseArea");
        ///<价格必填标识
        setMustInputEditViewDecimalsTip(R.id.price_head_tv, R.id.price_head_title_tv, R.id.price, "price");
        ///<房源状态必填标识
        setMustInputTextViewTip(R.id.status_head_tv, R.id.status_head_title_tv, R.id.status_tv, "rentStatus");
        ///<房号必填标识
        setMustInputTextViewTip(R.id.house_num_head_tv, R.id.house_num_head_title_tv, R.id.house_num, "roomName");
        ///<房型必填标识
        setMustInputTextViewTip(R.id.house_type_head_tv, R.id.house_type_head_title_tv, R.id.house_type_tv, "roomType");
        ///<朝向必填标识
        setMustInputTextViewTip(R.id.oritation_head_tv, R.id.oritation_head_title_tv, R.id.oritation_tv, "hallOrientation");
        ///<装修
        setMustInputTextViewTip(R.id.decoration_head_tv, R.id.decoration_head_title_tv, R.id.decoration_tv, "decorating");
        ///<楼层必填标识
        setMustInputTextViewTip(R.id.floor_head_tv, R.id.floor_head_title_tv, R.id.floor_tv, "floor");
        ///<租赁方式
        setMustInputTextViewTip(R.id.rent_type_head_tv, R.id.rent_type_head_title_tv, R.id.rent_type_tv, "rentMode");
        ///<发布标题
        setMustInputTextViewTip(R.id.rent_title_head_tv, R.id.rent_title_head_title_tv, R.id.rent_title_tv, "rentTitle");
        ///<简介
        setMustInputTextViewTip(R.id.introduce_head_tv, R.id.introduce_head_title_tv, R.id.introduce_tv, "rentDesc");
        ///<标签
        if (StringUtil.checkIsListHas("slogan", publishRentHouseOptionEntity.requiredList)) {
            // Labels and system attributes get the star only; they are not registered for the top
            // completion tip.
            multiLineGroupViewHeadTv.setText("*");
        }
        ///<系统属性
        if (StringUtil.checkIsListHas("propOption", publishRentHouseOptionEntity.requiredList)) {
            houseAttrHeadTv.setText("*");
        }

        ///<联系人
        setMustInputEditView(R.id.edit_name_head_tv, R.id.edit_name_head_title_tv, R.id.edit_name, "customerName");
        ///<联系方式
        setMustInputEditView(R.id.edit_phone_head_tv, R.id.edit_phone_head_title_tv, R.id.edit_phone, "customerTel");
        // Evaluates the registered views once so the top tip reflects the loaded values before any
        // edit.
        checkIsShowTopCompleteLayout();
    }

    /**
     * For a required key, puts a star in the marker view; in edit mode it also registers the
     * field, colours marker and title red while the field is empty, and watches later edits to
     * update colours and the top tip. A key that is not required clears the star.
     */
    private void setMustInputTextViewTip(int pointId, int titleId, int tipId, final String conditionKey) {
        if (null == publishRentHouseOptionEntity) return;
        if (StringUtil.checkIsListHas(conditionKey, publishRentHouseOptionEntity.requiredList)) {
            ((TextView) findViewById(pointId)).setText("*");
            if (editMode) {
                // Registering a view id also makes checkIsShowTopCompleteLayout test it; a field
                // registered twice is tested twice with the same outcome.
                redPointIds.add(tipId);
                if (StringUtil.empty(((TextView) findViewById(tipId)).getText().toString())) {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                }
                ((TextView) findViewById(tipId)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Recolours on every change and re-evaluates the whole top tip, since
                        // another required field may still be empty.
                        if (editable.length() > 0) {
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
            }
        } else {
            ((TextView) findViewById(pointId)).setText("");
        }
    }

    /**
     * Same rule as the text view version, but listens through EditViewDecimals' own callback,
     * which receives the text as a string.
     */
    private void setMustInputEditViewDecimalsTip(int pointId, int titleId, int tipId, final String conditionKey) {
        if (null == publishRentHouseOptionEntity) return;
        if (StringUtil.checkIsListHas(conditionKey, publishRentHouseOptionEntity.requiredList)) {
            ((TextView) findViewById(pointId)).setText("*");
            if (editMode) {
                redPointIds.add(tipId);
                final EditViewDecimals et = (EditViewDecimals) findViewById(tipId);
                if (StringUtil.empty(et.getText().toString())) {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                }
                // setTextChangeCallBack installs this one callback on the field, and
                // checkIsShowTopCompleteLayout runs after every change.
                et.setTextChangeCallBack(new EditViewDecimals.EditViewDecimalsTextChangeCallback() {
                    @Override
                    public void callback(String editableText) {
                        if (editableText.length() > 0) {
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
            }
        } else {
            ((TextView) findViewById(pointId)).setText("");
        }
    }

    /**
     * Same rule for the plain contact fields, using a standard TextWatcher.
     */
    private void setMustInputEditView(int pointId, int titleId, int tipId, final String conditionKey) {
        if (null == publishRentHouseOptionEntity) return;
        if (StringUtil.checkIsListHas(conditionKey, publishRentHouseOptionEntity.requiredList)) {
            ((TextView) findViewById(pointId)).setText("*");
            if (editMode) {
                redPointIds.add(tipId);
                if (StringUtil.empty(((EditText) findViewById(tipId)).getText().toString())) {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) findViewById(pointId)).setTextColor(getResources().getColor(R.color.c3));
                    ((TextView) findViewById(titleId)).setTextColor(getResources().getColor(R.color.c3));
                }
                ((EditText) findViewById(tipId)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.length() > 0) {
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
            }
        } else {
            ((TextView) findViewById(pointId)).setText("");
        }
    }

    private void checkIsShowTopCompleteLayout() {
        // Recomputed from scratch on every call so a field that becomes filled can hide the tip
        // again.
        showTopCompleteTipLayout = false;
        for (Integer integer : redPointIds
                ) {
            // Any registered view with empty text shows the tip; with no ids registered the tip is
            // hidden.
            if (((TextView) findViewById(integer)).getText().toString().length() <= 0) {
                showTopCompleteTipLayout = true;
            }
        }
        if (showTopCompleteTipLayout) {
            completeTipsTopLy.setVisibility(View.VISIBLE);
        } else {
            completeTipsTopLy.setVisibility(View.GONE);
        }
    }

    private void addLabelView(LinearLayout labelLayout, List<String> dataList) {
        // Removes the old chips first, so repeated calls replace the row rather than add to it.
        if (labelLayout == null) return;
        labelLayout.removeAllViews();
        TextView tagView = null;
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < dataList.size(); i++) {
            tagView = (TextView) mInflater.inflate(R.layout.rent_house_label_group_view_item, null);
            tagView.setText(dataList.get(i).toString());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);
            tagView.setLayoutParams(params);
            // Colours cycle by position: the fifth label (i = 4) gets index 0 and the yellow style
            // again.
            int colorIndex = i % 4;
            tagView.setTag(colorIndex);
            int textColor = getResources().getColor(R.color.resource_yellow);
            Drawable drawable = getResources().getDrawable(R.drawable.rent_house_label_yellow_unsel_bg);
            switch (colorIndex) {
                case 0:
                    textColor = getResources().getColor(R.color.resource_yellow);
                    break;
                case 1:
                    textColor = getResources().getColor(R.color.button_normal_orange);
                    break;
                case 2:
                    textColor = getResources().getColor(R.color.purple);
                    break;
                case 3:
                    textColor = getResources().getColor(R.color.blue);
                    break;
            }
            /////标签点击
            if (clickStr.equals(dataList.get(i).toString())) {
                // The matching label gets the selected background for its colour plus a close icon
                // on the right.
                Drawable cancelDrawable = getResources().getDrawable(R.drawable.icon_label_yellow_close);
                switch (colorIndex) {
                    case 0:
                        cancelDrawable = getResources().getDrawable(R.drawable.icon_label_yellow_close);
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_yellow_sel_bg);
                        break;
                    case 1:
                        cancelDrawable = getResources().getDrawable(R.drawable.icon_label_orange_close);
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_orange_sel_bg);
                        break;
                    case 2:
                        cancelDrawable = getResources().getDrawable(R.drawable.icon_label_purple_close);
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_purple_sel_bg);
                        break;
                    case 3:
                        cancelDrawable = getResources().getDrawable(R.drawable.icon_label_blue_close);
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_blue_sel_bg);
                        break;
                }
                // Right-hand drawable only; left, top and bottom stay empty.
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, cancelDrawable, null);
            } else {
                switch (colorIndex) {
                    case 0:
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_yellow_unsel_bg);
                        break;
                    case 1:
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_orange_unsel_bg);
                        break;
                    case 2:
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_purple_unsel_bg);
                        break;
                    case 3:
                        drawable = getResources().getDrawable(R.drawable.rent_house_label_blue_unsel_bg);
                        break;
                }
                // Unselected chips clear any compound drawable left from an earlier style.
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            tagView.setTextColor(textColor);
            tagView.setBackground(drawable);
            labelLayout.addView(tagView);
        }
    }

    /**
     * 提交
     */
    public void submit(View view) {
        //1.获取必填项数据
        if (null == publishRentHouseOptionEntity) return;
        // Fields are checked in order; the first required one found empty shows its toast and
        // returns, so nothing is sent until all required fields pass.
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
        // Photos are required only through the images key, and either an online or a local photo
        // satisfies it.
        if (Bimp.drr.size() <= 0 && houseImages.size() <= 0 && StringUtil.checkIsListHas("images", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.please_sel_pic));
            return;
        }
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < Bimp.drr.size(); i++) {
            // Rebuilds the upload path from each picked file's base name, e.g. "/x/y/a.jpg" gives
            // SDPATH + "a.JPEG", the same base name passed to ImageFileUtils.saveBitmap after
            // compression.
            String Str = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
            String tmpStr = ImageFileUtils.SDPATH + Str + ".JPEG";
            fileList.add(ImageFileUtils.SDPATH + Str + ".JPEG");
        }
        Map<String, File> files = null;
        // Without local picks files stays null and the request carries only parameters; otherwise
        // keys run file1, file2 and so on from 1.
        if (Bimp.drr.size() > 0) {
            files = new HashMap<>();
            for (int i = 1; i <= fileList.size(); i++) {
                File f = new File(fileList.get(i - 1));
                files.put("file" + i, f);
            }
        }

        /////<删除的房源图片id
        String delStr = delHouseImagesIds.toString();
        // The list's toString always has brackets, so count is at least 2 and the bracket strip is
        // always applied.
        int count = delStr.length();
        if (count > 0) {
            // Example: ids 12 and 15 give "[12, 15]", then "12, 15", then "12,15"; an empty list
            // gives "".
            delStr = delStr.substring(1, delStr.length() - 1);
            delStr = delStr.replaceAll(" ", "");
        }
        params.put("delteIds", delStr);

        if (editMode) {
            // Edit saves also carry the listing's id from the loaded entity.
            params.put("rentId", publishRentHouseOptionEntity.rentId);
        }

        /////<房源类型
        String sourceTypeStr = sourceTypeTv.getText().toString();

        if (StringUtil.empty(sourceTypeStr) && StringUtil.checkIsListHas("category", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips1));
            return;
        }
        // The shown name is mapped back to its value through houseTypeEntities; if nothing
        // matches, no category parameter is sent.
        for (OptionValueEntity entity : publishRentHouseOptionEntity.houseTypeEntities) {
            if (sourceTypeStr.equals(entity.name)) {
                params.put("category", entity.value);
            }
        }
        //////////////////<所属楼盘
        if (StringUtil.empty(projectId) && StringUtil.checkIsListHas("projectId", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips3));
            return;
        }
        params.put("projectId", projectId);
        params.put("projectStr", projectName);
        ///////////////<所属楼栋
        String ridgepoleStr = ridgepoleTv.getText().toString();
        // The building name is sent as text; buildNo is used only to load rooms.
        if (StringUtil.empty(ridgepoleStr) && StringUtil.checkIsListHas("buildName", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip3));
            return;
        }
        params.put("buildName", ridgepoleStr);

        ///<房号
        String houseNumstr = houseNum.getText().toString();
        if (StringUtil.empty(houseNumstr) && StringUtil.checkIsListHas("roomName", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip4));
            return;
        }
        params.put("roomName", houseNumstr);

        ////////////////////<房型
        if ((StringUtil.empty(selRoom) || StringUtil.empty(selOffice) || StringUtil.empty(selToilet)) && StringUtil.checkIsListHas("roomType", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips6));
            return;
        }
        ///<去掉末尾的单位，未选择时为空
        params.put("room", selRoom.length() > 0 ? selRoom.substring(0, selRoom.length() - 1) : selRoom);
        // Example: "1" plus unit becomes "1"; exactly one trailing character is dropped.
        params.put("hall", selOffice.length() > 0 ? selOffice.substring(0, selOffice.length() - 1) : selOffice);
        params.put("wc", selToilet.length() > 0 ? selToilet.substring(0, selToilet.length() - 1) : selToilet);
        ////////////////<面积
        String acreageStr = acreage.getText().toString();
        // Area is sent as the raw field text.
        if (StringUtil.empty(acreageStr) && StringUtil.checkIsListHas("houseArea", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips4));
            return;
        }
        params.put("houseArea", acreageStr);

        /////////////<价格
        String priceStr = price.getText().toString();
        // Price is sent as the raw field text.
        if (StringUtil.empty(priceStr) && StringUtil.checkIsListHas("price", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip1));
            return;
        }
        params.put("price", priceStr);

        ////////////////<租赁方式
        String rentTypeStr = rentTypeTv.getText().toString();
        if (StringUtil.empty(rentTypeStr) && StringUtil.checkIsListHas("rentMode", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip7));
            return;
        }
        // Name to value mapping as for category; no match means no rentMode parameter.
        for (OptionValueEntity entity : publishRentHouseOptionEntity.rentModeEntities) {
            if (rentTypeStr.equals(entity.name)) {
                params.put("rentMode", entity.value);
            }
        }
        ///////////////////<楼层必填项
        String curFloor = floorTv.getText().toString();
        // This local shadows the curFloor field and holds floorTv's "current/total" text.
        if (StringUtil.empty(curFloor) && StringUtil.checkIsListHas("floor", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips9));
            return;
        }
        // "3/18" splits to inFloor "3" and floor "18"; an empty text or a bare "/" sends neither.
        if (StringUtil.notEmpty(curFloor) && !"/".equals(curFloor)) {
            String[] curTotalFloor = curFloor.split("/");
            params.put("inFloor", curTotalFloor[0]);
            params.put("floor", curTotalFloor[1]);
        }

        //////////////////<朝向
        String dirStr = oritationTv.getText().toString();
        // Either key marks orientation as required; the shown text is sent as orientation.
        if (StringUtil.empty(dirStr) && (StringUtil.checkIsListHas("orientation", publishRentHouseOptionEntity.requiredList) || StringUtil.checkIsListHas("hallOrientation", publishRentHouseOptionEntity.requiredList))) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips7));
            return;
        }
        params.put("orientation", dirStr);

        ///////////////////<装修
        String decorationStr = decorationTv.getText().toString();
        // Either key marks decoration as required; the shown text is sent as renovation.
        if (StringUtil.empty(decorationStr) && (StringUtil.checkIsListHas("renovation", publishRentHouseOptionEntity.requiredList) || StringUtil.checkIsListHas("decorating", publishRentHouseOptionEntity.requiredList))) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip2));
            return;
        }
        params.put("renovation", decorationStr);

        ///////////////////<房源状态
        String houseStatusStr = statusTv.getText().toString();
        if (StringUtil.empty(houseStatusStr) && StringUtil.checkIsListHas("rentStatus", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_house_tips8));
            return;
        }
        // The shown status is mapped to its value; no match means no rentStatus parameter.
        for (OptionValueEntity entity : publishRentHouseOptionEntity.rentStatusEntities) {
            if (houseStatusStr.equals(entity.name)) {
                params.put("rentStatus", entity.value);
            }
        }

        ////////////////////<标签
        String labelStr = selectedLabels.toString().trim();
        // Example: "[a, b]" becomes "a, b", then "a@ b", then "a@b"; spaces inside a label are
        // removed too.
        labelStr = labelStr.replace("[", "").replace("]", "");
        labelStr = labelStr.replaceAll(",", "@");
        labelStr = labelStr.replaceAll(" ", "");
        if (StringUtil.empty(labelStr) && StringUtil.checkIsListHas("label", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips11));
            return;
        }
        params.put("label", labelStr);
        ////////////////////////////<发布标题
        String titleRentStr = rentTitleTv.getText().toString();
        if (StringUtil.empty(titleRentStr) && StringUtil.checkIsListHas("rentTitle", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip5));
            return;
        }
        params.put("rentTitle", titleRentStr);
        ///<房源介绍
        String introStr = introduceTv.getText().toString();
        if (StringUtil.empty(introStr) && StringUtil.checkIsListHas("rentDesc", publishRentHouseOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_rent_house_tip6));
            return;
        }
        params.put("rentDesc", introStr);

        ///<房源特有属性
        params.put("includedBed", publishRentHouseOptionEntity.includedBed + "");///<床
        // These flags come from the entity fields the facility grid toggles, not from the
        // activity's included* snapshot.
        params.put("includedTelevision", publishRentHouseOptionEntity.includedTelevision + "");///<电视
        params.put("includedWaterHeater", publishRentHouseOptionEntity.includedWaterHeater + "");///<热水器
        params.put("includedAirConditioner", publishRentHouseOptionEntity.includedAirConditioner + "");///<空调
        params.put("includedWasher", publishRentHouseOptionEntity.includedWasher + "");///<洗衣机
        params.put("includedRefrigerator", publishRentHouseOptionEntity.includedRefrigerator + "");///<冰箱
        params.put("includedKitchenRange", publishRentHouseOptionEntity.includedKitchenRange + "");///<烟机炉灶
        params.put("includedBroadband", publishRentHouseOptionEntity.includedBroadband + "");///<宽带

        ////////////////////<联系人
        String peopelStr = editName.getText().toString();
        //////////////////////<联系电话
        String phoneStr = editPhone.getText().toString();
        // Spaces in the phone text are removed before the check and before sending.
        phoneStr = phoneStr.replaceAll(" ", "");
        // Either key makes both contact fields required, and either one being empty fails the
        // check.
        if ((StringUtil.empty(peopelStr) || StringUtil.empty(phoneStr)) && (StringUtil.checkIsListHas("customerName", publishRentHouseOptionEntity.requiredList) || StringUtil.checkIsListHas("customerTel", publishRentHouseOptionEntity.requiredList))) {
            GlobalApplication.showToast(getResources().getString(R.string.owner_name_or_phone_empty_err));
            return;
        }
        params.put("customerName", peopelStr);
        params.put("customerTel", phoneStr);
        String propertyOwnerTypeStr = houseAttrMultiGroup.GetSingleCheckString().toString();
        String propertyOwnerTypeValue = "";

        for (OptionValueEntity entity : publishRentHouseOptionEntity.houseAttrEntities) {
            if (propertyOwnerTypeStr.equals(entity.name)) {
                propertyOwnerTypeValue = entity.value;
            }
        }
        // Unlike the other fields, this runs whether or not propOption is required: no checked
        // attribute whose name maps to a value stops the save.
        if (StringUtil.empty(propertyOwnerTypeValue)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips14));
            return;
        }
        params.put("isSellerForRent", propertyOwnerTypeValue);

        params.put("phoneType", "android");
        // The endpoint depends on the mode; the response is routed back through callbackSuccess by
        // URL prefix.
        if (editMode) {
            ajax(Define.URL_EDIT_RENT_HOUSE, params, files, true);
        } else {
            ajax(Define.URL_PUBLISH_NEW_RENT_HOUSEL, params, files, true);
        }
    }

    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            // Both option endpoints share this branch; prefix matching works although the request
            // URLs carry query strings.
            if (url.startsWith(Define.URL_GET_RENT_HOUSE_DATA) || url.startsWith(Define.URL_GET_EDIT_RENT_HOUSE_DETAIL)) {
                PublishRentHouseOptionEntity publishRentHouseOptionEntity = JSONHelper.parseObject(data.toString(), PublishRentHouseOptionEntity.class);

                // Each option list arrives as a JSON string; an empty or "[]" string is skipped
                // and the list keeps whatever value the parsed entity already had.
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.categoryOption) && !"[]".equals(publishRentHouseOptionEntity.categoryOption)) {
                    publishRentHouseOptionEntity.houseTypeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.categoryOption, ArrayList.class,
                            OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.decoratingOption) && !"[]".equals(publishRentHouseOptionEntity.decoratingOption)) {
                    publishRentHouseOptionEntity.decoratingEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.decoratingOption, ArrayList.class,
                            OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.rentStatusOption) && !"[]".equals(publishRentHouseOptionEntity.rentStatusOption)) {
                    publishRentHouseOptionEntity.rentStatusEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.rentStatusOption, ArrayList.class,
                            OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.hallOrientationOption) && !"[]".equals(publishRentHouseOptionEntity.hallOrientationOption)) {
                    publishRentHouseOptionEntity.hallOrientationEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.hallOrientationOption, ArrayList.class,
                            OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.rentModeOption) && !"[]".equals(publishRentHouseOptionEntity.rentModeOption)) {
                    publishRentHouseOptionEntity.rentModeEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.rentModeOption, ArrayList.class,
                            OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.propContents) && !"[]".equals(publishRentHouseOptionEntity.propContents)) {
                    publishRentHouseOptionEntity.houseAttrTipsEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.propContents, ArrayList.class,
                            OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.propOption) && !"[]".equals(publishRentHouseOptionEntity.propOption)) {
                    publishRentHouseOptionEntity.houseAttrEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.propOption, ArrayList.class,
                            OptionValueEntity.class);
                }

                ///<图片
                if (StringUtil.notEmpty(publishRentHouseOptionEntity.photos) && !"[]".equals(publishRentHouseOptionEntity.photos)) {
                    publishRentHouseOptionEntity.photosEntities = (List<OptionValueEntity>) JSONHelper.parseCollection(
                            publishRentHouseOptionEntity.photos, ArrayList.class,
                            OptionValueEntity.class);
                }
                // The tips list is filled before initData so it shows alongside the pickers.
                quickAdapter.addAllBeforeClean(publishRentHouseOptionEntity.houseAttrTipsEntities);
                initData(publishRentHouseOptionEntity);
            } else if (url.startsWith(Define.URL_PUBLISH_HOUSE_RESOURCE)) {
                // Marks the house list for refresh; a salesId in the reply opens the success
                // screen with type 0 and closes this form.
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                JSONObject resultObj = new JSONObject(data.toString());
                if (!resultObj.isNull("salesId")) {
                    int salesId = resultObj.getInt("salesId");
                    Intent intent = new Intent(this, PublishHouseResourceOrCustomerSuccessActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("salesId", salesId);
                    startActivity(intent);
                    finish();
                }
            } else if (url.startsWith(Define.URL_PUBLISH_NEW_RENT_HOUSEL) || url.startsWith(Define.URL_EDIT_RENT_HOUSE)) {
                // A save reaches here for both publish and edit.
                GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_json_save_success));
                // Flags the rental list for refresh on return.
                GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(true);
                // The web publish screen is started before finishing, so it is shown once this
                // form closes.
                if (editType == 1) {
                    Intent intent = new Intent(this, PublishHouseToXfjWebActivity.class);
                    intent.putExtra("rentId", rentId);
                    startActivity(intent);
                }
                // RESULT_OK tells the launching screen the save succeeded.
                setResult(RESULT_OK);
                finish();
            } else if (url.startsWith(Define.URL_GET_RIDGEPOLE)) {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.isNull("builds")) {
                    ridgepoleEntities = (List<RidgepoleEntity>) JSONHelper.parseCollection(jsonObject.getString("builds"), ArrayList.class, RidgepoleEntity.class);
                    // Rebuilt alongside ridgepoleEntities so picker indices line up with entities.
                    ridgepoleData = new ArrayList<>();
                    CommonSelEntity no = null;
                    for (RidgepoleEntity entity : ridgepoleEntities
                            ) {
                        no = new CommonSelEntity(entity.buildName, false);
                        // A building whose name equals buildName is marked and its rooms
                        // requested, restoring the earlier choice after a reload.
                        if (buildName.equals(entity.buildName)) {
                            no.isSelected = true;
                            buildNo = entity.buildNo;
                            loadRoomNum(buildNo);
                        }
                        ridgepoleData.add(no);
                    }
                }
                // Missing key leaves the previous allowance in place.
                if (jsonObject.has("isAllowCreateBuilding")) {
                    isAllowCreateBuilding = jsonObject.getInt("isAllowCreateBuilding");
                }
                // In edit mode, while the loaded estate and building are still chosen, the loaded
                // item's rooms are requested by its buildNo.
                if (editMode && TextUtils.equals(projectId, publishRentHouseOptionEntity.projectId) && TextUtils.equals(buildName, publishRentHouseOptionEntity.buildName)) {
                    loadRoomNum(publishRentHouseOptionEntity.buildNo);
                }
            } else if (url.startsWith(Define.URL_GET_ROOM_NUM)) {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.isNull("rooms")) {
                    roomEntities = (List<RoomEntity>) JSONHelper.parseCollection(jsonObject.getString("rooms"), ArrayList.class, RoomEntity.class);
                    // Rebuilt alongside roomEntities so SelRoom's index maps to the right room.
                    roomData = new ArrayList<>();
                    CommonSelEntity no = null;
                    for (RoomEntity entity : roomEntities
                            ) {
                        no = new CommonSelEntity(entity.roomNumber, false);
                        // Marks the room matching roomName so the room popup opens on it.
                        if (roomName.equals(entity.roomNumber)) {
                            no.isSelected = true;
                        }
                        roomData.add(no);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Refreshes the grid before super, because the shared Bimp lists can change while other
        // screens such as the image picker are open.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    private void initAdapter() {
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {///<监听GridView点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The add tile sits right after every online and local photo; e.g. 5 online plus 3
                // local puts it at position 8, and 18 minus 5 leaves the picker 13 picks.
                if (position == Bimp.bmp.size() + houseImages.size()) {
                    ///<可选张数需减去已有的在线图片张数
                    Bimp.setMaxSel(maxSel - houseImages.size());
                    Intent intent = new Intent(EditHouseForRentActivity.this, ImageGridActivity.class);////<以下是跳转到选择本地图片行为
                    startActivityForResult(intent, 550);
                } else {
                    // Any other cell opens the preview at that position; only the online URLs are
                    // passed, and the result returns under request 410.
                    Intent intent = new Intent(EditHouseForRentActivity.this, NetWorkAndLocalPicturePreviewActivity.class);///<以下是跳转到图片预览行为
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("list", houseImages);
                    startActivityForResult(intent, 410);
                }
            }
        });
        // Rows show each tip's name and its value text.
        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.publish_house_resource_tips_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item) {
                helper.setText(R.id.title_tv, item.name);
                helper.setText(R.id.detail_tv, item.value);
            }
        };
        noScollList.setAdapter(quickAdapter);
    }

    private void initFalicityAdapter() {
        houseFacilityAdapter = new QuickAdapter<HouseFalicityEntity>(this, R.layout.house_facility_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HouseFalicityEntity item, final int position) {
                helper.setText(R.id.title_tv, item.title);
                if (item.isSel) {
                    helper.setImageResource(R.id.item_img, item.image);
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c3));
                } else {
                    helper.setImageResource(R.id.item_img, item.imageNoSel);
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c9));
                }
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.isSel = !item.isSel;
                        // Positions must follow the order the items are added below: bed,
                        // television, water heater, air conditioner, washer, refrigerator, kitchen
                        // range, broadband.
                        switch (position) {
                            case 0:
                                publishRentHouseOptionEntity.includedBed = item.isSel ? 1 : 0;
                                break;
                            case 1:
                                publishRentHouseOptionEntity.includedTelevision = item.isSel ? 1 : 0;
                                break;
                            case 2:
                                publishRentHouseOptionEntity.includedWaterHeater = item.isSel ? 1 : 0;
                                break;
                            case 3:
                                publishRentHouseOptionEntity.includedAirConditioner = item.isSel ? 1 : 0;
                                break;
                            case 4:
                                publishRentHouseOptionEntity.includedWasher = item.isSel ? 1 : 0;
                                break;
                            case 5:
                                publishRentHouseOptionEntity.includedRefrigerator = item.isSel ? 1 : 0;
                                break;
                            case 6:
                                publishRentHouseOptionEntity.includedKitchenRange = item.isSel ? 1 : 0;
                                break;
                            case 7:
                                publishRentHouseOptionEntity.includedBroadband = item.isSel ? 1 : 0;
                                break;
                        }
                        // Redraws so the tapped item switches between its selected and unselected
                        // icon and colour.
                        houseFacilityAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void convert(BaseAdapterHelper helper, HouseFalicityEntity item) {

            }
        };
        houseFacililyGridView.setAdapter(houseFacilityAdapter);
        // Each item starts selected when its entity flag equals 1; any other value shows it
        // unselected.
        List<HouseFalicityEntity> datas = new ArrayList<>();
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text1), R.drawable.icon_bed_sel, R.drawable.icon_bed_no_sel, publishRentHouseOptionEntity.includedBed == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text2), R.drawable.icon_tv_sel, R.drawable.icon_tv_no_sel, publishRentHouseOptionEntity.includedTelevision == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text3), R.drawable.icon_calorifier_sel, R.drawable.icon_calorifier_no_sel, publishRentHouseOptionEntity.includedWaterHeater == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text4), R.drawable.icon_air_condition_sel, R.drawable.icon_air_condition_no_sel, publishRentHouseOptionEntity.includedAirConditioner == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text5), R.drawable.icon_washer_sel, R.drawable.icon_washer_no_sel, publishRentHouseOptionEntity.includedWasher == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text6), R.drawable.icon_fridge_sel, R.drawable.icon_fridge_no_sel, publishRentHouseOptionEntity.includedRefrigerator == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text7), R.drawable.icon_range_sel, R.drawable.icon_range_no_sel, publishRentHouseOptionEntity.includedKitchenRange == 1));
        datas.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text8), R.drawable.icon_broadband_sel, R.drawable.icon_broadband_no_sel, publishRentHouseOptionEntity.includedBroadband == 1));
        houseFacilityAdapter.addAllBeforeClean(datas);

    }

    /**
     * Feeds the photo grid from two sources in order: online URLs from houseImages, then bitmaps
     * in Bimp.bmp, then an add tile while below maxSel.
     */
    public class GridAdapter extends BaseAdapter {
        private boolean shape;
        private int selectedPosition = -1;// 选中的位置
        private LayoutInflater inflater; // 动态布局转换类

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Example: 5 online plus 3 local gives 8, below 18, so 9 cells; at 18 or more no add
            // tile is counted.
            if (Bimp.bmp.size() + houseImages.size() >= maxSel) {
                gridCount = houseImages.size() + Bimp.bmp.size();
            } else {
                gridCount = houseImages.size() + Bimp.bmp.size() + 1;
            }
            return gridCount;
        }

        public Object getItem(int position) {
            // Returns a URL for online positions and a Bitmap for local ones; the add tile's
            // position has no item here.
            if (position < houseImages.size()) {
                return houseImages.get(position);
            } else
                return Bimp.bmp.get(position - houseImages.size());
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell each call; convertView is not reused, so the holder is only a
            // local.
            View itemView = inflater.inflate(R.layout.item_published_grida, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) itemView.findViewById(R.id.item_grida_image);
            if (position < houseImages.size()) {

                // Requests a resized copy about a quarter of the screen wide, scaled by the stored
                // HD factor, through the URL's resize query.
                int width = (int) (CommonUtil.ScreenHelper.screenWidth() / 4 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + houseImages.get(position) + "?x-oss-process=image/resize,w_" + width, holder.image);
            } else if (position < Bimp.bmp.size() + houseImages.size()) {
                holder.image.setImageBitmap(Bimp.bmp.get(position - houseImages.size()));

            } else {
                // The cell after all photos is the add tile shown with the plus icon.
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_plus_add_pic));
            }
            return itemView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONTACT:
                // A cancelled pick or missing data leaves the contact fields as they were.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    getPhoneContacts(data);
                }
                break;
            case 600:
                // The estate screen returns its own code 600 rather than RESULT_OK.
                if (resultCode == 600) {
                    if (data.hasExtra("entity")) {
                        estateEntity = (EstateEntity) data.getSerializableExtra("entity");
                        projectId = estateEntity.projectId;
                        projectName = estateEntity.projectName;
                        estateTv.setText(estateEntity.projectName);
                        // A new estate invalidates the building and room: both are cleared before
                        // its buildings are requested.
                        ridgepoleTv.setText("");
                        buildNo = "";
                        buildName = "";
                        roomName = "";
                        roomData.clear();
                        houseNum.setText("");
                        loadRidgepoleData(projectId);
                    }
                }
                break;
            case 120:
                if (resultCode == RESULT_OK) {
                    // Replaced only on RESULT_OK; a result without the label extra leaves the list
                    // empty without redrawing the chips.
                    selectedLabels = new ArrayList<>();
                    if (data.hasExtra("label")) {
                        selectedLabels.addAll(data.getExtras().getStringArrayList("label"));
                        addLabelView(labelLinearLayout, selectedLabels);
                    }
                }
                break;
            case 550:///<扫描本机相册
                // Code 100 brings several picks in Bimp.drrTemp; each is compressed, kept as a
                // bitmap and saved under its base name for upload.
                if (resultCode == 100) {
                    for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                        Bimp.drr.add(Bimp.drrTemp.get(i));
                        String path = Bimp.drrTemp.get(i);
                        try {///<压缩图片
                            bm = Bimp.revitionImageSize(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed compression removes the path just added, so drr and bmp
                            // stay the same length.
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            continue;
                        }
                        Bimp.bmp.add(bm);
                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, "" + newStr);
                        // Counts each local picture added through this multi-pick path.
                        Bimp.max += 1;
                        adapter.notifyDataSetChanged();
                    }
                    // The photo prompt reappears only when photos are required and none of either
                    // kind remain.
                    if (StringUtil.checkIsListHas("images", publishRentHouseOptionEntity.requiredList) && (houseImages.size() <= 0 && Bimp.bmp.size() <= 0)) {
                        selectPicLy.setVisibility(View.VISIBLE);
                    } else {
                        selectPicLy.setVisibility(View.GONE);
                    }
                } else if (resultCode == 550 && data.hasExtra("path")) {
                    // Single-pick result: the path arrives directly in the intent.
                    String path = data.getStringExtra("path");
                    // A single returned path is added only while there are fewer local picks than
                    // maxSel minus the online images.
                    if (Bimp.drr.size() < maxSel - houseImages.size()) {
                        Bimp.drr.add(path);
                        Bimp.hadSel += 1;
                        try {///<压缩图片
                            bm = Bimp.revitionImageSize(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On failure the path and count are rolled back and the switch is
                            // left, skipping the rest of this case.
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            Bimp.hadSel -= 1;
                            break;
                        }
                        Bimp.bmp.add(bm);
                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, "" + newStr);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 410:
                // Code 411 removes every online photo; each URL matching a loaded photo adds its
                // photoId to the ids sent as delteIds.
                if (resultCode == 411) {///<删除全部图片
                    delImageList.addAll(houseImages);
                    ///<如果是编辑，保存已删除的图片id
                    for (String str : houseImages) {
                        for (OptionValueEntity item : publishRentHouseOptionEntity.photosEntities
                                ) {
                            if (str.equals(item.imgUrl)) {
                                delHouseImagesIds.add(item.photoId);
                            }
                        }
                    }
                    // Cleared only after the ids are collected, since the loop reads this list.
                    houseImages.clear();
                } else if (resultCode == 410) {
                    // Code 410 carries the removed URLs and the remaining list; the removed ones
                    // are mapped to photoIds the same way.
                    delImageList.addAll(data.getStringArrayListExtra("delImageList"));
                    ///<如果是编辑，保存已删除的图片id
                    for (String str : data.getStringArrayListExtra("delImageList")) {
                        for (OptionValueEntity item : publishRentHouseOptionEntity.photosEntities
                                ) {
                            if (str.equals(item.imgUrl)) {
                                delHouseImagesIds.add(item.photoId);
                            }
                        }
                    }
                    // The preview's remaining list replaces houseImages, which the grid then
                    // redraws.
                    houseImages = data.getStringArrayListExtra("list");
                    adapter.notifyDataSetChanged();
                }
                // Runs for every preview result, including codes that changed nothing.
                if (StringUtil.checkIsListHas("images", publishRentHouseOptionEntity.requiredList) && (houseImages.size() <= 0 && Bimp.bmp.size() <= 0)) {
                    selectPicLy.setVisibility(View.VISIBLE);
                } else {
                    selectPicLy.setVisibility(View.GONE);
                }
                break;
            case 130:
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("content")) {
                        String count = data.getExtras().getString("content");
                        rentTitleTv.setText(count);
                    }
                }
                break;
            case 131:
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("content")) {
                        String count = data.getExtras().getString("content");
                        introduceTv.setText(count);
                    }
                }
                break;
            case 220:
                // The added building's name is kept so the reloaded list marks it as selected.
                if (resultCode == RESULT_OK) {
                    buildName = data.getStringExtra("buildName");
                    ridgepoleTv.setText(buildName);
                    loadRidgepoleData(projectId);
                }
                break;
            case 310:
                // Dates come back as "yyyy-MM-dd" strings; a parse failure is caught and leaves
                // the earlier values.
                if (resultCode == 310) {
                    try {
                        startDate = StringConverToDate(data.getExtras().getString("startDate"));
                        endDate = StringConverToDate(data.getExtras().getString("endDate"));
                        startTime = data.getExtras().getString("startDate");
                        endTime = data.getExtras().getString("endDate");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set only by the date result; parsed from the same strings kept in startTime and endTime.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Formats a date as "yyyy-MM-dd", creating a new formatter per call.
     */
    public static String DateConverToString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Parses "yyyy-MM-dd"; text that does not fit throws, which callers must handle.
     */
    public static Date StringConverToDate(String dateString) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.parse(dateString);
    }

    @Override
    protected void onDestroy() {
        // Bimp's lists are static and outlive this activity, so they are reset before it goes
        // away.
        Bimp.removeAllData();
        super.onDestroy();
    }

    private void getPhoneContacts(Intent data) {
        Cursor cursor = null, cursor2 = null;
        try {

            // Reads the picked contact's row; if nothing was returned, the else branch below shows
            // a long tip instead.
            cursor = this.managedQuery(data.getData(), null, null, null, null);

            // 判断联系人信息是否为空
            if (cursor.moveToFirst()) {
                List<String> phoneNumberList = new ArrayList<String>();
                // 获取联系人姓名
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                int hasPhoneNumber = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // Phone numbers are queried only when the contact reports having one, by
                // CONTACT_ID.
                if (hasPhoneNumber > 0) {
                    String id = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    cursor2 = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = ? ", new String[] { id }, null);

                    // Collects every non-empty number of that contact.
                    for (cursor2.moveToFirst(); !cursor2.isAfterLast(); cursor2
                            .moveToNext()) {
                        String phoneNumber = cursor2
                                .getString(cursor2
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (StringUtil.notEmpty(phoneNumber)) {
                            phoneNumberList.add(phoneNumber);
                        }
                    }
                    // Exactly one number fills the phone field, formatted; zero or several show an
                    // error toast instead.
                    if (phoneNumberList.size() == 1) {
                        String phoneNumber = StringUtil.formatPhoneNumber(phoneNumberList.get(0));
                        editPhone.setText(phoneNumber);

                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.sel_phone_num_err));
                    }
                } else {
                    // 通讯录联系人没有电话号码
                    if (phoneNumberList.size() > 1) {
                        String[] itemsString = new String[phoneNumberList.size()];
                        for (int i = 0; i < phoneNumberList.size(); i++) {
                            itemsString[i] = phoneNumberList.get(i);
                        }
                        new AlertDialog.Builder(this)
                                .setTitle(name+getResources().getString(R.string.man_with_many_num_choose_tips))
                                .setSingleChoiceItems(itemsString, -1,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                String phoneNumber = StringUtil.formatPhoneNumber(phoneNumberList.get(which));
                                                editPhone.setText(phoneNumber);
                                                dialog.cancel();
                                            }

                                        }
                                ).show();
                    }
                }
                // Moves the cursor to the end of each filled field.
                if (editPhone.getText().length() > 0) {
                    editPhone.setSelection(editPhone.getText().length());
                }
                editName.setText(name);
                if (editName.getText().length() > 0) {
                    editName.setSelection(editName.getText().length());
                }
            } else {
                // No contact row was returned, so the long tip about the contacts permission is
                // shown.
                GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Below API level 14 the managed cursor is closed here; on newer versions it is
                // left to the activity that manages it.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (cursor != null)
                        cursor.close();
                }
                // The phone cursor came from a plain query, so it is closed in all cases.
                if (cursor2 != null)
                    cursor2.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
