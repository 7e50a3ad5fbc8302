/*
 * Shows the detail page of one house-for-rent listing. It requests the listing by rentId, parses
 * the reply into a RentHouseDetailEntity and fills the photo pager, facility grid, label row and
 * contact rows from it in initView. callbackSuccess receives each request URL with its result and
 * picks a branch by URL prefix. Most actions (publish, cooperation, status change, save as company
 * resource) end in loadData, so initView redraws the page from fresh server data. initView also
 * sets menuShowType, which MoreMenu needs before it will open the action menu. Popups dim the
 * window to alpha 0.7 and restore 1 on dismiss, and screens started with request code 550 trigger
 * a reload when they return RESULT_OK.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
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
import android.widget.TextView;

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
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.dialog.SavaAsCompanyHouseResourceDialog;
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.entity.HouseFalicityEntity;
import com.cyviro.xs.entity.RentHouseDetailEntity;
import com.cyviro.xs.entity.ShareInfoEntity;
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

public class CompanyHouseForRentDetailActivity extends BaseQueryActivity {
    MapView bmapViewTest;
    private BaiduMap map;
    /**
     * The listing position after conversion to the map's coordinate type. clearMapWithoutTarget
     * places its marker here, so initBaibuMap must set it first.
     */
    private LatLng desLatLng;
    /**
     * Stays null unless initBaibuMap runs. The lifecycle overrides check for null before
     * forwarding onResume, onPause and onDestroy to it.
     */
    private MapView mMapView = null; // 百度地图sdk
    HackyViewPager pager;
    TextView imgsum;
    CirclePageIndicator indicator;
    RelativeLayout topbar;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton moreBtn;
    /**
     * Taken from the "rentId" intent extra and sent with the detail request and most actions. When
     * the extra is absent it keeps this empty default, and requests still carry it as an empty
     * value.
     */
    private String rentId = "";
    private Context context;
    TextView houseTitle;
    TextView totalPriceTv;
    TextView acreageTv;
    TextView houseTypeTv;
    TextView floorTv;
    TextView houseNumTv;
    TextView decorationTv;
    TextView oritationTv;
    TextView categoryTv;
    TextView createTimeTv;
    TextView publishXfjTv;
    TextView publishCoorperationTv;
    TextView rentTypeTv;
    TextView createShortTimeTv;
    LinearLayout ownerLy;
    /**
     * The last parsed detail. It is null until the first detail reply reaches initView, which is
     * why the click handlers check it before reading fields.
     */
    private RentHouseDetailEntity rentHouseDetailEntity;
    private ViewPager mViewPager;
    TextView ownerNamePhoneTv;
    TextView holderNameAndPhone;
    LinearLayout holderLy;
    TextView ownerNameTv;
    TextView holderNameTv;
    TextView createrNameTv;
    TextView rentHouseTitle;
    TextView rentHouseInfo;
    TextView storeNameTv;
    private LinearLayout labelLayout1;
    private LinearLayout labelLayout2;
    /**
     * One LayoutParams object with only a left margin, shared by every label in the row except the
     * first.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    private NoScrollGridView houseFacililyGridView;
    private QuickAdapter<HouseFalicityEntity> houseFacilityAdapter;
    LinearLayout labelLy1;
    TextView autoMatchTv;
    RelativeLayout mapLy;
    RelativeLayout cooperationLy;
    TextView cooperationTv;
    NoScrollGridView houseFacilityGridView;
    /**
     * Photo file names from the detail's images JSON array, rebuilt on every initView. The pager
     * prefixes each one with Define.URL_NEW_HOUSE_IMG when loading it.
     */
    private ArrayList<String> imageUrls;
    private SamplePagerAdapter mPagerAdapter;
    private int curPosition = 0;
    /**
     * Created lazily on the first MakeCall and reused afterwards; only its displayed name and
     * number change per call.
     */
    private ContactTipsPop_v4 callPop;
    private double lat = 0;
    private double lon = 0;
    /**
     * Holds -1 until initView has run. initView sets 3 when isSellerForRent is "1" or "0", and 0
     * for any other value. MoreMenu refuses to open while it is -1. The value 3 also lets MoreMenu
     * set the add-follow button and the canNotAddFollow extra.
     */
    private int menuShowType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the map SDK before setContentView, because the inflated layout holds the
        // MapView that initBaibuMap later looks up.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.company_rent_house_detail_activity);
        ButterKnife.bind(this);
        context = this;
        setTitleAndBackButton(getResources().getString(R.string.house_resource_detail_title), true);
        // Without this extra, rentId keeps its empty default and the detail request below is still
        // sent.
        if (getIntent().hasExtra("rentId")) {
            rentId = getIntent().getStringExtra("rentId");
        }
        // The page is filled only later, when the detail reply arrives in callbackSuccess and is
        // passed to initView.
        loadData();
    }

    /**
     * Puts the agent token and rentId in the query string. callbackSuccess recognises the reply by
     * the URL_GET_COKMPANY_RENT_HOUSE_DETAIL prefix. Many success branches call this again, so the
     * page is rebuilt from server data after every change.
     */
    private void loadData() {
        ajax(Define.URL_GET_COKMPANY_RENT_HOUSE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil
                .getAgent().agentToken + "&rentId=" + rentId, null, true);
    }

    /**
     * Runs on every reload, so each step rebuilds its part rather than appending: the facility
     * list is replaced, imageUrls is recreated, the label row is cleared and the contact text is
     * reset. It also records the entity and menuShowType that the menu, call and share handlers
     * read later.
     */
    private void initView(RentHouseDetailEntity _rentHouseDetailEntity) {
        houseFacililyGridView = (NoScrollGridView) findViewById(R.id.house_facility_grid_view);
        // Each facility shows its image with color c3 when isSel is true, and imageNoSel with
        // color c9 otherwise.
        houseFacilityAdapter = new QuickAdapter<HouseFalicityEntity>(this, R.layout.house_facility_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, HouseFalicityEntity item) {
                helper.setText(R.id.title_tv, item.title);
                if (item.isSel) {
                    helper.setImageResource(R.id.item_img, item.image);
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c3));
                } else {
                    helper.setImageResource(R.id.item_img, item.imageNoSel);
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c9));
                }
            }
        };

        houseFacililyGridView.setAdapter(houseFacilityAdapter);
        // Eight fixed facilities in a fixed order. Each one is marked selected only when its
        // included flag equals exactly 1, so 0 or any other value shows the not-selected icon.
        List<HouseFalicityEntity> facilityList = new ArrayList<>();
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text1),
                R.drawable.icon_bed_sel, R.drawable.icon_bed_no_sel, _rentHouseDetailEntity.includedBed == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text2),
                R.drawable.icon_tv_sel, R.drawable.icon_tv_no_sel, _rentHouseDetailEntity.includedTelevision == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text3),
                R.drawable.icon_calorifier_sel, R.drawable.icon_calorifier_no_sel,
                _rentHouseDetailEntity.includedWaterHeater == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text4),
                R.drawable.icon_air_condition_sel, R.drawable.icon_air_condition_no_sel,
                _rentHouseDetailEntity.includedAirConditioner == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text5),
                R.drawable.icon_washer_sel, R.drawable.icon_washer_no_sel, _rentHouseDetailEntity.includedWasher == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text6),
                R.drawable.icon_fridge_sel, R.drawable.icon_fridge_no_sel,
                _rentHouseDetailEntity.includedRefrigerator == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text7),
                R.drawable.icon_range_sel, R.drawable.icon_range_no_sel,
                _rentHouseDetailEntity.includedKitchenRange == 1));
        facilityList.add(new HouseFalicityEntity(getString(R.string.rent_house_detail_falicity_text8),
                R.drawable.icon_broadband_sel, R.drawable.icon_broadband_no_sel,
                _rentHouseDetailEntity.includedBroadband == 1));
        houseFacilityAdapter.addAllBeforeClean(facilityList);


        // Kept in a field for the click handlers, which read it after this method has returned.
        rentHouseDetailEntity = _rentHouseDetailEntity;
        imageUrls = new ArrayList<String>();
        try {
            // Parses only when the field is non-empty and not the literal "[]". A parse error is
            // printed and leaves the list with whatever entries were added before it, possibly
            // none, in which case the pager shows the placeholder.
            if (StringUtil.notEmpty(_rentHouseDetailEntity.images) && !"[]".equals(_rentHouseDetailEntity.images)) {
                String houseImages = _rentHouseDetailEntity.images.toString();
                JSONArray array = new JSONArray(houseImages);
                for (int i = 0; i < array.length(); i++) {
                    imageUrls.add(array.opt(i).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter is created on every reload, so the pager starts over with the current
        // imageUrls.
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }
        });

        if (imageUrls.size() > 0) {
            // The pager opens on page 0, so the counter starts at "1/N"; with 3 photos it reads
            // "1/3".
            imgsum.setText("1/" + imageUrls.size() + "");// 显示数量
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (imageUrls.size() > 0) {
                        // The pager index runs far beyond the photo count, so it is reduced modulo
                        // the count and shown one-based. With 3 photos, page 7 gives 7 % 3 + 1 =
                        // 2, shown as "2/3".
                        imgsum.setText(((position % imageUrls.size()) + 1) + "/" + imageUrls.size() + "");// 显示数量
                    }
                }
            });
        }

        houseTitle.setText(_rentHouseDetailEntity.projectName);
        rentTypeTv.setText(_rentHouseDetailEntity.rentMode);
        createShortTimeTv.setText(_rentHouseDetailEntity.createTime);
        totalPriceTv.setText(_rentHouseDetailEntity.priceStr);
        acreageTv.setText(_rentHouseDetailEntity.houseArea);
        houseTypeTv.setText(_rentHouseDetailEntity.roomStr);
        floorTv.setText(_rentHouseDetailEntity.floorStr);
        // Building and room names are joined with no separator; the owner row below joins customer
        // name and phone the same way.
        houseNumTv.setText(_rentHouseDetailEntity.buildName + _rentHouseDetailEntity.roomName);
        decorationTv.setText(_rentHouseDetailEntity.decorating);
        oritationTv.setText(_rentHouseDetailEntity.hallOrientation);
        categoryTv.setText(_rentHouseDetailEntity.categoryStr);
        createrNameTv.setText(_rentHouseDetailEntity.openAgentStr);
        holderNameTv.setText(_rentHouseDetailEntity.holdAgentStr);
        createTimeTv.setText(_rentHouseDetailEntity.createTimeV2);
        ownerNameTv.setText(_rentHouseDetailEntity.customerName + _rentHouseDetailEntity.customerTel);
        rentHouseTitle.setText(_rentHouseDetailEntity.rentTitle);
        rentHouseInfo.setText(_rentHouseDetailEntity.rentDesc);
        storeNameTv.setText(_rentHouseDetailEntity.sellerName);
        labelLayout1 = (LinearLayout) findViewById(R.id.label_ly1);
        // Cleared first because initView runs again after each successful action, and the old
        // labels would otherwise remain in the row.
        labelLayout1.removeAllViews();
        // 5 dp converted to pixels, used as the left gap before every label but the first.
        labelMargin = DensityUtil.dip2px(this, 5);

        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        // Rent-type labels (blue layout) come first, then slogan labels (yellow layout), all in
        // the same row. One try covers both, so a parse error in the rent types also skips the
        // slogans.
        try {
            if (StringUtil.notEmpty(_rentHouseDetailEntity.forRentTypes) && !"[]".equals
                    (_rentHouseDetailEntity.forRentTypes)) {
                String forRentTypes = _rentHouseDetailEntity.forRentTypes.toString();
                JSONArray array = new JSONArray(forRentTypes);
                for (int i = 0; i < array.length(); i++) {
                    TextView label = (TextView) LayoutInflater.from(this).inflate(R.layout.blue_solid_label_textview,
                            null);
                    label.setText(array.opt(i).toString());
                    // The first label in the row gets no margin, and each later one uses
                    // labelParams. For example, three labels get gaps only before the second and
                    // third.
                    if (labelLayout1.getChildCount() != 0) {
                        label.setLayoutParams(labelParams);
                    }
                    labelLayout1.addView(label);
                }
            }

            if (StringUtil.notEmpty(_rentHouseDetailEntity.slogans) && !"[]".equals(_rentHouseDetailEntity.slogans)) {
                String slogans = _rentHouseDetailEntity.slogans.toString();
                JSONArray array = new JSONArray(slogans);
                for (int i = 0; i < array.length(); i++) {
                    TextView label = (TextView) LayoutInflater.from(this).inflate(R.layout.yellow_solid_label_textview,
                            null);
                    label.setText(array.opt(i).toString());
                    if (labelLayout1.getChildCount() != 0) {
                        label.setLayoutParams(labelParams);
                    }
                    labelLayout1.addView(label);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSellerForRent is compared as a string. "1" shows the holder row with the
        // contactContent lines. "0" and any other value show the owner row when contactId is
        // non-zero and differ only in menuShowType, 3 versus 0.
        if ("1".equals(_rentHouseDetailEntity.isSellerForRent)) {
            menuShowType = 3;
            // The holder row is shown only when both contactUid and contactTel are non-empty.
            if (StringUtil.notEmpty(_rentHouseDetailEntity.contactUid) && StringUtil.notEmpty
                    (_rentHouseDetailEntity.contactTel)) {
                holderLy.setVisibility(View.VISIBLE);
            } else {
                holderLy.setVisibility(View.GONE);
            }
            ownerLy.setVisibility(View.GONE);
            TextView holderNameAndPhoneTv = (TextView) findViewById(R.id.holder_name_and_phone);
            // Reset before appending, because the same TextView is reused across reloads.
            holderNameAndPhoneTv.setText("");
            try {
                if (StringUtil.notEmpty(_rentHouseDetailEntity.contactContent) && !"[]".equals
                        (_rentHouseDetailEntity.contactContent)) {
                    String contactContent = _rentHouseDetailEntity.contactContent.toString();
                    JSONArray array = new JSONArray(contactContent);
                    for (int i = 0; i < array.length(); i++) {
                        // Entries are joined with newlines, so ["A","B"] shows "A" with "B" on the
                        // next line.
                        if (i != 0) {
                            holderNameAndPhoneTv.append("\n");
                        }
                        holderNameAndPhoneTv.append(array.opt(i).toString());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("0".equals(_rentHouseDetailEntity.isSellerForRent)) {
            menuShowType = 3;
            if (_rentHouseDetailEntity.contactId != 0) {
                ownerLy.setVisibility(View.VISIBLE);
            } else {
                ownerLy.setVisibility(View.GONE);
            }
            holderLy.setVisibility(View.GONE);
        } else {
            menuShowType = 0;
            if (_rentHouseDetailEntity.contactId != 0) {
                ownerLy.setVisibility(View.VISIBLE);
            } else {
                ownerLy.setVisibility(View.GONE);
            }
            holderLy.setVisibility(View.GONE);
        }

    }

    // 发布喜房间
    public void publishXfj(View v) {
        // When isPublishedXfjWeb is "1", the dialog's OK button sends the refresh request and its
        // cancel button sends the cancel request. Otherwise a one-button dialog sends the publish
        // request. All three send rentId as salesId, and their replies share one callbackSuccess
        // branch that toasts returnContent and reloads. The view argument is not read, so the menu
        // passes null.
        if ("1".equals(rentHouseDetailEntity.isPublishedXfjWeb)) {
            WarmTipsDialog dialog = new WarmTipsDialog(CompanyHouseForRentDetailActivity.this, new
                    WarmTipsDialog
                    .WarmTipsCallback() {

                @Override
                public void cancel() {
                    // In this dialog the cancel callback is a real action, the cancel request, and
                    // not a plain close.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("salesId", rentId);
                    ajax(Define.URL_CANCEL_TOOKEEN, params, true);
                }

                @Override
                public void enter() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("salesId", rentId);
                    ajax(Define.URL_REFRESH_TOOKEEN, params, true);
                }
            });
            dialog.setContent(getString(R.string.tookeen_text4));
            dialog.setContentGravity(Gravity.LEFT);
            dialog.setTitle(getString(R.string.clear_warm));
            dialog.setOkButtonText(getString(R.string.tookeen_text2));
            dialog.setCancelButtonText(getString(R.string.cancel_to_show));
            dialog.setCancelButtonVisible(true);
            dialog.show();
        } else {
            WarmTipsDialog dialog = new WarmTipsDialog(CompanyHouseForRentDetailActivity.this, new
                    WarmTipsDialog
                    .WarmTipsCallback() {

                @Override
                public void cancel() {

                }

                @Override
                public void enter() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("salesId", rentId);
                    ajax(Define.URL_PUBLISH_TOOKEEN, params, true);
                }
            });
            dialog.setTitle(getString(R.string.publish_to_xfj));
            dialog.setContent(getString(R.string.tookeen_text5));
            dialog.setOkButtonText(getString(R.string.tookeen_text1));
            dialog.setCancelButtonVisible(false);
            dialog.show();
        }
    }

    // 发布渠道合作
    public void publishCoorperation(View v) {
        // Shops that fail the A+ check see JoinInAllianceDialog instead of any request.
        if (SellerTypeUtil.isSellerTypeAPlus()) {
            // For a listing whose isCooperation is "0", an eligibility request goes first, and its
            // reply in callbackSuccess decides which screen opens. For any other value, the dialog
            // offers refresh (OK) or withdrawal (cancel), both keyed by cooperationId.
            if ("0".equals(rentHouseDetailEntity.isCooperation)) {
                // The reply is handled by the URL_IS_EFFECTIVE_FOR_SALE branch of callbackSuccess.
                ajax(Define.URL_IS_EFFECTIVE_FOR_SALE + "?token=" + GlobalApplication.CURRENT_USER.agentToken +
                        "&rentId=" + rentId, null, true);
            } else {
                WarmTipsDialog dialog = new WarmTipsDialog(CompanyHouseForRentDetailActivity.this, new
                        WarmTipsDialog.WarmTipsCallback() {

                            @Override
                            public void cancel() {
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                params.put("cooperationId", rentHouseDetailEntity.cooperationId);
                                ajax(Define.URL_DOWN_COORPERATION, params, true);
                            }

                            @Override
                            public void enter() {
                                // Records an analytics event before sending the refresh request.
                                MobclickAgent.onEvent(CompanyHouseForRentDetailActivity.this,
                                        "union_cooperation_house_refresh_top");
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                params.put("cooperationId", rentHouseDetailEntity.cooperationId);
                                ajax(Define.URL_REFRESH_COOPERATION_LIST, params, true);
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
            // 非A+类店铺不能发布合作
            new JoinInAllianceDialog(this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                @Override
                public void enter() {
                }
            }).show();
        }
    }

    public void CallHolderOrOwner(View v) {
        // Does nothing until the detail has loaded. Afterwards it always offers contactName and
        // contactTel, whichever contact row initView made visible.
        if (rentHouseDetailEntity != null) {
            MakeCall(v, rentHouseDetailEntity.contactName, rentHouseDetailEntity.contactTel);
        }
    }

    public void ChatHolder(View v) {
        if (rentHouseDetailEntity == null) {
            return;
        }
    }

    /**
     * Builds the call popup once and reuses it, so its dismiss listener, which restores full
     * window alpha, is registered only once. Each call updates the displayed name (the call_to
     * string followed by the name) and the number, then shows the popup at the bottom of the given
     * view's window.
     */
    private void MakeCall(View v, String name, final String phoneNum) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {

                @Override
                public void enter(String phoneNum) {
                    // Uses the number the popup hands to the callback, not the outer phoneNum.
                    // ACTION_DIAL opens the dialer with the number filled in, without placing the
                    // call.
                    Uri uri = Uri.parse("tel:" + phoneNum);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(phoneNum);
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Converts the given coordinates into the map's coordinate type, allows only zoom gestures,
     * draws the target marker and animates to it at zoom level 17. It must run before
     * clearMapWithoutTarget, which reads map and desLatLng, and it is what makes mMapView non-null
     * for the lifecycle forwards.
     */
    private void initBaibuMap(double _lat, double _lon) {

        mMapView = (MapView) findViewById(R.id.bmapView_test);
        mMapView.setVisibility(View.VISIBLE);

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        desLatLng = converter.coord(new LatLng(_lat, _lon)).convert();
        map = mMapView.getMap();
        map.setMyLocationEnabled(true);
        UiSettings uiSettings = map.getUiSettings();
        // 允许缩放手势
        uiSettings.setZoomGesturesEnabled(true);

        // 禁止拖动地图
        uiSettings.setScrollGesturesEnabled(false);
        // 禁止使用旋转手势
        uiSettings.setRotateGesturesEnabled(false);

        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        clearMapWithoutTarget();
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
        map.animateMapStatus(status);
    }

    // 清空地图且只保留标记物
    private void clearMapWithoutTarget() {
        // Removes every overlay, then re-adds a single marker at desLatLng. map and desLatLng must
        // already be set by initBaibuMap.
        map.clear();
        // 标注位置
        BitmapDescriptor markTarget = BitmapDescriptorFactory.fromResource(R.drawable.map_pop_target);
        MarkerOptions tarkTargetMarker = new MarkerOptions().position(desLatLng).icon(markTarget).perspective(true);
        map.addOverlay(tarkTargetMarker);
    }

    // 点击查看更多
    public void MoreMenu(View v) {
        // Opens only after initView has set both the entity and menuShowType. The menu receives
        // menuShowType and rentStatus. Its callbacks either start another screen with rentId, or
        // confirm in a dialog and send a request whose reply callbackSuccess handles. Callbacks
        // with empty bodies do nothing here.
        if (rentHouseDetailEntity == null) {
            return;
        }
        if (menuShowType == -1) {
            return;
        }
        RentHouseDetailMenuPopwidow menuPop = new RentHouseDetailMenuPopwidow(this, menuShowType, rentHouseDetailEntity
                .rentStatus,
                new RentHouseDetailMenuPopwidow.MenuCallBack() {

                    @Override
                    public void saveAsCompanyResource() {
                        new SavaAsCompanyHouseResourceDialog(CompanyHouseForRentDetailActivity.this,
                                new SavaAsCompanyHouseResourceDialog.SaveCallback() {

                                    @Override
                                    public void enter(boolean isPrivate) {
                                        // The dialog's choice is sent as "1" for private and "0"
                                        // otherwise.
                                        String isPrivateStr = isPrivate ? "1" : "0";
                                        MobclickAgent.onEvent(CompanyHouseForRentDetailActivity.this,
                                                "house_mine_change_company");
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                        params.put("rentId", rentId);
                                        params.put("isPrivate", isPrivateStr);
                                        ajax(Define.URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT, params, true);
                                    }
                                }).show();
                    }

                    @Override
                    public void logout() {
                        WarmTipsDialog dialog = new WarmTipsDialog(CompanyHouseForRentDetailActivity.this, new
                                WarmTipsDialog.WarmTipsCallback() {

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void enter() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                                        params.put("rentId", rentId);
                                        // logout sends rentStatus "0" and putAway below sends "1".
                                        // Both replies share the URL_UPDATE_HOUSE_FOR_RENT_STATUS
                                        // branch, which reloads the page.
                                        params.put("rentStatus", "0");
                                        ajax(Define.URL_UPDATE_HOUSE_FOR_RENT_STATUS, params, true);
                                    }
                                });
                        dialog.setTitle(getString(R.string.logout_house_for_rent_title));
                        dialog.setContent(getString(R.string.logout_house_for_rent_content));
                        dialog.setOkButtonText(getString(R.string.logout_house_for_rent_btn));
                        dialog.setCancelButtonText(getString(R.string.cancel));
                        dialog.show();
                    }

                    @Override
                    public void showEditHistory() {
                        Intent toEditHistoryList = new Intent(CompanyHouseForRentDetailActivity.this, HouseForRentEditHistoryListActivity.class);
                        toEditHistoryList.putExtra("rentId", rentId);
                        startActivity(toEditHistoryList);
                    }

                    @Override
                    public void addFollow() {
                        Intent addHouseForRentFollow = new Intent(CompanyHouseForRentDetailActivity.this, AddHouseForRentFollowActivity.class);
                        addHouseForRentFollow.putExtra("houseName", rentHouseDetailEntity.projectName);
                        addHouseForRentFollow.putExtra("rentId", rentId);
                        startActivity(addHouseForRentFollow);
                    }

                    @Override
                    public void showFollow() {
                        Intent intent = new Intent(CompanyHouseForRentDetailActivity.this, HouseForRentFollowListActivity.class);
                        intent.putExtra("rentId", rentId);
                        // The extra is added only for menu type 3, and then with the value false;
                        // for type 0 it is absent.
                        if (menuShowType == 3) {
                            intent.putExtra("canNotAddFollow", false);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void collect() {

                    }

                    @Override
                    public void share() {
                        MobclickAgent.onEvent(CompanyHouseForRentDetailActivity.this, "house_share");
                        doShowShare();
                    }

                    @Override
                    public void apply() {
                        // Reuses the click handler. Its view argument is not read, so null is
                        // passed.
                        publishCoorperation(null);
                    }

                    @Override
                    public void unApply() {

                    }

                    @Override
                    public void refresh() {

                    }

                    @Override
                    public void edit() {
                        Intent editHouseForRent = new Intent(CompanyHouseForRentDetailActivity.this, EditHouseForRentActivity.class);
                        editHouseForRent.putExtra("rentId", rentId);
                        // Request code 550 is shared with the cooperation publish and edit
                        // screens. onActivityResult reloads for any of them that returns
                        // RESULT_OK.
                        startActivityForResult(editHouseForRent, 550);
                    }

                    @Override
                    public void delete() {

                    }

                    @Override
                    public void tooKeen() {
                        // Reuses the click handler with a null view, which publishXfj does not
                        // read.
                        publishXfj(null);
                    }

                    @Override
                    public void math() {
                        // Reuses the click handler with a null view, which matchCustomer does not
                        // read.
                        matchCustomer(null);
                    }

                    @Override
                    public void oneKeyPublish() {

                    }

                    @Override
                    public void sync() {

                    }

                    @Override
                    public void saveAsRentHouse() {

                    }

                    @Override
                    public void putAway() {
                        WarmTipsDialog dialog = new WarmTipsDialog(CompanyHouseForRentDetailActivity.this, new
                                WarmTipsDialog.WarmTipsCallback() {

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void enter() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                                        params.put("rentId", rentId);
                                        params.put("rentStatus", "1");
                                        ajax(Define.URL_UPDATE_HOUSE_FOR_RENT_STATUS, params, true);
                                    }
                                });
                        dialog.setTitle(getString(R.string.putaway_house_for_rent_title));
                        dialog.setContent(getString(R.string.putaway_house_for_rent_content));
                        dialog.setOkButtonText(getString(R.string.putaway_house_for_rent_btn));
                        dialog.setCancelButtonText(getString(R.string.cancel));
                        dialog.show();
                    }
                });

        // Only menu type 3 sets the add-follow button, from isAllowSellerWriteFollow. For type 0
        // the popup is left as constructed.
        if (menuShowType == 3) {
            if (rentHouseDetailEntity.isAllowSellerWriteFollow) {
                menuPop.setAddFollowBtn(true);
            } else {
                menuPop.setAddFollowBtn(false);
            }
        }
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // The window is dimmed after the popup is shown, and the dismiss listener above restores
        // alpha 1.
        menuPop.showAsDropDown(v);
        SetBackgroundAlpha(0.7f);
    }

    // 自动匹配客户
    public void matchCustomer(View v) {
        // Opens the matching screen for this rentId. v is not read, so the menu can pass null.
        Intent intent = new Intent(this, IntelligentMatchCustomersToRentActivity.class);
        intent.putExtra("rentId", rentId);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String requestUrl, String result) {
        // Dispatches on the request URL by prefix, in the order written, so the first matching
        // constant wins. The whole body sits in one try, so a malformed reply is printed and
        // leaves the page as it was. Most branches reload through loadData and set a refresh flag
        // in shared preferences; the delete branch closes the screen instead.
        try {
            if (requestUrl.startsWith(Define.URL_GET_COKMPANY_RENT_HOUSE_DETAIL)) {
                // The whole reply body is parsed as the detail entity and handed to initView,
                // which rebuilds the page.
                RentHouseDetailEntity _rentHouseDetailEntity = JSONHelper.parseObject(result.toString(),
                        RentHouseDetailEntity.class);
                initView(_rentHouseDetailEntity);
            } else if (requestUrl.startsWith(Define.URL_SAVA_AS_COMPANY_HOUSE_RESOURCE) || requestUrl.startsWith(Define
                    .URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT)) {
                GlobalApplication.showToast(getResources().getString(R.string.save_as_company_resource_success));
                loadData();
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
            } else if (requestUrl.startsWith(Define.URL_LOGOUT_HOUSE_RESOURCE)) {
                loadData();
                GlobalApplication.showToast(getResources().getString(R.string.logout_success));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
            } else if (requestUrl.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION)) {
                loadData();
                GlobalApplication.showToast(getResources().getString(R.string.cancel_cooperation_tips));
            } else if (requestUrl.startsWith(Define.URL_PUT_AWAY_HOUSE_RESOURCE)) {
                loadData();
                GlobalApplication.showToast(getResources().getString(R.string.putaway_succese));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
            } else if (requestUrl.startsWith(Define.URL_DELETE_HOUSE_RESOURCE)) {
                GlobalApplication.showToast(getResources().getString(R.string.del_success));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                // After a delete, the screen is closed instead of reloaded.
                finish();
            } else if (requestUrl.startsWith(Define.URL_REFRESH_TOOKEEN) || requestUrl.startsWith(Define
                    .URL_CANCEL_TOOKEEN) || requestUrl.startsWith(Define.URL_PUBLISH_TOOKEEN)) {
                JSONObject jsonObject = new JSONObject(result);
                // returnContent is toasted only when the key is present and not JSON null; the
                // reload happens either way.
                if (!jsonObject.isNull("returnContent")) {
                    GlobalApplication.showToast(jsonObject.getString("returnContent"));
                }
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                loadData();
            } else if (requestUrl.startsWith(Define.URL_UPDATE_HOUSE_FOR_RENT_STATUS)) {
                loadData();
                // This branch sets the rent-specific refresh flag instead of
                // setHouseResourceRefresh.
                GlobalApplication.sharePreferenceUtil.setRentHouseResourceRefresh(true);
            } else if (requestUrl.startsWith(Define.URL_DOWN_COORPERATION)) {
                GlobalApplication.showToast(getString(R.string.cancel_coorperation_done));
                loadData();
            } else if (requestUrl.startsWith(Define.URL_REFRESH_COOPERATION_LIST)) {
                GlobalApplication.showToast(getResources().getString(R.string.refresh_success_str));
                loadData();
            } else if (requestUrl.startsWith(Define.URL_IS_EFFECTIVE_FOR_SALE)) {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("isEffective")) {
                    // isEffective equal to 1 opens the publish screen. Any other value shows
                    // content, empty when absent, in a one-button dialog whose OK opens the editor
                    // with publish set to true. A reply without isEffective does nothing.
                    if (jsonObject.getInt("isEffective") == 1) {
                        // 租源准入
                        Intent publishCooperation = new Intent(this, PublishHouseResourceCooperationActivity.class);
                        publishCooperation.putExtra("salesId", rentId);
                        startActivityForResult(publishCooperation, 550);
                    } else {
                        // 租源不准入
                        String content = "";
                        if (!jsonObject.isNull("content")) {
                            content = jsonObject.getString("content");
                        }
                        WarmTipsDialog dialog = new WarmTipsDialog(CompanyHouseForRentDetailActivity.this, new
                                WarmTipsDialog.WarmTipsCallback() {

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void enter() {
                                Intent editHouseResource = new Intent(CompanyHouseForRentDetailActivity.this,
                                        EditHouseResourceActivity.class);
                                editHouseResource.putExtra("salesId", rentId);
                                editHouseResource.putExtra("publish", true);
                                startActivityForResult(editHouseResource, 550);
                            }
                        });
                        dialog.setContent(content);
                        dialog.setTitle(getString(R.string.go_to_complete_resource_dlg_title));
                        dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                        dialog.setCancelButtonVisible(false);
                        dialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackNetworkError(String requestUrl) {
        // For these prefixes a network error is swallowed with no base handling. Every other
        // request falls through to the base class.
        if (requestUrl.startsWith(Define.URL_PUT_AWAY_HOUSE_RESOURCE) || requestUrl.startsWith(Define
                .URL_DEL_HOUSE_RESOURCE_COOPERATION)
                || requestUrl.startsWith(Define.URL_SAVA_AS_COMPANY_HOUSE_RESOURCE) || requestUrl.startsWith(Define
                .URL_LOGOUT_HOUSE_RESOURCE)
                || requestUrl.startsWith(Define.URL_DOWN_COORPERATION)) {
        } else {
            super.callbackNetworkError(requestUrl);
        }
    }

    public void doShowShare() {
        // The share title is stored in shared preferences before the popup is built. The popup
        // itself appears only once the detail has loaded.
        GlobalApplication.sharePreferenceUtil.setShowShareTitle(getString(R.string.share_house_title2));
        try {
            if (rentHouseDetailEntity != null) {
                ChooseSharePlatformPopWin sharePop = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin
                        .ChooseCallback() {

                    @Override
                    public void enter(String sharePlatform) {
                        // Shares the shareInfo of whichever entity is current when the platform is
                        // chosen.
                        DoShareUtil.doShare(CompanyHouseForRentDetailActivity.this, rentHouseDetailEntity.shareInfo,
                                sharePlatform);
                    }
                });
                sharePop.setAllPlatformShow();
                sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });
                // Dimmed just before showing. The popup is anchored on topbarTitle so it appears
                // at the bottom of that window.
                SetBackgroundAlpha(0.7f);
                sharePop.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 550 with RESULT_OK triggers a reload. Cancelled or other results leave
        // the page unchanged.
        if (requestCode == 550) {
            if (resultCode == Activity.RESULT_OK) {
                loadData();
            }
        }
    }

    /**
     * The pager adapter shows the house photos in a loop. It reads imageUrls, which
     * initView replaces on every reload.
     */
    private class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            // Reports an effectively endless page count so the user can keep swiping.
            // instantiateItem maps each position back to a photo with position % imageUrls.size(),
            // so position 4 with 3 photos shows photo index 1.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every existing page is stale when the data set
            // changes, so pages are recreated rather than kept.
            return POSITION_NONE;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Inflated with a null parent; the view is added to the container at the end of this
            // method.
            View itemV = LayoutInflater.from(container.getContext()).inflate(R.layout.house_pic_item, null);

            final ImageView picIv = (ImageView) itemV.findViewById(R.id.item_pic);
            try {
                // The size check runs before any modulo. An empty list therefore shows the nopic
                // placeholder on every page and never divides by zero.
                if (imageUrls.size() == 0) {
                    picIv.setImageResource(R.drawable.nopic);
                    picIv.setOnClickListener(null);
                } else {
                    DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
                    // The requested width is Define.imageWidth scaled by the HD-photo preference
                    // factor and truncated to int. It is appended to the image URL as the resize
                    // width.
                    int imageWidth = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil
                            .getIsHDPhoto()
                    );
                    GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + imageUrls.get(position % imageUrls
                            .size()) + "?x-oss-process=image/resize,w_" + imageWidth, picIv);
                    picIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The viewer receives every photo with the base URL but without the
                            // resize query. It opens at position % size, so page 5 with 3 photos
                            // opens index 2.
                            ArrayList<String> hdUrls = new ArrayList<String>();
                            for (String url : imageUrls) {
                                hdUrls.add(Define.URL_NEW_HOUSE_IMG + url);
                            }
                            Intent intent = new Intent(CompanyHouseForRentDetailActivity.this,
                                    ViewPagerNoLoopActivity.class);
                            intent.putStringArrayListExtra("imageUrls", hdUrls);
                            intent.putExtra("index", position % hdUrls.size());
                            startActivity(intent);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The page must be in the container before it is returned; destroyItem removes it
            // again.
            container.addView(itemV);
            return itemV;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onResume() {
        // Forwarded only when initBaibuMap has created the map view, so the map is resumed
        // together with the activity.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        // Pauses the map view, if one exists, before the activity pauses.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view, if one exists, before the activity's own teardown.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    private void startSingleChat(ShareInfoEntity shareInfo, String contactName, String contactUid) {
    }
}
