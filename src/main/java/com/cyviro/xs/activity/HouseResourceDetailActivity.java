/*
 * Shows the full record of one house listing and offers the actions an agent can take on it.
 * onCreate reads the intent extras and sends two requests: the listing detail and the labels for
 * the logout dialog. callbackSuccess routes each response by URL prefix. The detail response goes
 * to initView, which fills the views, builds the image pager and label row, and picks
 * menuShowType, which decides which buttons and menu entries apply; the map is drawn after that.
 * Actions either send follow-up requests, whose success handlers mostly call loadData again, or
 * start editors with request code 550, whose RESULT_OK result also reloads the detail.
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.dialog.LogoutHouseResourceDlg;
import com.cyviro.xs.dialog.SavaAsCompanyHouseResourceDialog;
import com.cyviro.xs.dialog.TooKeenDialog;
import com.cyviro.xs.dialog.WarmTipsDialog;
import com.cyviro.xs.dialog.WithoutOpeningTipsDialog;
import com.cyviro.xs.entity.HouseResourceDetailEntity;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.HouseResourceDetailMenuPopwidow;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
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

public class HouseResourceDetailActivity extends BaseQueryActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.house_id)
    TextView houseId;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.acreage_tv)
    TextView acreageTv;
    @BindView(R.id.house_type_tv)
    TextView houseTypeTv;
    @BindView(R.id.floor_tv)
    TextView floorTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.owner_get_full_tv)
    TextView ownerGetFullTv;
    @BindView(R.id.top_topic_tv)
    TextView publishXfjTv;
    @BindView(R.id.more_menu_btn)
    ImageButton moreBtn;
    @BindView(R.id.status_tv)
    TextView statusTv;
    TextView ownerNamePhoneTv;
    @BindView(R.id.property_type_tv)
    TextView propertyTypeTv;
    @BindView(R.id.house_age_tv)
    TextView houseAgeTv;
    @BindView(R.id.house_name_tv)
    TextView houseNameTv;
    @BindView(R.id.is_key)
    TextView isKey;
    @BindView(R.id.cur_status_tv)
    TextView curStatusTv;
    @BindView(R.id.look_time_tv)
    TextView lookTimeTv;
    @BindView(R.id.is_loan)
    TextView isLoan;
    @BindView(R.id.estate_tv)
    TextView estateTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.decoration_tv)
    TextView decorationTv;
    @BindView(R.id.oritation_tv)
    TextView oritationTv;
    @BindView(R.id.tax_fee_tv)
    TextView taxFeeTv;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.inside_acreage_tv)
    TextView insideAcreageTv;
    @BindView(R.id.owner_info_tv)
    TextView ownerInfoTv;
    @BindView(R.id.creater_name_tv)
    TextView createrNameTv;
    @BindView(R.id.holder_name_tv)
    TextView holderNameTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.building_type_tv)
    TextView buildingTypeTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.map_ly)
    RelativeLayout mapLy;
    @BindView(R.id.store_tv)
    TextView storeTv;
    @BindView(R.id.xf_cooperation_tv)
    TextView cooperationTv;
    @BindView(R.id.auto_match_tv)
    TextView autoMatchTv;
    @BindView(R.id.public_cooperation_tv)
    TextView publishCoorperationTv;
    @BindView(R.id.holder_ly)
    LinearLayout holderLy;
    @BindView(R.id.owner_ly)
    LinearLayout ownerLy;
    @BindView(R.id.holder_name_and_phone)
    TextView holderNameAndPhone;

    @BindView(R.id.single_ly)
    LinearLayout singleLy;
    @BindView(R.id.single_fee)
    TextView singleFee;

    @BindView(R.id.single_time)
    TextView singleTime;
    @BindView(R.id.title_tv)
    TextView topbarTitle;
    ImageButton topbarGoBackBtn;
    /**
     * Rebuilt as a new list on each initView, so a reload replaces the old images instead of
     * adding to them. SamplePagerAdapter reads it on every page, and an empty list makes every
     * page show the placeholder picture.
     */
    private ArrayList<String> imageUrls;
    MapView bmapViewTest;
    @BindView(R.id.cooperation_ly)
    RelativeLayout cooperationLy;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private Context context;
    private ViewPager mViewPager;
    /**
     * Stays null until initBaibuMap runs, which happens only when the detail has non-zero
     * coordinates. The lifecycle overrides check for null before forwarding calls to it.
     */
    private MapView mMapView = null;
    private BaiduMap map;
    /**
     * Null until the first detail response reaches initView. CallHolderOrOwner, MoreMenu and
     * doShowShare check for null. publishXfj, publishCoorperation and the menu callbacks read it
     * directly, so they rely on a detail response having arrived first.
     */
    private HouseResourceDetailEntity houseResourceDetailEntity;
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    private LinearLayout labelLayout1, labelLayout2;
    /**
     * loadData uses the general detail endpoint only when this is exactly 1 and the "my" endpoint
     * otherwise. initView and doShowShare instead test for exactly 0, so a value such as 2 would
     * load the "my" endpoint yet get menuShowType 3 and the second share title.
     */
    private int type = 0;//0是我的房源 1是房源库
    /**
     * Stays the empty string when the intent carries no salesId. It is appended unencoded to every
     * query string and sent as saleId or salesId in the form requests.
     */
    private String salesId = "";
    private SamplePagerAdapter mPagerAdapter;
    /**
     * Created on the first MakeCall and reused afterwards. Each call only updates the name and
     * number shown in it.
     */
    private ContactTipsPop_v4 callPop;
    /**
     * Holds the listing position after conversion to the map's coordinate system.
     * clearMapWithoutTarget places the marker here, so it must be set before that method runs.
     */
    private LatLng desLatLng;
    private double lat;
    private double lon;
    @BindView(R.id.detail_tv1)
    TextView detailTv1;
    @BindView(R.id.detail_tv2)
    TextView detailTv2;
    @BindView(R.id.detail_tv3)
    TextView detailTv3;
    @BindView(R.id.detail_tv4)
    TextView detailTv4;
    @BindView(R.id.detail_tv5)
    TextView detailTv5;
    @BindView(R.id.detail_tv6)
    TextView detailTv6;
    @BindView(R.id.detail_tv7)
    TextView detailTv7;
    @BindView(R.id.detail_tv8)
    TextView detailTv8;
    @BindView(R.id.detail_tv9)
    TextView detailTv9;
    @BindView(R.id.detail_tv10)
    TextView detailTv10;
    @BindView(R.id.detail_tv11)
    TextView detailTv11;
    @BindView(R.id.detail_tv12)
    TextView detailTv12;
    @BindView(R.id.detail_tv13)
    TextView detailTv13;
    @BindView(R.id.detail_tv14)
    TextView detailTv14;
    @BindView(R.id.detail_tv15)
    TextView detailTv15;
    @BindView(R.id.detail_tv16)
    TextView detailTv16;
    @BindView(R.id.detail_tv17)
    TextView detailTv17;
    @BindView(R.id.detail_tv18)
    TextView detailTv18;
    @BindView(R.id.detail_tv19)
    TextView detailTv19;
    @BindView(R.id.detail_tv20)
    TextView detailTv20;
    @BindView(R.id.detail_tv21)
    TextView detailTv21;
    @BindView(R.id.detail_tv22)
    TextView detailTv22;
    @BindView(R.id.detail_tv23)
    TextView detailTv23;
    @BindView(R.id.logout_img)
    ImageView logoutImg;
    @BindView(R.id.label_ly1)
    LinearLayout labelLy1;

    /**
     * Updated by onPageSelected with the raw pager position, which can grow far beyond the number
     * of images because the adapter's count has no real limit.
     */
    private int curPosition = 0;
    /**
     * Stays -1 until initView picks a value from 0 to 3. MoreMenu does nothing while it is -1. The
     * value is passed to the menu popup, and value 3 also changes the follow-list extra and the
     * add-follow button.
     */
    private int menuShowType = -1;
    /**
     * Starts empty and is replaced when the labels response arrives. If the logout menu entry is
     * used before that, the dialog receives the empty list.
     */
    private List<String> logoutLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialised before setContentView inflates a layout that contains
        // a MapView. Moving this line below the layout inflation would break map creation.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.house_resource_detail_activity);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that has just been set.
        ButterKnife.bind(this);
        context = this;
        setTitleAndBackButton(this.getResources().getString(R.string.house_resource_detail_title), true);
        // The hasExtra checks keep the field defaults (type 0, empty salesId) when the caller
        // leaves an extra out.
        if (getIntent().hasExtra("type")) {
            this.type = getIntent().getIntExtra("type", 0);
        }
        if (getIntent().hasExtra("salesId")) {
            this.salesId = getIntent().getStringExtra("salesId");
        }

        // Only the presence of the no_menu extra matters, not its value. Any caller that sets it
        // gets a read-only screen with no menu button and no bottom action bar.
        if (getIntent().hasExtra("no_menu")) {
            moreBtn.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Both requests go out together, and nothing here orders their responses; callbackSuccess
        // handles each one independently by URL.
        loadData();
        loadLogoutLabels();
    }

    /**
     * Called from onCreate, after most successful changes in callbackSuccess, and after a
     * RESULT_OK from a request-550 editor. Each response runs initView again, so the whole screen
     * is rebuilt from the fresh data. Both branches send the same query string; only the endpoint
     * differs.
     */
    private void loadData() {
        if (this.type == 1) {
            this.ajax(Define.URL_GET_HOUSE_RESOURCE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&salesId=" + this.salesId, null, true);
        } else {
            String url = Define.URL_GET_MY_HOUSE_RESOURCE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&salesId=" + this.salesId;
            this.ajax(Define.URL_GET_MY_HOUSE_RESOURCE_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&salesId=" + this.salesId, null, true);
        }
    }

    /**
     * Reads the token from GlobalApplication.CURRENT_USER, whereas loadData reads it from the
     * stored agent in sharePreferenceUtil.
     */
    private void loadLogoutLabels() {
        this.ajax(Define.URL_GET_LOGTOUT_HOUSE_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken, null, false);
    }

    /**
     * Runs on every detail response. It copies the entity into the field, rebuilds the image list,
     * pager and label row, writes every text field, chooses menuShowType from isPrivateSource,
     * type and role, shows or hides the contact sections and action buttons, and finally sets the
     * text colours for the listing status.
     */
    private void initView(final HouseResourceDetailEntity houseResourceDetailEntity) {
        this.houseResourceDetailEntity = houseResourceDetailEntity;
        imageUrls = new ArrayList<>();
        try {
            // The images field is parsed only when it is non-empty and not the literal "[]". If
            // parsing fails partway, the error is printed and the URLs added before the failure
            // stay in the list.
            if (StringUtil.notEmpty(houseResourceDetailEntity.images) && !"[]".equals(houseResourceDetailEntity.images)) {
                String imgs = houseResourceDetailEntity.images.toString();
                JSONArray tmpArray = new JSONArray(imgs);
                for (int i = 0; i < tmpArray.length(); i++) {
                    // Each array element is stored in its string form and later appended after
                    // Define.URL_NEW_HOUSE_IMG to build the full image address.
                    String url = tmpArray.opt(i).toString();
                    imageUrls.add(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter is created on each load, so the pager builds its pages again from the
        // current imageUrls.
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //Bind the indicator
        if (imageUrls.size() > 0) {
            indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            indicator.setPageIndicatorCount(imageUrls.size());
            indicator.setViewPager(mViewPager, 0);
        }


        title.setText(houseResourceDetailEntity.title);
        houseId.setText(houseResourceDetailEntity.IndentId);
        totalPriceTv.setText(houseResourceDetailEntity.totalPrice);
        acreageTv.setText(houseResourceDetailEntity.buildArea);
        houseTypeTv.setText(houseResourceDetailEntity.buildingDesign);
        floorTv.setText(houseResourceDetailEntity.floor);
        unitPriceTv.setText(houseResourceDetailEntity.unitPrice);
        ownerGetFullTv.setText(houseResourceDetailEntity.ownerGetFull);
        statusTv.setText(houseResourceDetailEntity.salesStatus);
        propertyTypeTv.setText(houseResourceDetailEntity.propertyType);
        houseAgeTv.setText(houseResourceDetailEntity.buildingTime);
        houseNameTv.setText(houseResourceDetailEntity.houseName);
        isKey.setText(houseResourceDetailEntity.keyInfo);
        curStatusTv.setText(houseResourceDetailEntity.currentSituation);
        lookTimeTv.setText(houseResourceDetailEntity.inspectingTime);
        // When ishaveLoan equals the literal string compared here, only that value is shown. Any
        // other value, including null, gets the remaining-loan caption and haveLoan appended in
        // parentheses.
        if ("否".equals(houseResourceDetailEntity.ishaveLoan)) {
            isLoan.setText(houseResourceDetailEntity.ishaveLoan);
        } else {
            isLoan.setText(houseResourceDetailEntity.ishaveLoan + " (" + this.getResources().getString(R.string.remain_loan_text) + houseResourceDetailEntity.haveLoan + ")");

        }

        estateTv.setText(houseResourceDetailEntity.projectName);
        addressTv.setText(houseResourceDetailEntity.projectAddress);
        decorationTv.setText(houseResourceDetailEntity.decorating);
        oritationTv.setText(houseResourceDetailEntity.hallOrientation);
        taxFeeTv.setText(houseResourceDetailEntity.taxFee);
        categoryTv.setText(houseResourceDetailEntity.category);
        insideAcreageTv.setText(houseResourceDetailEntity.houseArea);
        ownerInfoTv.setText(houseResourceDetailEntity.ownerInfo);
        createrNameTv.setText(houseResourceDetailEntity.openAgentInfo);
        holderNameTv.setText(houseResourceDetailEntity.holdAgentInfo);
        payTypeTv.setText(houseResourceDetailEntity.promotion);
        buildingTypeTv.setText(houseResourceDetailEntity.type);
        addressTv.setText(houseResourceDetailEntity.projectAddress);
        // Only the value 1 shows the exclusive-listing section with its deposit and period; any
        // other value hides it.
        if (houseResourceDetailEntity.isSellerSingleHouse == 1) {//是独家
            singleFee.setText(houseResourceDetailEntity.depositMoney);
            singleTime.setText(houseResourceDetailEntity.singleHouseTimeStr);
            singleLy.setVisibility(View.VISIBLE);
        } else {
            singleLy.setVisibility(View.GONE);
        }
        buildingTypeTv.setText(houseResourceDetailEntity.type);
        createTimeTv.setText(houseResourceDetailEntity.openTime);

        storeTv.setText(houseResourceDetailEntity.sellerName);


        // The row is cleared before labels are added, so a reload does not duplicate the labels
        // from the previous load.
        labelLayout1 = (LinearLayout) findViewById(R.id.label_ly1);
        labelLayout1.removeAllViews();
        // Labels after the first are spaced by a 5dp left margin. All of them share the one
        // labelParams object, while the first label keeps its default params.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        try {
            if (StringUtil.notEmpty(houseResourceDetailEntity.forSaleTypes) && !"[]".equals(houseResourceDetailEntity.forSaleTypes)) {
                String methods = houseResourceDetailEntity.forSaleTypes.toString();
                JSONArray methodArray = new JSONArray(methods);
                for (int i = 0; i < methodArray.length(); i++) {
                    String temp = methodArray.opt(i).toString();
                    TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.blue_solid_label_textview, null);
                    view.setText(temp);
                    // The child count covers both loops. For example, with two sale types and one
                    // slogan, the first sale type gets no margin, and the second sale type and the
                    // slogan each get the 5dp margin.
                    if (labelLayout1.getChildCount() != 0) {
                        view.setLayoutParams(labelParams);
                    }
                    labelLayout1.addView(view);
                }
            }

            // Slogans are appended after the sale types in the same row, using the yellow label
            // layout instead of the blue one.
            if (StringUtil.notEmpty(houseResourceDetailEntity.slogans) && !"[]".equals(houseResourceDetailEntity.slogans)) {
                String methods = houseResourceDetailEntity.slogans.toString();
                JSONArray methodArray = new JSONArray(methods);
                for (int i = 0; i < methodArray.length(); i++) {
                    String temp = methodArray.opt(i).toString();
                    TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.yellow_solid_label_textview, null);
                    view.setText(temp);
                    if (labelLayout1.getChildCount() != 0) {
                        view.setLayoutParams(labelParams);
                    }
                    labelLayout1.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断展示内容
        if (houseResourceDetailEntity.isPrivateSource == 1) {//0公共 1私有
            if (this.type == 0) {//我的资源
                if (houseResourceDetailEntity.role == 0) {
                    this.menuShowType = 1;
                } else {
                    this.menuShowType = 2;
                }
                if (houseResourceDetailEntity.contactId != 0) {
                    ownerLy.setVisibility(View.VISIBLE);
                } else {
                    ownerLy.setVisibility(View.GONE);
                }
                holderLy.setVisibility(View.GONE);
            } else {
                this.menuShowType = 3;

                if (houseResourceDetailEntity.contactId != 0) {
                    holderLy.setVisibility(View.VISIBLE);
                } else {
                    holderLy.setVisibility(View.GONE);
                }
                ownerLy.setVisibility(View.GONE);

                // This finds the same view as the holderNameAndPhone field. It is emptied first
                // because the loop below uses append, which would otherwise add to the text from
                // an earlier load.
                TextView holder_name_and_phone = (TextView) findViewById(R.id.holder_name_and_phone);
                holder_name_and_phone.setText("");

                try {
                    if (StringUtil.notEmpty(houseResourceDetailEntity.contactContent) && !"[]".equals(houseResourceDetailEntity.contactContent)) {

                        String nameAndPhones = houseResourceDetailEntity.contactContent.toString();
                        JSONArray array = new JSONArray(nameAndPhones);
                        for (int i = 0; i < array.length(); i++) {
                            String contact = array.opt(i).toString();
                            // A newline is placed between entries only, so ["A","B"] becomes
                            // "A\nB" with no trailing break.
                            if (i!=0){
                                holder_name_and_phone.append("\n");
                            }
                            holder_name_and_phone.append(contact);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (houseResourceDetailEntity.isPrivateSource == 0) {
            if (this.type == 0) {
                if (houseResourceDetailEntity.role == 0) {
                    this.menuShowType = 1;
                } else {
                    this.menuShowType = 2;
                }
            } else {
                this.menuShowType = 3;
            }
            if (houseResourceDetailEntity.contactId != 0) {
                ownerLy.setVisibility(View.VISIBLE);
            } else {
                ownerLy.setVisibility(View.GONE);
            }
            holderLy.setVisibility(View.GONE);
        } else {
            this.menuShowType = 0;
            if (houseResourceDetailEntity.contactId != 0) {
                ownerLy.setVisibility(View.VISIBLE);
            } else {
                ownerLy.setVisibility(View.GONE);
            }
            holderLy.setVisibility(View.GONE);
            // These three buttons are hidden first. The switch below then sets autoMatchTv visible
            // again for menu type 0, so only the match button remains out of the three.
            autoMatchTv.setVisibility(View.GONE);
            publishXfjTv.setVisibility(View.GONE);
            publishCoorperationTv.setVisibility(View.GONE);
        }
        // The cases only ever make buttons VISIBLE, never GONE. Outside the menu-type-0 branch
        // above, a button that is not switched on here keeps its layout default or the visibility
        // from an earlier load.
        switch (this.menuShowType) {
            case 0:
                autoMatchTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                autoMatchTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                autoMatchTv.setVisibility(View.VISIBLE);
                // For the owning agent (menu type 2), A and A-plus sellers also get the publish
                // button, and every seller type except C gets the cooperation button.
                if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
                    publishXfjTv.setVisibility(View.VISIBLE);
                }
                if (!SellerTypeUtil.isSellerTypeC()) {
                    publishCoorperationTv.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                break;
            default:
                break;
        }
        // Called last so that the colours are applied after all the values have been set.
        setTextUnable(houseResourceDetailEntity.salesStatusValue);
    }

    /**
     * A salesStatusValue of 1 hides the logout stamp and gives the caption labels (detailTv1 to
     * detailTv23) colour c6 and the values colour c3. Any other status shows the stamp and uses c9
     * for both, so the whole record appears in one colour.
     */
    private void setTextUnable(int salesStatusValue) {
        int white = 0;
        int gray = 0;
        if (salesStatusValue == 1) {
            logoutImg.setVisibility(View.GONE);
            white = getResources().getColor(R.color.c6);
            gray = getResources().getColor(R.color.c3);
        } else {
            logoutImg.setVisibility(View.VISIBLE);
            white = getResources().getColor(R.color.c9);
            gray = getResources().getColor(R.color.c9);

        }
        detailTv1.setTextColor(white);
        detailTv2.setTextColor(white);
        detailTv3.setTextColor(white);
        detailTv4.setTextColor(white);
        detailTv5.setTextColor(white);
        detailTv6.setTextColor(white);
        detailTv7.setTextColor(white);
        detailTv8.setTextColor(white);
        detailTv9.setTextColor(white);
        detailTv10.setTextColor(white);

        detailTv11.setTextColor(white);
        detailTv12.setTextColor(white);
        detailTv13.setTextColor(white);
        detailTv14.setTextColor(white);
        detailTv15.setTextColor(white);
        detailTv16.setTextColor(white);
        detailTv17.setTextColor(white);
        detailTv18.setTextColor(white);
        detailTv19.setTextColor(white);
        detailTv20.setTextColor(white);
        detailTv21.setTextColor(white);
        detailTv22.setTextColor(white);
        detailTv23.setTextColor(white);
        floorTv.setTextColor(gray);
        unitPriceTv.setTextColor(gray);
        ownerGetFullTv.setTextColor(gray);
        statusTv.setTextColor(gray);
        propertyTypeTv.setTextColor(gray);
        houseAgeTv.setTextColor(gray);
        houseNameTv.setTextColor(gray);
        isKey.setTextColor(gray);
        curStatusTv.setTextColor(gray);
        lookTimeTv.setTextColor(gray);
        isLoan.setTextColor(gray);
        estateTv.setTextColor(gray);
        addressTv.setTextColor(gray);
        decorationTv.setTextColor(gray);
        oritationTv.setTextColor(gray);
        taxFeeTv.setTextColor(gray);
        categoryTv.setTextColor(gray);
        insideAcreageTv.setTextColor(gray);
        payTypeTv.setTextColor(gray);
        buildingTypeTv.setTextColor(gray);
        addressTv.setTextColor(gray);
        singleFee.setTextColor(gray);
        singleTime.setTextColor(gray);
    }

    /**
     * This only proceeds when the stored isOpenXfjWeb flag is 1; otherwise a not-opened tip dialog
     * is shown. If isPublishedXfjWeb is "1", a dialog offers refresh, cancel or edit. Otherwise an
     * eligibility check is sent with editType=editToXFJWeb, and its response opens either the
     * publish screen or a complete-the-listing prompt in callbackSuccess.
     */
    public void publishXfj(View view) {
        if (GlobalApplication.sharePreferenceUtil.getIsOpenXfjWeb() == 1) {
            if ("1".equals(this.houseResourceDetailEntity.isPublishedXfjWeb)) {
                TooKeenDialog dialog = new TooKeenDialog(this, new TooKeenDialog.TooKeenCallback() {
                    @Override
                    public void enter() {
                        // Refresh and cancel send form requests with token and salesId. Both
                        // responses go to the shared branch in callbackSuccess that shows
                        // returnContent and reloads.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        map.put("salesId", salesId);
                        HouseResourceDetailActivity.this.ajax(Define.URL_REFRESH_TOOKEEN, map, true);
                    }

                    @Override
                    public void cancel() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        map.put("salesId", salesId);
                        HouseResourceDetailActivity.this.ajax(Define.URL_CANCEL_TOOKEEN, map, true);
                    }

                    @Override
                    public void edit() {
                        Intent intent = new Intent(HouseResourceDetailActivity.this, PublishHouseToXfjWebActivity.class);
                        intent.putExtra("edit", true);
                        intent.putExtra("salesId", salesId);
                        // Request code 550 is the only code onActivityResult reacts to, so a
                        // successful edit reloads the detail.
                        HouseResourceDetailActivity.this.startActivityForResult(intent, 550);
                    }
                });
                dialog.setContent(getString(R.string.tookeen_text4));
                dialog.setContentGravity(Gravity.LEFT);
                dialog.setTitle(getString(R.string.clear_warm));
                dialog.setOkButtonText(getString(R.string.tookeen_text2));
                dialog.setCancelButtonText(getString(R.string.cancel_to_show));
                dialog.setEditButtonText(getString(R.string.tookeen_text6));
                dialog.setCancelButtonVisible(true);
                dialog.show();
            } else {
                this.ajax(Define.URL_IS_EFFECTIVE_FOR_SALE + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&saleId=" + this.salesId + "&editType=editToXFJWeb", null, true);
            }
        } else {
            WithoutOpeningTipsDialog dialog = new WithoutOpeningTipsDialog(this);
            dialog.show();
        }
    }

    /**
     * The extra key here is "saleId", not the "salesId" used by the other screens. The menu calls
     * this with a null view, which is never read.
     */
    public void matchCustomer(View view) {
        Intent intent = new Intent(this, IntelligentMatchCustomersActivity.class);
        intent.putExtra("saleId", this.salesId);
        this.startActivity(intent);
    }

    /**
     * Only A-plus sellers reach the cooperation flow. If isCooperation is "0", an eligibility
     * check is sent with editType=editToResourceCooperation. Any other value means the listing is
     * already shared, so the dialog offers to refresh it (ok) or take it down (cancel). Every
     * other seller type gets the join dialog, whose confirm callback does nothing.
     */
    public void publishCoorperation(View view) {
        if (SellerTypeUtil.isSellerTypeAPlus()) {
            if ("0".equals(this.houseResourceDetailEntity.isCooperation)) {
                this.ajax(Define.URL_IS_EFFECTIVE_FOR_SALE + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&saleId=" + this.salesId + "&editType=editToResourceCooperation", null, true);
            } else {
                WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                    @Override
                    public void enter() {
                        // Reports an analytics event before the refresh request. Both dialog
                        // buttons send the cooperationId taken from the loaded entity.
                        MobclickAgent.onEvent(HouseResourceDetailActivity.this, "union_cooperation_house_refresh_top");
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("cooperationId", houseResourceDetailEntity.cooperationId);
                        HouseResourceDetailActivity.this.ajax(Define.URL_REFRESH_COOPERATION_LIST, params, true);
                    }

                    @Override
                    public void cancel() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        params.put("cooperationId", houseResourceDetailEntity.cooperationId);
                        HouseResourceDetailActivity.this.ajax(Define.URL_DOWN_COORPERATION, params, true);
                    }
                });
                String stime = getString(R.string.clear_warm);
                dialog.setTitle(stime);
                String scontent = getString(R.string.dont_publish_again);
                dialog.setContent(scontent);
                dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
                dialog.setOkButtonText(getString(R.string.house_detail_mmenu_text11));
                dialog.setCancelButtonText(getString(R.string.cancel_cooperation));
                dialog.show();
            }
        } else {
            JoinInAllianceDialog dialog = new JoinInAllianceDialog(this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                @Override
                public void enter() {
                }
            });
            dialog.show();
        }
    }


    /**
     * Does nothing until the detail has loaded. It passes the entity's contact name and number to
     * MakeCall, whether that contact belongs to the owner or the holder section.
     */
    public void CallHolderOrOwner(View view) {
        if (this.houseResourceDetailEntity != null)
            this.MakeCall(view, this.houseResourceDetailEntity.contactName, this.houseResourceDetailEntity.contactTel);
    }

    public void ChatHolder(View view) {
        if (this.houseResourceDetailEntity != null) {
        }
    }

    private void startSingleChat(ShareInfoEntity shareInfo, final String shortContent, final String longContent) {
    }

    /**
     * The popup is built and given its listeners only once. Name and number are updated on every
     * call, so the reused popup always shows the contact from the latest request.
     */
    private void MakeCall(View view, String ownerName, String mobile) {
        if (this.callPop == null) {
            this.callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String mobile) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is required here.
                    Uri uri = Uri.parse("tel:" + mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    HouseResourceDetailActivity.this.startActivity(intent);
                    HouseResourceDetailActivity.this.callPop.dismiss();
                }
            });
            this.callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity whenever the popup closes, whether the user
                    // dialled or not.
                    HouseResourceDetailActivity.this.SetBackgroundAlpha(1f);
                }
            });
        }
        this.callPop.setName(this.getResources().getString(R.string.call_to) + ownerName);
        this.callPop.setTel(mobile);
        this.callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called only when at least one coordinate is non-zero. The point is converted from the COMMON
     * coordinate type into the map's own coordinates, a marker is placed there, and the camera
     * moves to it at zoom level 17.
     */
    private void initBaibuMap(double lat, double lon) {
        this.mMapView = (MapView) this.findViewById(R.id.bmapView_test);
        this.mMapView.setVisibility(View.VISIBLE);
        //坐标转换
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        this.desLatLng = new LatLng(lat, lon);
        converter.coord(this.desLatLng);
        this.desLatLng = converter.convert();
        this.map = this.mMapView.getMap();
        // The user can pinch-zoom, but panning and rotating are off and the zoom buttons are
        // hidden.
        this.map.setMyLocationEnabled(true);
        UiSettings uis = map.getUiSettings();// 设置地图交互
        uis.setZoomGesturesEnabled(true);// 手势缩放地图
        uis.setScrollGesturesEnabled(false);
        uis.setRotateGesturesEnabled(false);
        this.mMapView.showZoomControls(false);
        // Must come after desLatLng has been converted, because the marker is placed at that
        // field.
        clearMapWithoutTarget();
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17f);
        map.animateMapStatus(update);//直接到中心
    }

    /**
     * Removes every overlay before adding the single target marker, so calling it repeatedly still
     * leaves exactly one marker on the map.
     */
    private void clearMapWithoutTarget() {
        this.map.clear();
        final BitmapDescriptor target_bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.map_pop_target);
        OverlayOptions target_options = new MarkerOptions().position(desLatLng)
                .icon(target_bitmap).perspective(true);
        map.addOverlay(target_options);
    }

    /**
     * Returns silently until the detail has loaded and menuShowType has been chosen. The popup
     * receives the menu type and the sales status, and each callback below either sends a request
     * or starts a screen. The background is dimmed to 0.7 after the popup is shown and set back to
     * 1 when it is dismissed.
     */
    public void MoreMenu(View view) {
        if (houseResourceDetailEntity == null)
            return;
        if (this.menuShowType == -1)
            return;
        HouseResourceDetailMenuPopwidow popwidow = new HouseResourceDetailMenuPopwidow(this,
                this.menuShowType, houseResourceDetailEntity.salesStatusValue,
                new HouseResourceDetailMenuPopwidow.MenuCallBack() {
                    @Override
                    public void saveAsCompanyResource() {
                        // Starts with an eligibility check rather than the save itself. The
                        // editToCompany branch in callbackSuccess then shows the save dialog or
                        // opens the editor.
                        HouseResourceDetailActivity.this.ajax(Define.URL_IS_EFFECTIVE_FOR_SALE + "?token=" + GlobalApplication.CURRENT_USER.agentToken +
                                "&saleId=" + HouseResourceDetailActivity.this.salesId + "&editType=editToCompany", null, true);
                    }

                    @Override
                    public void saveAsRentHouse() {
                        Intent intent = new Intent(HouseResourceDetailActivity.this, EditHouseForRentActivity.class);
                        intent.putExtra("salesId", salesId);
                        HouseResourceDetailActivity.this.startActivityForResult(intent, 550);
                    }

                    @Override
                    public void oneKeyPublish() {
                        MobclickAgent.onEvent(HouseResourceDetailActivity.this, "house_one-key_push");
                        Intent intent = new Intent(HouseResourceDetailActivity.this, WebViewActivity.class);
                        // Opens the entity's pushUrl in the in-app web view; no request is sent
                        // from here.
                        intent.putExtra("url", houseResourceDetailEntity.pushUrl);
                        HouseResourceDetailActivity.this.startActivity(intent);
                    }

                    @Override
                    public void delete() {
                        // Asks for confirmation before deleting. A successful delete response sets
                        // the refresh flag and closes this screen.
                        CommonTipsDialog dialog = new CommonTipsDialog(HouseResourceDetailActivity.this, new CommonTipsDialog.CommonDialogCallback() {
                            @Override
                            public void enter() {
                                MobclickAgent.onEvent(HouseResourceDetailActivity.this, "house_delete");
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                params.put("saleId", HouseResourceDetailActivity.this.salesId);
                                HouseResourceDetailActivity.this.ajax(Define.URL_DELETE_HOUSE_RESOURCE, params, true);
                            }
                        });
                        dialog.SetContent(HouseResourceDetailActivity.this.getResources().getString(R.string.delete_house_resource_title));
                        int margin = DensityUtil.dip2px(HouseResourceDetailActivity.this, 20);
                        dialog.SetContentMagin(margin, margin, margin, margin);
                        dialog.show();
                    }

                    @Override
                    public void putAway() {
                        // Sends the put-away request at once, with no confirmation. Its success
                        // handler reloads the detail and sets the refresh flag.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        params.put("saleId", HouseResourceDetailActivity.this.salesId);
                        HouseResourceDetailActivity.this.ajax(Define.URL_PUT_AWAY_HOUSE_RESOURCE, params, true);
                    }

                    @Override
                    public void apply() {
                        // Uses the same flow as the cooperation button, including the seller-type
                        // check.
                        HouseResourceDetailActivity.this.publishCoorperation(null);
                    }

                    @Override
                    public void unApply() {
                        CommonTipsDialogV6 dialog = new CommonTipsDialogV6(HouseResourceDetailActivity.this, new CommonTipsDialogV6.CommonDialogCallback() {
                            @Override
                            public void enter() {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                params.put("cooperationId", houseResourceDetailEntity.cooperationId);
                                // The shared loading message is set just before the request so
                                // that the progress text reads as deleting.
                                BaseQueryActivity.loadMessage = HouseResourceDetailActivity.this.getResources().getString(R.string.deleting);
                                HouseResourceDetailActivity.this.ajax(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION, params, true);
                            }
                        });
                        dialog.SetButtonText(getResources().getString(R.string.think_again), getResources().getString(R.string.cancel_cooperation_title));
                        dialog.setTitleAndContent(getResources().getString(R.string.cancel_cooperation_title),
                                getResources().getString(R.string.cancel_cooperation_content));
                        dialog.show();
                    }

                    @Override
                    public void math() {
                        HouseResourceDetailActivity.this.matchCustomer(null);
                    }

                    @Override
                    public void edit() {
                        Intent intent = new Intent(HouseResourceDetailActivity.this, EditHouseResourceActivity.class);
                        intent.putExtra("salesId", HouseResourceDetailActivity.this.salesId);
                        HouseResourceDetailActivity.this.startActivityForResult(intent, 550);
                    }

                    @Override
                    public void addFollow() {
                        Intent intent = new Intent(HouseResourceDetailActivity.this, AddHouseFollowActivity.class);
                        intent.putExtra("houseName", houseResourceDetailEntity.projectName);
                        intent.putExtra("salesId", HouseResourceDetailActivity.this.salesId);
                        HouseResourceDetailActivity.this.startActivity(intent);
                    }

                    @Override
                    public void showFollow() {
                        Intent intent = new Intent(HouseResourceDetailActivity.this, HouseResourceFollowListActivity.class);
                        intent.putExtra("salesId", HouseResourceDetailActivity.this.salesId);
                        // Only menu type 3 sends canNotAddFollow (with value false); for the other
                        // types the extra is left out.
                        if (HouseResourceDetailActivity.this.menuShowType == 3) {
                            intent.putExtra("canNotAddFollow", false);
                        }
                        HouseResourceDetailActivity.this.startActivity(intent);
                    }

                    @Override
                    public void logout() {
                        LogoutHouseResourceDlg dlg = new LogoutHouseResourceDlg(HouseResourceDetailActivity.this, new LogoutHouseResourceDlg.LogoutCallback() {
                            @Override
                            public void enter(String label, String remark) {
                                MobclickAgent.onEvent(HouseResourceDetailActivity.this, "house_cancel");
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                                params.put("saleId", HouseResourceDetailActivity.this.salesId);
                                // The server receives the label under the key "lable". The remark
                                // is sent only when it is not empty.
                                params.put("lable", label);
                                if (StringUtil.notEmpty(remark))
                                    params.put("remark", remark);
                                HouseResourceDetailActivity.this.ajax(Define.URL_LOGOUT_HOUSE_RESOURCE, params, true);
                            }
                        });

                        // Uses whatever labels the labels request has delivered so far, which is
                        // an empty list if that response has not arrived yet.
                        dlg.setRadioButtonText(logoutLabels);
                        dlg.show();
                    }

                    @Override
                    public void tooKeen() {
                        HouseResourceDetailActivity.this.publishXfj(null);
                    }

                    @Override
                    public void share() {
                        MobclickAgent.onEvent(HouseResourceDetailActivity.this, "house_share");
                        HouseResourceDetailActivity.this.doShowShare();
                    }

                    @Override
                    public void showEditHistory() {
                        Intent intent = new Intent(HouseResourceDetailActivity.this, EditHouseHistoryListActivity.class);
                        intent.putExtra("salesId", salesId);
                        startActivity(intent);
                    }
                });
        // For other agents' listings, the add-follow button follows isAllowSellerWriteFollow. For
        // the other menu types, the popup keeps its own default.
        if (this.menuShowType == 3) {
            if (this.houseResourceDetailEntity.isAllowSellerWriteFollow) {
                popwidow.setAddFollowBtn(true);
            } else {
                popwidow.setAddFollowBtn(false);
            }
        }
        popwidow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HouseResourceDetailActivity.this.SetBackgroundAlpha(1f);
            }
        });
        popwidow.showAsDropDown(view);
        this.SetBackgroundAlpha(0.7f);
    }

    /**
     * Routes each response by URL prefix, because GET requests carry a query string after the
     * endpoint. The first matching branch wins, so an endpoint whose URL starts with another
     * endpoint's URL would be caught by whichever branch comes first. Any exception is only
     * printed.
     */
    @Override
    protected void callbackSuccess(String url, String jsonData) {
        try {
            if (url.startsWith(Define.URL_GET_HOUSE_RESOURCE_DETAIL) || url.startsWith(Define.URL_GET_MY_HOUSE_RESOURCE_DETAIL)) {
                HouseResourceDetailEntity entity = JSONHelper.parseObject((jsonData.toString()), HouseResourceDetailEntity.class);
                this.initView(entity);
                // A listing counts as having no location only when both coordinates are exactly 0.
                // The map container is then hidden and emptied, and mMapView stays null. If just
                // one coordinate is 0, the map is still shown.
                if (entity.latitude == 0 && entity.longitude == 0) {
                    this.mapLy.setVisibility(View.GONE);
                    RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.map_ly);
                    layout.removeAllViews();
                } else {
                    this.initBaibuMap(entity.latitude, entity.longitude);
                }
            } else if (url.startsWith(Define.URL_SAVA_AS_COMPANY_HOUSE_RESOURCE)) {
                // Changes that affect listings set the shared refresh flag. The delete, put-away,
                // logout, save-as-company and showcase branches set it; the cooperation branches
                // do not.
                GlobalApplication.showToast(this.getResources().getString(R.string.save_as_company_resource_success));
                this.loadData();
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
            } else if (url.startsWith(Define.URL_LOGOUT_HOUSE_RESOURCE)) {
                this.loadData();
                GlobalApplication.showToast(this.getResources().getString(R.string.logout_success));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
            } else if (url.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION)) {
                this.loadData();
                GlobalApplication.showToast(this.getResources().getString(R.string.cancel_cooperation_tips));
            } else if (url.startsWith(Define.URL_PUT_AWAY_HOUSE_RESOURCE)) {
                this.loadData();
                GlobalApplication.showToast(this.getResources().getString(R.string.putaway_succese));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
            } else if (url.startsWith(Define.URL_DELETE_HOUSE_RESOURCE)) {
                GlobalApplication.showToast(this.getResources().getString(R.string.del_success));
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                // After a delete the listing is gone, so the screen closes instead of reloading.
                this.finish();
            } else if (url.startsWith(Define.URL_REFRESH_TOOKEEN) || url.startsWith(Define.URL_CANCEL_TOOKEEN) || url.startsWith(Define.URL_PUBLISH_TOOKEEN)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The server message is shown only when returnContent is present and not null. The
                // reload happens either way.
                if (!jsonObject.isNull("returnContent")) {
                    GlobalApplication.showToast(jsonObject.getString("returnContent"));
                }
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                this.loadData();
            } else if (url.startsWith(Define.URL_DOWN_COORPERATION)) {
                GlobalApplication.showToast(getString(R.string.cancel_coorperation_done));
                this.loadData();
            } else if (url.startsWith(Define.URL_REFRESH_COOPERATION_LIST)) {
                GlobalApplication.showToast(this.getResources().getString(R.string.refresh_success_str));
                this.loadData();
            } else if (url.startsWith(Define.URL_GET_LOGTOUT_HOUSE_LABELS)) {
                JSONObject object = new JSONObject(jsonData);
                // If the response has no list field, the previous labels (initially empty) are
                // kept.
                if (object.has("list"))
                    this.logoutLabels = StringUtil.stringToList(object.getString("list"));
            } else if (url.startsWith(Define.URL_IS_EFFECTIVE_FOR_SALE)) {
                JSONObject object = new JSONObject(jsonData);
                // The response echoes the editType that was sent. isEffective 1 opens the matching
                // publish flow, and any other value sends the user to finish the listing in the
                // editor, marked with an extra for that flow.
                if (!object.isNull("isEffective")) {
                    int isEffective = object.getInt("isEffective");
                    String editType = object.getString("editType");
                    switch (editType) {
                        case "editToCompany"://复制为公司房源
                            if (isEffective == 1) {//生效
                                SavaAsCompanyHouseResourceDialog saveAsCompanyDialog = new SavaAsCompanyHouseResourceDialog(this, new SavaAsCompanyHouseResourceDialog.SaveCallback() {
                                    @Override
                                    public void enter(boolean isOpen) {
                                        // A checked option maps to "1" and an unchecked one to "0"
                                        // for the isPrivate parameter.
                                        String isPrivate = (isOpen == true ? "1" : "0");

                                        MobclickAgent.onEvent(HouseResourceDetailActivity.this, "house_mine_change_company");
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                        params.put("saleId", HouseResourceDetailActivity.this.salesId);
                                        params.put("isPrivate", isPrivate);
                                        HouseResourceDetailActivity.this.ajax(Define.URL_SAVA_AS_COMPANY_HOUSE_RESOURCE, params, true);
                                    }
                                });
                                saveAsCompanyDialog.show();
                            } else {
                                // The editor is opened with editToCompany set, so that saving
                                // there can complete the conversion. Its RESULT_OK triggers a
                                // reload through onActivityResult.
                                Intent intent2 = new Intent(this, EditHouseResourceActivity.class);
                                intent2.putExtra("salesId", this.salesId);
                                intent2.putExtra("editToCompany", true);
                                this.startActivityForResult(intent2, 550);
                            }
                            break;
                        case "editToXFJWeb":
                            if (isEffective == 1) {//生效
                                Intent intent = new Intent(this, PublishHouseToXfjWebActivity.class);
                                intent.putExtra("salesId", this.salesId);
                                startActivityForResult(intent, 550);
                            } else {
                                // The built-in tip is used unless the response carries a non-null
                                // content field, which then replaces it.
                                String notEffectiveContent = this.getResources().getString(R.string.publish_to_xfj_web_tips);
                                if (!object.isNull("content")) {
                                    notEffectiveContent = object.getString("content");
                                }
                                final WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                                    @Override
                                    public void enter() {
                                        Intent intent2 = new Intent(HouseResourceDetailActivity.this, EditHouseResourceActivity.class);
                                        intent2.putExtra("salesId", salesId);
                                        intent2.putExtra("xfj_web", true);
                                        HouseResourceDetailActivity.this.startActivityForResult(intent2, 550);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                                dialog.setContent(notEffectiveContent);
                                dialog.setTitle(getString(R.string.publish_to_xfj_web_dlg_title));
                                dialog.setOkButtonText(getString(R.string.go_to_complete_resource_dlg_btn));
                                dialog.setCancelButtonVisible(false);
                                dialog.show();
                            }
                            break;
                        case "editToResourceCooperation":
                            if (isEffective == 1) {//生效
                                Intent intent = new Intent(this, PublishHouseResourceCooperationActivity.class);
                                intent.putExtra("salesId", this.salesId);
                                this.startActivityForResult(intent, 550);
                            } else {
                                // No fallback text is used here: if the response has no content,
                                // the dialog opens with empty content.
                                String content = "";
                                if (!object.isNull("content")) {
                                    content = object.getString("content");
                                }
                                final WarmTipsDialog dialog = new WarmTipsDialog(this, new WarmTipsDialog.WarmTipsCallback() {
                                    @Override
                                    public void enter() {
                                        Intent intent2 = new Intent(HouseResourceDetailActivity.this, EditHouseResourceActivity.class);
                                        intent2.putExtra("salesId", salesId);
                                        intent2.putExtra("publish", true);
                                        HouseResourceDetailActivity.this.startActivityForResult(intent2, 550);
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
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        // Network errors from these five change requests are ignored on purpose. Errors from every
        // other URL, including the detail and labels requests, fall back to the base class
        // handling.
        if (url.startsWith(Define.URL_PUT_AWAY_HOUSE_RESOURCE) || url.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION) || url.startsWith(Define.URL_SAVA_AS_COMPANY_HOUSE_RESOURCE)
                || url.startsWith(Define.URL_LOGOUT_HOUSE_RESOURCE) || url.startsWith(Define.URL_DOWN_COORPERATION)) {
        } else {
            super.callbackNetworkError(url);
        }
    }

    /**
     * Does nothing before the detail has loaded. The chosen platform flag is passed to DoShareUtil
     * together with the shareInfo from the loaded entity.
     */
    public void doShowShare() {
        try {
            if (this.houseResourceDetailEntity != null) {
                ChooseSharePlatformPopWin popwin = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String flag) {
                        DoShareUtil.doShare(HouseResourceDetailActivity.this, HouseResourceDetailActivity.this.houseResourceDetailEntity.shareInfo, flag);
                    }
                });
                // Listings opened with type 0 get the first share caption, and every other type
                // gets the second.
                if (this.type == 0) {
                    popwin.setTipTv(this.getString(R.string.share_house_title1));
                } else {
                    popwin.setTipTv(this.getString(R.string.share_house_title2));
                }

                popwin.setAllPlatformShow();
                popwin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });
                // The window is dimmed before the popup is shown at the bottom, using the top bar
                // title as its anchor. The dismiss listener restores full opacity.
                this.SetBackgroundAlpha(0.7f);
                popwin.showAtLocation(HouseResourceDetailActivity.this.topbarTitle, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every editor and publish screen started from here uses code 550, and only a RESULT_OK
        // result from one of them reloads the detail.
        if (requestCode == 550 && resultCode == RESULT_OK) {
            this.loadData();
        }
    }

    @Override
    public void onResume() {
        // Map lifecycle calls are forwarded only when a map was created, that is, when the listing
        // had coordinates.
        if (this.mMapView != null)
            this.mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (this.mMapView != null)
            this.mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null)
            this.mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Gives an endless image carousel. The count is Integer.MAX_VALUE and each position maps to an
     * image with position % size. For example, with 3 images, position 7 shows image 1. Because
     * the pager starts at 0, it wraps going forward only. getItemPosition returns POSITION_NONE so
     * that every page is rebuilt when the data changes.
     */
    private class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            // The real image count is given to the indicator separately in initView.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup group, final int position) {
            View view = LayoutInflater.from(group.getContext()).inflate(R.layout.house_pic_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.item_pic);
            try {
                // With no images, every page shows the placeholder and has no click handler.
                if (imageUrls.size() == 0) {
                    image.setImageResource(R.drawable.nopic);
                    image.setOnClickListener(null);
                } else {
                    DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
                    // The requested width is Define.imageWidth times the stored HD factor, cut to
                    // an int by the cast. For example, a product of 540.7 becomes 540. It is
                    // appended as a w_ resize parameter so the server returns a scaled image.
                    int imageWidth = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG
                                    + imageUrls.get(position % imageUrls.size()) + "?x-oss-process=image/resize,w_" + imageWidth,
                            image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer receives every image as a full URL without the resize
                            // parameter, plus the tapped image's index computed with the same
                            // modulo as above.
                            ArrayList<String> urls = new ArrayList<String>();
                            for (String temp : imageUrls) {
                                urls.add(Define.URL_NEW_HOUSE_IMG + temp);
                            }
                            Intent intent = new Intent(HouseResourceDetailActivity.this, ViewPagerNoLoopActivity.class);
                            intent.putStringArrayListExtra("imageUrls", urls);
                            intent.putExtra("index", position % urls.size());
                            HouseResourceDetailActivity.this.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The inflated view itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem casts the object back to a View.
            group.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
