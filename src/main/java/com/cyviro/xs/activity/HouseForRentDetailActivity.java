/*
 * Shows one rental listing to an agent and runs the actions that can be taken on it. onCreate
 * reads the listing id and source type from the Intent, then sends two requests: the listing
 * detail and the list of reasons offered when a listing is taken off the market. Replies are
 * handled in callbackSuccess, which picks a branch by URL prefix. The detail reply goes to
 * initView, which fills the views and works out menuShowType, and most action replies end by
 * calling loadData so the screen reloads. Screens started with request code 550 cause a reload
 * when they return RESULT_OK.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.dialog.LogoutHouseResourceDlg;
import com.cyviro.xs.dialog.SavaAsCompanyHouseResourceDialog;
import com.cyviro.xs.dialog.TooKeenDialog;
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.dialog.WithoutOpeningTipsDialog;
import com.cyviro.xs.entity.HouseFalicityEntity;
import com.cyviro.xs.entity.RentHouseDetailEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.RentHouseDetailMenuPopwidow;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.MultiLineGroupView;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @apiNote 出租房源详情
 */
public class HouseForRentDetailActivity extends BaseQueryActivity {
    /**
     * Used as the anchor when doShowShare shows the share popup at the bottom of the window.
     */
    TextView topbarTitle;
    ImageButton topbarGoBackBtn;

    // 房源轮播图
    @BindView(R.id.pager)
    HackyViewPager pager;
    CirclePageIndicator indicator;
    //图片轮换
    private ViewPager mViewPager;
    /**
     * Created anew by each initView call, so every detail reload rebuilds the image pages from the
     * current imageUrls.
     */
    private SamplePagerAdapter mPagerAdapter;
    /**
     * Static, so one list is shared by every instance of this screen. initView replaces it with a
     * fresh list, and the pager adapter and page listener read it by position.
     */
    private static ArrayList<String> imageUrls;
    @BindView(R.id.imgsum)
    TextView imgsum;

    @BindView(R.id.bmapView_test)
    MapView bmapViewTest;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    // 标题信息
    @BindView(R.id.house_title)
    TextView houseTitle;

    @BindView(R.id.top_multi_group_view)
    MultiLineGroupView topMultiGroupView;

    @BindView(R.id.rent_type_tv)
    TextView rentTypeTv;

    @BindView(R.id.create_short_time_tv)
    TextView createShortTimeTv;

    @BindView(R.id.auto_match_tv)
    TextView autoMatchTv;

    @BindView(R.id.unvalid_tips)
    ImageView unvalidTips;

    /* 月租*/
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    /* 面积*/
    @BindView(R.id.acreage_tv)
    TextView acreageTv;

    /* 户型*/
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;

    /* 楼层*/
    @BindView(R.id.floor_tv)
    TextView floorTv;

    /* 装修 */
    @BindView(R.id.decoration_tv)
    TextView decorationTv;

    /* 朝向 */
    @BindView(R.id.oritation_tv)
    TextView oritationTv;

    /* 品质 */
    @BindView(R.id.category_tv)
    TextView categoryTv;

    /* 开单经纪人 */
    @BindView(R.id.creater_name_tv)
    TextView createrNameTv;

    /* 持盘经纪人 */
    @BindView(R.id.holder_name_tv)
    TextView holderNameTv;

    /* 房号 */
    @BindView(R.id.house_num_tv)
    TextView houseNumTv;

    /* 业主*/
    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;

    @BindView(R.id.rent_house_title)
    TextView rentHouseTitle;

    @BindView(R.id.rent_house_info)
    TextView rentHouseInfo;

    @BindView(R.id.holder_ly)
    LinearLayout holderLy; // 持盘经纪人信息

    @BindView(R.id.holder_name_and_phone)
    TextView holderNameAndPhone;

    @BindView(R.id.owner_ly)
    LinearLayout ownerLy; // 业主信息

    @BindView(R.id.owner_name_phone_tv)
    TextView ownerNamePhoneTv;

    @BindView(R.id.create_time_tv)
    TextView createTimeTv; // 开单时间

    @BindView(R.id.house_id_tv)
    TextView houseIdTv; // 房源号

    @BindView(R.id.store_name_tv)
    TextView storeNameTv; // 门店名称

    @BindView(R.id.more_btn)
    ImageButton moreBtn;

    @BindView(R.id.map_ly)
    RelativeLayout mapLy; // 地图布局

    @BindView(R.id.contract_ly)
    RelativeLayout contractLy;

    @BindView(R.id.publish_xfj_tv)
    TextView publishXfjTv;

    @BindView(R.id.cooperation_tv)
    TextView cooperationTv;

    @BindView(R.id.cooperation_ly)
    RelativeLayout cooperationLy;

    @BindView(R.id.publish_cooperation_tv)
    TextView publishCoorperationTv;

    @BindView(R.id.house_facility_grid_view)
    NoScrollGridView houseFacilityGridView;

    private LinearLayout labelLayout1; // 标签布局(左)
    private LinearLayout labelLayout2; // 标签布局(右)
    private LinearLayout.LayoutParams labelParams; // 标签布局参数
    private int labelMargin; // 标签左右间距

    private double lat;
    private double lon;
    private MapView mMapView = null;
    private BaiduMap map;
    private LatLng desLatLng; // 目标坐标点



    private int type = 0; // 0 经纪圈 我的发布  1 经纪圈 企业出租房源
    /**
     * Stays empty when the Intent has no "rentId" extra. It is sent unchanged in every request and
     * passed to each screen started from here.
     */
    private String rentId = "";
    private RentHouseDetailEntity rentHouseDetailEntity; // 出租房源详情
    private Context context;
    /**
     * Created on the first MakeCall and reused afterwards, so its callback and dismiss listener
     * are set only once.
     */
    private ContactTipsPop_v4 callPop;
    private NoScrollGridView houseFacililyGridView;
    private QuickAdapter<HouseFalicityEntity> houseFacilityAdapter;


    /**
     * Written by the page listener that initView installs first.
     */
    private int curPosition = 0;

    // 菜单显示类型
    private int menuShowType = -1; // 0 出租房源/我的发布/非个人出租房源  1 出租房源/我的发布/个人出租房源 2 经纪圈/我的发布 3 经纪圈/企业出租
    /**
     * Starts empty and is replaced when the labels reply arrives. The logout dialog gets whatever
     * list is held at the moment it opens.
     */
    private List<String> logoutLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Initialises the map SDK with the application context before setContentView inflates a
        // layout that contains a MapView.
        SDKInitializer.initialize(getApplicationContext());


        setContentView(R.layout.rent_house_detail_activity);
        ButterKnife.bind(this);
        context = this;

        setTitleAndBackButton(getResources().getString(R.string.house_resource_detail_title), true);

        // Without the extra, type stays 0 and loadData uses URL_GET_MY_RENT_HOUSE_DETAIL.
        if(getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }

        if(getIntent().hasExtra("rentId")) {
            rentId = getIntent().getStringExtra("rentId");
        }

        // Only the presence of this extra matters; its value is never read. When it is present,
        // both moreBtn and contractLy are hidden.
        if(getIntent().hasExtra("no_menu")) { // 跳转过来 不显示菜单
            moreBtn.setVisibility(View.GONE);
            contractLy.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            contractLy.setVisibility(View.VISIBLE);
        }

        // Both requests go out one after the other, and callbackSuccess tells their replies apart
        // only by URL.
        loadData();
        loadLogoutLabels();
    }

    /**
     * Builds a GET URL with the token and rentId in the query string. A type of 1 selects the
     * company-listing endpoint and any other value selects the own-listing one. The reply URL
     * starts with the same constant, which is how callbackSuccess sends it to initView. The method
     * is also called again after most actions to refresh the screen.
     */
    private void loadData() {
        if(type == 1) {
            ajax(Define.URL_GET_COKMPANY_RENT_HOUSE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                    + "&rentId=" + rentId, null, true);
        } else {
            ajax(Define.URL_GET_MY_RENT_HOUSE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                    + "&rentId=" + rentId, null, true);
        }
    }

    /**
     * Reads the token from GlobalApplication.CURRENT_USER, whereas loadData reads it through
     * sharePreferenceUtil.getAgent(). The last ajax argument is false here and true for the detail
     * request.
     */
    private void loadLogoutLabels() {
        ajax(Define.URL_GET_LOGTOUT_RENT_HOUSE_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken,
                null, false);
    }

    /**
     * Runs once for each detail reply, so everything here is built again or reset on every reload:
     * grid adapter, image pager, label views, contact panels and action visibility.
     */
    private void initView(RentHouseDetailEntity item) {
        // 房屋配置 网格视图
        houseFacililyGridView = (NoScrollGridView) findViewById(R.id.house_facility_grid_view);
        // A selected facility gets its sel icon and colour c3. Any other facility gets its no_sel
        // icon and colour c9.
        houseFacilityAdapter = new QuickAdapter<HouseFalicityEntity>(this, R.layout.house_facility_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, HouseFalicityEntity obj) {
                helper.setText(R.id.title_tv, obj.title);
                if (obj.isSel) {
                    helper.setImageResource(R.id.item_img, obj.image);
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c3));
                } else {
                    helper.setImageResource(R.id.item_img, obj.imageNoSel);
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c9));
                }
            }
        };
        houseFacililyGridView.setAdapter(houseFacilityAdapter);
        // Eight facilities are listed in a fixed order. Each one is selected only when its
        // included flag equals exactly 1, so 0 or any other value shows it as absent.
        List<HouseFalicityEntity> list = new ArrayList<>();
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text1), R.drawable.icon_bed_sel,
                R.drawable.icon_bed_no_sel, item.includedBed == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text2), R.drawable.icon_tv_sel,
                R.drawable.icon_tv_no_sel, item.includedTelevision == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text3), R.drawable.icon_calorifier_sel,
                R.drawable.icon_calorifier_no_sel, item.includedWaterHeater == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text4), R.drawable.icon_air_condition_sel,
                R.drawable.icon_air_condition_no_sel, item.includedAirConditioner == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text5), R.drawable.icon_washer_sel,
                R.drawable.icon_washer_no_sel, item.includedWasher == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text6), R.drawable.icon_fridge_sel,
                R.drawable.icon_fridge_no_sel, item.includedRefrigerator == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text7), R.drawable.icon_range_sel,
                R.drawable.icon_range_no_sel, item.includedKitchenRange == 1));
        list.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text8), R.drawable.icon_broadband_sel,
                R.drawable.icon_broadband_no_sel, item.includedBroadband == 1));
        houseFacilityAdapter.addAllBeforeClean(list);


        // Stored only after the grid is built. Until the first reply arrives the field stays null,
        // and the menu, call and share handlers check for that.
        rentHouseDetailEntity = item;

        imageUrls = new ArrayList<String>();
        try {
            // images holds a JSON array as text, and empty text or "[]" is skipped. A parse error
            // is printed and keeps any entries already added. Each element is stored through
            // toString, so a non-string element becomes its JSON text.
            if (StringUtil.notEmpty(item.images) && !"[]".equals(item.images)) {
                String json = item.images.toString();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    imageUrls.add(array.opt(i).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set up whether or not there are images. With an empty list, every page shows the nopic
        // placeholder.
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        if(imageUrls.size() > 0) {
            // The counter starts at 1 because the pager begins at position 0.
            imgsum.setText("1/"+imageUrls.size());

            // ViewPager keeps a single listener set through setOnPageChangeListener, so whenever
            // images exist this listener takes the place of the one set above.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    if (imageUrls.size()>0) {
                        // Java evaluates this left to right: position modulo size plus one is
                        // integer arithmetic, done before the string join. With 3 images, position
                        // 4 gives 4 % 3 + 1 = 2, which shows "2/3".
                        imgsum.setText(arg0%imageUrls.size()+1+"/"+imageUrls.size());
                    }
                }
            });

        }


        houseTitle.setText(item.projectName);
        rentTypeTv.setText(item.rentMode);
        createShortTimeTv.setText(item.createTime);
        totalPriceTv.setText(item.priceStr);
        acreageTv.setText(item.houseArea);
        houseTypeTv.setText(item.roomStr);
        floorTv.setText(item.floorStr);
        decorationTv.setText(item.decorating);
        oritationTv.setText(item.hallOrientation);
        categoryTv.setText(item.categoryStr);
        createrNameTv.setText(item.openAgentStr);
        holderNameTv.setText(item.holdAgentStr);
        createTimeTv.setText(item.createTimeV2);
        houseNumTv.setText(item.buildName + item.roomName);
        ownerNameTv.setText(item.customerName + "  " + item.customerTel);

        rentHouseTitle.setText(item.rentTitle);
        rentHouseInfo.setText(item.rentDesc);

        houseIdTv.setText(item.indentId);
        storeNameTv.setText(item.sellerName);


        // A rentStatus of 0 shows the unvalidTips marker and any other value hides it. This
        // matters after the logout ("0") and putAway ("1") status changes, which both reload the
        // screen.
        if (item.rentStatus == 0) {
            unvalidTips.setVisibility(View.VISIBLE);
        } else {
            unvalidTips.setVisibility(View.GONE);
        }

        // Labels from forRentTypes come first in the blue style, then slogans in the yellow style.
        // Both parses share one try block, so an error in forRentTypes also skips every slogan.
        // The views collected so far still go to the group view.
        List<TextView> list1 = new ArrayList<TextView>();
        try {
            if (StringUtil.notEmpty(item.forRentTypes) && !"[]".equals(item.forRentTypes)) {
                String json = item.forRentTypes.toString();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.blue_solid_label_textview, null);
                    textView.setText(array.opt(i).toString());
                    list1.add(textView);
                }
            }

            if (StringUtil.notEmpty(item.slogans) && !"[]".equals(item.slogans)) {
                String json = item.slogans.toString();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.yellow_solid_label_textview, null);
                    textView.setText(array.opt(i).toString());
                    list1.add(textView);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        MultiLineGroupView groupView = (MultiLineGroupView) findViewById(R.id.top_multi_group_view);
        groupView.setTextViews(list1);


        // Works out menuShowType. When isSellerForRent is "1" and type is 0, the result is 1 if
        // role is 0 and 2 otherwise; with any other type it is 3. Any other isSellerForRent gives
        // 0. For example, "1" with type 1 gives 3, which shows the holder panel with its contact
        // lines and hides the owner panel.
        if ("1".equals(item.isSellerForRent)) { // 个人
            if (type == 0) {
                if (item.role == 0) {
                    menuShowType = 1;
                } else {
                    menuShowType = 2;
                }

                // The owner panel shows only when contactId is nonzero. The holder panel is hidden
                // in this branch.
                if (item.contactId != 0) {
                    ownerLy.setVisibility(View.VISIBLE);
                } else {
                    ownerLy.setVisibility(View.GONE);
                }
                holderLy.setVisibility(View.GONE);
            } else {
                menuShowType = 3;

                if (item.contactId != 0) {
                    holderLy.setVisibility(View.VISIBLE);
                } else {
                    holderLy.setVisibility(View.GONE);
                }
                ownerLy.setVisibility(View.GONE);

                // Cleared first so text from an earlier reload does not build up through append.
                // The entries are joined with line breaks, so a two-entry array gives two lines
                // with no trailing break.
                TextView holderName = (TextView) findViewById(R.id.holder_name_and_phone);
                holderName.setText("");
                try {

                    if (StringUtil.notEmpty(item.contactContent) && !"[]".equals(item.contactContent)) {
                        String json = item.contactContent.toString();
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            if (i == 0) {
                                holderName.append(array.opt(i).toString());
                            } else {
                                holderName.append("\n");
                                holderName.append(array.opt(i).toString());
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            menuShowType = 0;
            if (item.contactId != 0) {
                ownerLy.setVisibility(View.VISIBLE);
            } else {
                ownerLy.setVisibility(View.GONE);
            }
            holderLy.setVisibility(View.GONE);
        }

        // All three action texts are hidden first and the switch turns some back on. This way a
        // reload that changes menuShowType leaves no stale action visible.
        autoMatchTv.setVisibility(View.GONE);
        publishXfjTv.setVisibility(View.GONE);
        publishCoorperationTv.setVisibility(View.GONE);

        // Cases 1 and 2 show smart matching and, for seller type A or A-plus, the publishXfjTv
        // entry. Case 3 shows none of the actions. Case 0 shows only matching.
        switch (menuShowType) {
            case 1:
                autoMatchTv.setVisibility(View.VISIBLE);
                if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
                    publishXfjTv.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                autoMatchTv.setVisibility(View.VISIBLE);
                if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
                    publishXfjTv.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                break;
            case 0:
                autoMatchTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 上传至新房集
    public void publishXfj(View view) {
        // Reads rentHouseDetailEntity without a null check, so it relies on initView having run.
        // If getIsOpenXfjWeb is 1 and the listing is already published, TooKeenDialog offers
        // renew, withdraw and edit. If the listing is not yet published, an effectiveness check is
        // sent. If the flag is anything other than 1, only WithoutOpeningTipsDialog is shown.
        if(GlobalApplication.sharePreferenceUtil.getIsOpenXfjWeb() == 1) {
            if ("1".equals(rentHouseDetailEntity.isPublishedXfjWeb)) {
                TooKeenDialog tookeenDlg = new TooKeenDialog(this, new TooKeenDialog.TooKeenCallback() {
                    @Override
                    public void enter() {
                        // 续期
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        params.put("rentId", rentId);
                        // The reply matches URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB in
                        // callbackSuccess, which shows returnContent, sets the rent-list refresh
                        // flag and reloads.
                        ajax(Define.URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB, params, true);
                    }

                    @Override
                    public void cancel() {
                        // 取消上传新房集
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        params.put("rentId", rentId);
                        // The withdraw reply takes the same callbackSuccess branch as renew.
                        ajax(Define.URL_LOGOUT_COMPANY_HOUSE_FOR_RENT_FROM_XFJ_WEB, params, true);
                    }

                    @Override
                    public void edit() {
                        Intent intent = new Intent(HouseForRentDetailActivity.this, PublishHouseToXfjWebActivity.class);
                        intent.putExtra("edit", true);
                        intent.putExtra("rentId", rentId);
                        // Request code 550 makes onActivityResult reload the detail when the
                        // editor returns RESULT_OK.
                        startActivityForResult(intent, 550);
                    }
                });
                tookeenDlg.setContent(getString(R.string.tookeen_text4));
                tookeenDlg.setContentGravity(Gravity.LEFT);
                tookeenDlg.setTitle(getString(R.string.clear_warm));
                tookeenDlg.setOkButtonText(getString(R.string.tookeen_text2));
                tookeenDlg.setCancelButtonText(getString(R.string.cancel_to_show));
                tookeenDlg.setEditButtonText(getString(R.string.tookeen_text6));
                tookeenDlg.setCancelButtonVisible(true);
                tookeenDlg.setCancelButtonVisible(true);
                tookeenDlg.show();
            } else {
                // callbackSuccess switches on the editType field of the reply. For the
                // editToXFJWeb flow, that branch either opens the publish screen or asks the agent
                // to complete the listing.
                String url = Define.URL_IS_HOUSE_FOR_RENT_EFFECTIVE + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                        + "&rentId=" + rentId + "&editType=editToXFJWeb";
                ajax(url, null, true);
            }
        } else {
            WithoutOpeningTipsDialog dialog = new WithoutOpeningTipsDialog(this);
            dialog.show();
        }
    }

    // 智能匹配
    public void matchCustomer(View view) {
        Log.d("进来智能匹配","进来咯");


        Intent intent = new Intent(this, IntelligentMatchCustomersToRentActivity.class);
        intent.putExtra("rentId", rentId);
        startActivity(intent);
    }

    // 上传至经纪圈
    public void publishCoorperation(View view) {
        // Only seller type A-plus gets past this check. Every other type sees
        // JoinInAllianceDialog, whose enter callback does nothing here.
        if(SellerTypeUtil.isSellerTypeAPlus()) {
            // Any value other than "0" takes the else path. There, OK refreshes the existing
            // cooperation entry and cancel takes it down, both keyed by cooperationId rather than
            // rentId.
            if("0".equals(rentHouseDetailEntity.isCooperation)) { // 申请合作
                // The reply is handled by the URL_IS_EFFECTIVE_FOR_SALE branch of callbackSuccess.
                String url = Define.URL_IS_EFFECTIVE_FOR_SALE + "?token=" + GlobalApplication.CURRENT_USER.agentToken
                        + "&rentId=" + rentId;
                ajax(url, null, true);
            } else {
                WarmTipsDialog dialog = new WarmTipsDialog(HouseForRentDetailActivity.this, new WarmTipsDialog.WarmTipsCallback() {
                    @Override
                    public void enter() {
                        // Logs an analytics event before sending the refresh request. Both refresh
                        // and cancel reply with a toast and a reload.
                        MobclickAgent.onEvent(HouseForRentDetailActivity.this, "union_cooperation_house_refresh_top");
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("cooperationId", rentHouseDetailEntity.cooperationId);
                        ajax(Define.URL_REFRESH_COOPERATION_LIST, params, true);
                    }

                    @Override
                    public void cancel() {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("cooperationId", rentHouseDetailEntity.cooperationId);
                        ajax(Define.URL_DOWN_COORPERATION, params, true);
                    }
                });
                dialog.setTitle(getString(R.string.clear_warm));
                dialog.setContent(getString(R.string.dont_publish_again));
                dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
                dialog.setOkButtonText(getString(R.string.house_detail_mmenu_text11));
                dialog.setCancelButtonText(getString(R.string.cancel_cooperation));
                dialog.show();
            }
        } else {
            JoinInAllianceDialog dlg = new JoinInAllianceDialog(this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                @Override
                public void enter() {
                }
            });
            dlg.show();
        }
    }

    // 拨打持盘经纪人或者业主电话
    public void CallHolderOrOwner(View view) {
        // Returns without doing anything until the detail reply has been parsed.
        if (rentHouseDetailEntity == null) {
            return;
        }
        // The same contactName and contactTel fields are used whether the owner panel or the
        // holder panel is showing.
        MakeCall(view, rentHouseDetailEntity.contactName, rentHouseDetailEntity.contactTel);
    }

    // 聊天
    public void ChatHolder(View view) {
        if (rentHouseDetailEntity == null) {
            return;
        }
    }

    private void MakeCall(View v, String name, final String tel) {
        // The popup is built once. Later calls only update its name and number. The tel given to
        // enter comes from the popup and hides the method's own tel parameter.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    Uri uri = Uri.parse("tel:" + tel);// 系统号码
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Brings the window back to full opacity when the popup closes.
                    SetBackgroundAlpha(1.0f);
                }
            });
        }
        // The label is the call_to string followed directly by the contact name.
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Centres the map on one point at zoom level 17 with a single marker. desLatLng and map must
     * be set before clearMapWithoutTarget runs, because it uses both. Only this method assigns
     * mMapView, so the lifecycle forwarding below does nothing until it has run.
     */
    private void initBaibuMap(double lat, double lon) {
        mMapView=(MapView)findViewById(R.id.bmapView_test);//展示地图的地图控件
        mMapView.setVisibility(View.VISIBLE);//设置可见
        CoordinateConverter converter  = new CoordinateConverter();
        // Converts the given coordinates from the COMMON type into the map SDK's own coordinate
        // system before they are used for the marker and camera.
        converter.from(CoordinateConverter.CoordType.COMMON);
        // 转换目标坐标
        desLatLng = converter.coord(new LatLng(lat,lon)).convert();

        map = mMapView.getMap();//地图设置
        map.setMyLocationEnabled(true);//开启定位图层
        UiSettings setting = map.getUiSettings();//地图设置
        // Pinch zoom stays on while pan and rotate gestures are off, so the user can zoom but not
        // move or turn the view.
        setting.setZoomGesturesEnabled(true);//放大缩小
        setting.setScrollGesturesEnabled(false);//滑动手势
        setting.setRotateGesturesEnabled(false);//旋转手势
        mMapView.showZoomControls(false);//隐藏缩放按钮
        //设置标注点
        clearMapWithoutTarget();
        //缩放
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
        map.animateMapStatus(u);
    }

    /*
     * 清除图上覆盖物但不包括目标位置标志
     */
    private void clearMapWithoutTarget() {
        // map.clear removes every overlay, including an earlier target marker, so the marker is
        // added back at desLatLng straight afterwards. desLatLng must already be set.
        map.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_pop_target);
        MarkerOptions ooA = new MarkerOptions().position(desLatLng).icon(bitmap).perspective(true);
        // 在地图上添加Marker，并显示
        map.addOverlay(ooA);
    }

    // 显示更多菜单
    public void MoreMenu(View view) {
        // Returns until the detail has loaded and menuShowType has been worked out; -1 is only its
        // initial value.
        if (rentHouseDetailEntity == null) {
            return;
        } else if (menuShowType == -1) {
            return;
        }
        // The popup receives menuShowType and rentStatus. Any callback with an empty body does
        // nothing when its entry is chosen.
        RentHouseDetailMenuPopwidow popwidow = new RentHouseDetailMenuPopwidow(this, menuShowType, rentHouseDetailEntity.rentStatus, new RentHouseDetailMenuPopwidow.MenuCallBack() {
            @Override
            public void refresh() {

            }

            @Override
            public void apply() {
                // Passing null as the view works here, because publishCoorperation, matchCustomer
                // and publishXfj never read their view argument.
                publishCoorperation(null);
            }

            @Override
            public void unApply() {

            }

            @Override
            public void sync() {

            }

            @Override
            public void math() {
                matchCustomer(null);
            }

            @Override
            public void edit() {
                Intent intent = new Intent(HouseForRentDetailActivity.this, EditHouseForRentActivity.class);
                intent.putExtra("rentId", rentId);
                // Uses the same request code 550 as the other editors, so a successful edit
                // reloads the detail.
                startActivityForResult(intent, 550);
            }

            @Override
            public void oneKeyPublish() {

            }

            @Override
            public void tooKeen() {
                publishXfj(null);
            }

            @Override
            public void share() {
                MobclickAgent.onEvent(HouseForRentDetailActivity.this, "house_share");
                doShowShare();
            }

            @Override
            public void saveAsCompanyResource() {
                // 另存为企业出租房源
                new SavaAsCompanyHouseResourceDialog(HouseForRentDetailActivity.this, new SavaAsCompanyHouseResourceDialog.SaveCallback() {
                    @Override
                    public void enter(boolean isPrivate) {
                        // isPrivate true is sent as "1" and false as "0". The reply shows a
                        // success toast, reloads and sets the rent-list refresh flag.
                        String resourceType = "0";
                        if(isPrivate) {
                            resourceType = "1";
                        }
                        MobclickAgent.onEvent(HouseForRentDetailActivity.this, "house_mine_change_company");
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("rentId", rentId);
                        params.put("isPrivate", resourceType);
                        ajax(Define.URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT, params, true);
                    }
                }).show();
            }

            @Override
            public void saveAsRentHouse() {

            }

            @Override
            public void showFollow() {

                Intent intent = new Intent(HouseForRentDetailActivity.this, HouseForRentFollowListActivity.class);
                intent.putExtra("rentId", rentId);
                // Only menuShowType 3 puts canNotAddFollow, with the value false. For other types
                // the extra is absent.
                if(menuShowType == 3) { // 企业出租
                    intent.putExtra("canNotAddFollow", false);
                }
                startActivity(intent);
            }

            @Override
            public void addFollow() {
                // 添加跟进
                Intent intent = new Intent(HouseForRentDetailActivity.this, AddHouseForRentFollowActivity.class);
                // Reads projectName from the entity. The guard at the top of MoreMenu makes sure
                // it is loaded.
                intent.putExtra("houseName", rentHouseDetailEntity.projectName);
                intent.putExtra("rentId", rentId);
                startActivity(intent);
            }

            @Override
            public void collect() {

            }

            @Override
            public void delete() {
                // 删除房源
                CommonTipsDialog dialog = new CommonTipsDialog(HouseForRentDetailActivity.this, new CommonTipsDialog.CommonDialogCallback() {
                    @Override
                    public void enter() {
                        MobclickAgent.onEvent(HouseForRentDetailActivity.this, "house_delete");
                        Map<String, String> params = new HashMap<>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("rentId", rentId);
                        // The reply shows del_success, sets the rent-list refresh flag and reloads
                        // the detail.
                        ajax(Define.URL_DELETE_HOUSE_FOR_RENT, params, true);
                    }
                });
                dialog.SetContent(getResources().getString(R.string.delete_house_resource_title));
                // 20 dp is converted to pixels and used on all four sides of the dialog content.
                int magin = DensityUtil.dip2px(HouseForRentDetailActivity.this, 20);
                dialog.SetContentMagin(magin, magin, magin, magin);
                dialog.show();
            }

            @Override
            public void logout() {
                // 注销
                LogoutHouseResourceDlg dlg = new LogoutHouseResourceDlg(HouseForRentDetailActivity.this,
                        new LogoutHouseResourceDlg.LogoutCallback() {
                            @Override
                            public void enter(String label, String remark) {
                                MobclickAgent.onEvent(HouseForRentDetailActivity.this, "house_cancel");
                                Map<String, String> params = new HashMap<>();
                                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                                params.put("rentId", rentId);
                                // A rentStatus of "0" takes the listing off the market. The chosen
                                // reason is sent under the key "lable", and remark is added only
                                // when it is not empty.
                                params.put("rentStatus", "0");
                                params.put("lable", label);
                                if(StringUtil.notEmpty(remark)) {
                                    params.put("remark", remark);
                                }
                                ajax(Define.URL_UPDATE_HOUSE_FOR_RENT_STATUS, params, true);
                            }
                        });
                // Fills the reason choices from logoutLabels as loaded in onCreate; if that reply
                // has not arrived yet, the list is empty.
                dlg.setRadioButtonText(logoutLabels);
                dlg.show();

            }

            @Override
            public void putAway() {
                // 上架
                WarmTipsDialog dlg = new WarmTipsDialog(HouseForRentDetailActivity.this,
                        new WarmTipsDialog.WarmTipsCallback() {
                            @Override
                            public void enter() {
                                Map<String, String> params = new HashMap<>();
                                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                                params.put("rentId", rentId);
                                // Same endpoint as logout but with rentStatus "1". Both replies go
                                // through the URL_UPDATE_HOUSE_FOR_RENT_STATUS branch.
                                params.put("rentStatus", "1");
                                ajax(Define.URL_UPDATE_HOUSE_FOR_RENT_STATUS, params, true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                dlg.setTitle(getString(R.string.putaway_house_for_rent_title));
                dlg.setContent(getString(R.string.putaway_house_for_rent_content));
                dlg.setContentGravity(Gravity.CENTER_HORIZONTAL);
                dlg.setOkButtonText(getString(R.string.putaway_house_for_rent_btn));
                dlg.setCancelButtonText(getString(R.string.cancel));
                dlg.show();
            }

            @Override
            public void showEditHistory() {
                Intent intent = new Intent(HouseForRentDetailActivity.this, HouseForRentEditHistoryListActivity.class);
                intent.putExtra("rentId", rentId);
                startActivity(intent);
            }

        });
        popwidow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        // Dims the window to 0.7 after the popup is shown. The dismiss listener puts it back to
        // 1.0.
        popwidow.showAsDropDown(view);
        SetBackgroundAlpha(0.7f);
    }

    //========================================Ajax Handler===============================================//
    @Override
    protected void callbackSuccess(String url, String t) {

        // Routing uses startsWith because GET requests carry a query string after the constant,
        // and the first matching branch wins. Any exception, such as a malformed body or a missing
        // field, is printed and leaves the screen as it was.
        try {
            // Both detail endpoints share one parse path into initView.
            if(url.startsWith(Define.URL_GET_MY_RENT_HOUSE_DETAIL) || url.startsWith(Define.URL_GET_COKMPANY_RENT_HOUSE_DETAIL)) { // 请求成功回调
                RentHouseDetailEntity item = JSONHelper.parseObject(t.toString(), RentHouseDetailEntity.class);
                initView(item);
            } else if(url.startsWith(Define.URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT)) { // 另存为企业出租
                GlobalApplication.showToast(getResources().getString(R.string.save_as_company_resource_success));
                loadData();
                GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(true);
            } else if(url.startsWith(Define.URL_REFRESH_TOOKEEN)
                    || url.startsWith(Define.URL_LOGOUT_COMPANY_HOUSE_FOR_RENT_FROM_XFJ_WEB)
                    || url.startsWith(Define.URL_HOUSE_FOR_RENT_SHOW_AT_XFJ_WEB)
                    || url.startsWith(Define.URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB)){ // 续期
                // returnContent is shown only when it is present and not JSON null. The refresh
                // flag and the reload happen either way.
                JSONObject object = new JSONObject(t);

                if(!object.isNull("returnContent")) {
                    GlobalApplication.showToast(object.getString("returnContent"));
                }

                // 通知列表刷新
                GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(true);

                loadData();
            } else if(url.startsWith(Define.URL_IS_HOUSE_FOR_RENT_EFFECTIVE)) { // 是否有效
                JSONObject object = new JSONObject(t);
                // A reply without isEffective is ignored. editType is read with getString, which
                // throws when the field is missing, and the outer catch takes that throw.
                if(!object.isNull("isEffective")) {
                    int isEffective = object.getInt("isEffective");
                    String editType = object.getString("editType");
                    switch (editType) {
                        case "editToXFJWeb": // 上传至新房集
                            // isEffective 1 opens the publish screen directly. Any other value
                            // shows a dialog whose only button opens the editor with the xfj_web
                            // flag.
                            if(isEffective == 1) {
                                Intent intent = new Intent(HouseForRentDetailActivity.this, PublishHouseToXfjWebActivity.class);
                                intent.putExtra("rentId", rentId);
                                startActivityForResult(intent, 550);
                            } else {
                                // The string resource is used unless the reply carries a content
                                // that is not null.
                                String content = getResources().getString(R.string.publish_to_xfj_web_tips);
                                if(!object.isNull("content")) {
                                    content = object.getString("content");
                                }

                                WarmTipsDialog dialog = new WarmTipsDialog(HouseForRentDetailActivity.this, new WarmTipsDialog.WarmTipsCallback() {
                                    @Override
                                    public void enter() {
                                        // 去补全房源信息
                                        Intent intent = new Intent(HouseForRentDetailActivity.this, EditHouseForRentActivity.class);
                                        intent.putExtra("rentId", rentId);
                                        intent.putExtra("xfj_web", true); // 综合必填项信息一次性标识
                                        startActivityForResult(intent, 550);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                dialog.setContent(content);
                                dialog.setTitle(getString(R.string.publish_to_xfj_web_dlg_title));
                                dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                                dialog.setCancelButtonVisible(false);
                                dialog.show();
                            }
                            break;
                        // Replies for the editToResourceCooperation flow are accepted but change
                        // nothing on screen.
                        case "editToResourceCooperation": // 上传至经纪圈
                            break;
                    }
                }
            } else if(url.startsWith(Define.URL_IS_EFFECTIVE_FOR_SALE)) { // 申请合作
                // An effective listing opens the cooperation publish screen. Otherwise the
                // server's content explains what to complete, and OK opens the edit screen.
                JSONObject object = new JSONObject(t);
                if(!object.isNull("isEffective")) {
                    if(object.getInt("isEffective") == 1) {
                        Intent intent = new Intent(HouseForRentDetailActivity.this, PublishHouseResourceCooperationActivity.class);
                        intent.putExtra("salesId", rentId);
                        startActivityForResult(intent, 550);
                    } else {
                        // Falls back to empty text when content is missing, unlike the
                        // editToXFJWeb branch, which falls back to a string resource.
                        String content = "";
                        if(!object.isNull("content")) {
                            content = object.getString("content");
                        }
                        WarmTipsDialog dialog = new WarmTipsDialog(HouseForRentDetailActivity.this, new WarmTipsDialog.WarmTipsCallback() {
                            @Override
                            public void enter() {
                                Intent intent = new Intent(HouseForRentDetailActivity.this, EditHouseForRentActivity.class);
                                intent.putExtra("rentId", rentId);
                                startActivityForResult(intent, 550);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.setContent(content);
                        dialog.setTitle(getString(R.string.go_to_complete_resource_dlg_title));
                        dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                        dialog.setCancelButtonVisible(false);
                        dialog.show();
                    }
                }
            } else if(url.startsWith(Define.URL_DOWN_COORPERATION)) { // 取消合作
                GlobalApplication.showToast(getString(R.string.cancel_coorperation_done));
                loadData();
            } else if(url.startsWith(Define.URL_REFRESH_COOPERATION_LIST)) { // 刷新合作
                GlobalApplication.showToast(getString(R.string.refresh_success_str));
                loadData();
            } else if(url.startsWith(Define.URL_UPDATE_HOUSE_FOR_RENT_STATUS)){ // 状态修改
                JSONObject object = new JSONObject(t);
                // Shows content whenever the key exists, then sets the refresh flag and reloads so
                // the unvalidTips marker follows the new status.
                if(object.has("content")) {
                    GlobalApplication.showToast(object.getString("content"));
                }
                GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(true);
                loadData();
            } else if(url.startsWith(Define.URL_DELETE_HOUSE_FOR_RENT)) {
                GlobalApplication.showToast(getString(R.string.del_success));
                GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(true);
                loadData();
            } else if(url.startsWith(Define.URL_GET_LOGTOUT_RENT_HOUSE_LABELS)) {
                // The list arrives as one string field that StringUtil.stringToList turns into
                // entries. Without "list", the labels stay as they were.
                JSONObject object = new JSONObject(t);
                if(object.has("list")){
                    logoutLabels = StringUtil.stringToList(object.getString("list"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        // Errors for these five URL prefixes are absorbed with no feedback. Any other URL,
        // including both detail requests, goes to the base class handler.
        if(url.startsWith(Define.URL_PUT_AWAY_HOUSE_RESOURCE)) {

        } else if(url.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION)) {

        }else if(url.startsWith(Define.URL_SAVA_AS_COMPANY_HOUSE_RESOURCE)) {

        }else if(url.startsWith(Define.URL_LOGOUT_HOUSE_RESOURCE)){

        }else if(url.startsWith(Define.URL_DOWN_COORPERATION)){

        } else {
            super.callbackNetworkError(url);
        }
    }

    public void doShowShare(){
        try{
            // Nothing is shown before the detail loads. The whole body sits inside a try, so a
            // failure while building the popup is printed and no popup appears.
            if(rentHouseDetailEntity != null){
                final ChooseSharePlatformPopWin win = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {

                    @Override
                    public void enter(String platformSymbol) {
                        // Shares the entity's shareInfo to the platform symbol the user picked in
                        // the popup.
                        DoShareUtil.doShare(HouseForRentDetailActivity.this, rentHouseDetailEntity.shareInfo, platformSymbol);
                    }
                });
                // type 0 uses share_house_title1 as the tip text; any other type uses
                // share_house_title2.
                if(type == 0) {
                    win.setTipTv(getString(R.string.share_house_title1));
                } else {
                    win.setTipTv(getString(R.string.share_house_title2));
                }
                win.setAllPlatformShow();//显示所有平台
                win.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1.0f);
                    }
                });
                // Dims the window before the popup is shown. The dismiss listener puts the full
                // opacity back.
                SetBackgroundAlpha(0.7f);
                win.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every startActivityForResult call in this class uses 550. Other request codes and
        // results other than RESULT_OK are ignored.
        if(requestCode == 550 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * Shows imageUrls as an endless carousel: getCount is Integer.MAX_VALUE and each position maps
     * to position % size. Pages are built on demand, and each page view is also its own key
     * object.
     */
    private class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.house_pic_item, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.item_pic);
            try{
                // With no images, every position shows the nopic placeholder with no click action.
                // Checking for size 0 first also keeps the modulo below from running, which would
                // throw ArithmeticException.
                if (imageUrls.size()==0) {
                    imageView.setImageResource(R.drawable.nopic);
                    imageView.setOnClickListener(null);
                }else{

                    DisplayUtil.dip2px(60,CommonUtil.ScreenHelper.density());
                    // The HD factor from preferences scales Define.imageWidth, and the product is
                    // cut to an int. For example, a factor of 0.5 halves the requested width.
                    float switchModeOn = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();

                    int w = (int) (Define.imageWidth * switchModeOn);

                    // Each page requests a resized copy through the x-oss-process resize query
                    // with width w. With 3 images, position 5 loads imageUrls.get(2).
                    String url = Define.URL_NEW_HOUSE_IMG +
                            imageUrls.get(position % imageUrls.size()) + "?x-oss-process=image/resize,w_" + w;

                    GlideUtil.getInstance().loadImage(url, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The full-screen viewer gets every image as a full URL without the
                            // resize query, plus index position % size, so it opens on the tapped
                            // image.
                            ArrayList<String> image_url = new ArrayList<String>();
                            for (String s: imageUrls) {
                                image_url.add(Define.URL_NEW_HOUSE_IMG +s);
                            }
                            Intent intent = new Intent(HouseForRentDetailActivity.this, ViewPagerNoLoopActivity.class);
                            intent.putStringArrayListExtra("imageUrls", image_url);
                            intent.putExtra("index", position%image_url.size());
                            startActivity(intent);
                        }
                    });
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // The view is added to the container and also returned as the key that
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount () {
            // Paging forward is effectively endless, and the modulo in instantiateItem keeps every
            // index inside the list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public void onResume() {
        // Lifecycle calls reach the MapView only after initBaibuMap has created it; until then
        // mMapView is null and they are skipped.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();
    }

}
