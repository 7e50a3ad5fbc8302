/*
 * Shows the detail page of one group-buy housing project. The project comes from a serialized
 * ProjectEntity in the launching Intent, an "Id" extra, or a tuanId passed to onReturnSceneData.
 * onCreate runs initView, then loadData, then initViewCache, so a cached copy stored under
 * "hourse_" plus the tuan id can fill the page before the network reply arrives. Each successful
 * reply goes through callbackSuccess into parseAllData, which replaces the shared detail field and
 * drives every render method in turn; the raw reply is also written back to the cache. On a
 * network error the cache is tried again, and a reload view is shown only when the cache is empty.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.MuiltiPhoneChooseDialog;
import com.cyviro.xs.entity.ApartmentDisplays;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.entity.ExpandToolsEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.entity.ProjectPhotoEntity;
import com.cyviro.xs.entity.ReportRuleEntity;
import com.cyviro.xs.view.popupwindow.CallPhoneListPopWindow_v6;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.NetworkUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.AutofitTextView;
import com.cyviro.xs.view.base.MyScrollView;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies to the inherited ajax calls arrive in the overridden callbackSuccess and
 * callbackNetworkError. callbackSuccess tells the detail request from the share-count request by
 * matching the URL prefix.
 */
public class GroupBuyDetailActivity extends BaseQueryActivity {
    /**
     * Layout params with a 5dp left margin, shared by label TextViews in recommended-project rows.
     * Both this field and labelMargin are rebuilt each time a row is bound.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    /**
     * Endless image carousel. It reports Integer.MAX_VALUE pages and maps each page position onto
     * imageUrls with position modulo its size, so with 3 URLs page 7 shows URL index 1. It reads
     * the enclosing activity's imageUrls and mViewPager fields, so it must be created only after
     * initViewPager has filled imageUrls.
     */
    private final class SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            // A practically unbounded count lets the user keep swiping forward without reaching an
            // end. The real image index comes from the modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-create every page on a data change
            // instead of keeping page views that still show old images.
            return POSITION_NONE;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            try {
                // With no URLs a placeholder drawable is shown and the click listener is cleared.
                // This keeps onClick from taking a modulo by zero on an empty list.
                if (imageUrls.size() == 0) {
                    view.setImageResource(R.drawable.nopic);
                    view.setOnClickListener(null);
                } else {
                    int height = DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
                    float rate = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
                    // The requested width scales the base image width by the HD-photo factor from
                    // preferences. For example, a base of 720 at factor 0.5 asks for w_360 in the
                    // resize query added to the URL.
                    int w = (int) (Define.imageWidth * rate);
                    GlideUtil.getInstance().loadImage(imageUrls.get(position % imageUrls.size()) + "?x-oss-process=image/resize,w_" + w, view);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setOnClickListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same ImageView is added to the container and returned as the key object, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // Picks the image from the pager's current item, reduced modulo the URL count, rather
            // than from the tapped view; the album then opens at that image.
            toAlbum(imageUrls.get(mViewPager.getCurrentItem() % imageUrls.size()));
        }
    }

    /**
     * Tuan id used when no serialized detail came with the Intent. It is set from the "Id" extra
     * in loadData or from onReturnSceneData.
     */
    private String Id;
    /**
     * Self reference, used as the Context inside anonymous listeners and popups.
     */
    public GroupBuyDetailActivity instans = this;
    TextView titleTv;
    TextView projectDetail;
    TextView imgsum;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    ImageView showAlbumImg;
    ImageView mapImageView;
    TextView enddateTv;
    TextView joincountTv;
    TextView titleTv1;
    TextView titleTv2;
    TextView titleTv3;
    TextView titleTv4;
    private ListView recommListView;
    TextView goMapBtn;
    RelativeLayout btnsRl;
    NoScrollGridView hoursetypeLv;
    TextView houseNum;
    NoScollList recommendLv;
    LinearLayout housetypeLl;
    TextView housetypeMoreTv;
    /**
     * Created on the first doCall and reused on later taps.
     */
    private ContactTipsPop_v4 callPop;
    public CallPhoneListPopWindow_v6 callPhoneListPopWindow_v6;
    LinearLayout mapLy;
    RelativeLayout searchMapLy;
    ImageView searchMapBtn;
    ImageView outOfDate;
    private ImageView mVrTipImageView;
    private RelativeLayout netFailRl;
    RelativeLayout netFailsRl;
    LinearLayout reportRuleLayout;
    ListView ruleListview;
    /**
     * The three resource id arrays are indexed in step with detail.rewards. There are four
     * gift/title TextView pairs and three divider lines, and divider i-1 sits before reward slot
     * i.
     */
    private int[] titleTvs;
    private int[] lineViews;
    private int[] giftTvs;
    TextView toastContentTv;
    TextView whatTodoTv;
    LinearLayout toastLayout;
    AutofitTextView giftTv1;
    AutofitTextView giftTv2;
    AutofitTextView giftTv3;
    AutofitTextView giftTv4;
    View awardLineView1;
    View awardLineView2;
    View awardLineView3;
    public LinearLayout yongjin_detail;
    public GridView gridView;
    public LinearLayout proll;
    public ListView newsListView;
    public ArrayList<ProjectNewsEntity> newsTitleList;
    public ArrayList<ProjectPhotoEntity> photoList;
    /**
     * Current project. It starts as the Intent extra and is replaced by the parsed JSON each time
     * parseAllData runs, so click handlers read the latest server copy.
     */
    private ProjectEntity detail;
    /**
     * Disk cache holding the raw detail JSON under the key "hourse_" plus the tuan id.
     */
    private ACache mCache;
    private QuickAdapter<ProjectEntity> mAdapter;
    private RecommAdapter recommAdapter;
    private ViewPager mViewPager;
    MyScrollView myScrollViews;
    public List<CommissionerEntity> commissionerEntities;
    ImageView callCommissionerImg;
    RelativeLayout callCommissionerLayout;
    TextView areaTv;
    TextView houseTypeAreaTv;
    TextView buildingTypeTv;
    TextView totalHourseTv;
    TextView totalAreaTv;
    TextView plotRatioTv;
    TextView propertyManagementFeeTv;
    TextView bankTv;
    TextView parkingspaceTv;
    TextView houseCharacteristicTv;
    TextView decorationTv;
    TextView cityAreaTv;
    TextView leisureTv;
    TextView hosptitalTv;
    TextView shopTv;
    TextView primarySchoolTv;
    TextView investorsTv;
    TextView developerTv;
    TextView estateManagerTv;
    TextView saleAddressTv;
    TextView propertyYears;
    TextView propertyType;
    TextView forestRateTv;
    TextView tuanaboutTv;
    TextView tenementTitle;
    TextView buildTitle;
    TextView carstopTitle;
    TextView finishTitle;
    TextView equitiestitle;
    TextView typetitle;
    View line001, line002, line003;
    TextView hourseDetailTv1;
    TextView hourseDetailTv2;
    TextView totaltitle;
    TextView areatitle;
    TextView hourseareaTitle;
    TextView hourserateTitle;
    TextView greenrateTitle;
    TextView saleTitle;
    TextView investorTitle;
    TextView companyTitle;
    TextView bossTitle;
    TextView totalareaTitle;
    TextView featureTitle;
    TextView posterCountTv;
    TextView softCountTv;
    TextView talkSkillCountTv;
    TextView bookCountTv;
    LinearLayout softLy;
    LinearLayout talkSkillLy;
    LinearLayout activityPosterLy;
    LinearLayout bookLy;

    LinearLayout tvLayout01;
    LinearLayout tvLayout02;
    LinearLayout tvLayout03;
    LinearLayout tvLayout04;
    TextView toolsNameTv1;
    TextView toolsNameTv2;
    TextView toolsNameTv3;
    TextView toolsNameTv4;
    View view01;


    ImageView vrTipImg;
    ImageView playVrImg;
    private NoScrollGridView houseTypeGridView;
    private QuickAdapter<ApartmentDisplays> houseTypeAdapter;
    /**
     * projectTag copied from the launch detail in loadData and written back onto each parsed
     * detail by parseAllData.
     */
    private String tempProjectTag = "";
    /**
     * Digits-only phone number built by doCall. The call popup's callback reads it at tap time.
     */
    private String customer_services_phone = "";
    LinearLayout yongjinDetail;
    /**
     * Optional area name from the launching Intent. recommendBuy forwards it only when it is not
     * empty.
     */
    private String areaName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. The id arrays and mCache must exist before initView, loadData
        // and initViewCache run. loadData must also run before initViewCache, because it copies
        // the "Id" extra into Id, and the cache lookup uses Id when there is no detail extra.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_buy_detail_v6);
        ButterKnife.bind(this);
        this.yongjin_detail = (LinearLayout) findViewById(R.id.yongjin_detail);
        giftTvs = new int[]{R.id.gift_tv1, R.id.gift_tv2, R.id.gift_tv3, R.id.gift_tv4};
        titleTvs = new int[]{R.id.title_tv1, R.id.title_tv2, R.id.title_tv3, R.id.title_tv4};
        lineViews = new int[]{R.id.award_line_view1, R.id.award_line_view2, R.id.award_line_view3};
        mCache = ACache.get(this);
        // Records an analytics event each time the page is created.
        MobclickAgent.onEvent(this, "new_house_detail");
        if (getIntent().hasExtra("areaName")) {
            areaName = getIntent().getStringExtra("areaName");
        }
        initView();
        loadData();
        initViewCache();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new Intent so later getIntent calls see it; the page itself is not
        // reloaded here.
        setIntent(intent);
    }

    /**
     * Expects params to hold a nested map under the key "params". For each "tuanId" entry it
     * stores the value as Id and reruns the same initView, loadData, initViewCache sequence as
     * onCreate. A null params or a missing nested map does nothing.
     */
    public void onReturnSceneData(HashMap<String, Object> params) {
        if (params != null) {
            HashMap<String, Object> hashMap2 = (HashMap<String, Object>) params.get("params");
            if (hashMap2 != null)
                for (Map.Entry<String, Object> entry : hashMap2.entrySet()) {

                    if ("tuanId".equals(entry.getKey())) {
                        // Adding "" turns any value type into text; for example, an Integer 42
                        // becomes "42".
                        Id = entry.getValue() + "";
                        initView();
                        loadData();
                        initViewCache();
                    }
                }
        }
    }

    /**
     * Renders cached JSON right away: the key uses the current detail's tuanId, or Id when there
     * is no detail yet. A missing or empty entry leaves the page waiting for the network reply.
     */
    private void initViewCache() {
        String jsonStr = "";
        if (detail != null) {
            jsonStr = mCache.getAsString("hourse_" + detail.tuanId);
        } else {
            jsonStr = mCache.getAsString("hourse_" + Id);
        }
        if (jsonStr != null && jsonStr.length() != 0) {
            parseAllData(jsonStr);
        }
    }

    /**
     * Clears the title, looks up several views by id, and reads the "detail" extra to choose
     * between the action buttons and the out-of-date image. It then builds the house-type and
     * recommended-project adapters. A detail extra that is present but null makes the method
     * return early, so neither adapter is built in that case.
     */
    private void initView() {
        topbarTitle.setText("");
        mVrTipImageView = (ImageView) findViewById(R.id.vr_tip_img);
        rule_listview = (ListView) findViewById(R.id.rule_listview);
        netFailRl = (RelativeLayout) findViewById(R.id.net_fails_rl);
        if (getIntent().hasExtra("detail")) {
            detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
            if (detail == null) {
                btnsRl.setVisibility(View.VISIBLE);
                outOfDate.setVisibility(View.GONE);
                return;
            }
            // A projectTag of "3" hides the action buttons and shows the out-of-date image. Any
            // other tag, or no tag, shows the buttons.
            if (detail.projectTag != null) {
                if (detail.projectTag.equals("3")) {
                    //隐藏操作按钮
                    btnsRl.setVisibility(View.GONE);
                    outOfDate.setVisibility(View.VISIBLE);
                } else {
                    btnsRl.setVisibility(View.VISIBLE);
                    outOfDate.setVisibility(View.GONE);
                }
            } else {
                btnsRl.setVisibility(View.VISIBLE);
                outOfDate.setVisibility(View.GONE);
            }
        }

        houseTypeGridView = (NoScrollGridView) findViewById(R.id.hoursetype_lv);
        // Each house-type tile is square. For example, on a 1080px-wide screen at density 3, 100dp
        // is 300px, giving (1080 - 300) / 2 = 390px per side.
        final int itemWidth = (CommonUtil.ScreenHelper.screenWidth() - DensityUtil.dip2px(this, 100)) / 2;
        houseTypeAdapter = new QuickAdapter<ApartmentDisplays>(GroupBuyDetailActivity.this, R.layout.group_buy_hourse_type_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, final ApartmentDisplays item) {
                helper.setText(R.id.hourse_unit, item.averagePriceDesc);
                helper.setText(R.id.hourse_title_tv, item.title + " " + item.acreageDesc);
                RelativeLayout rl = helper.getView(R.id.image_ly);
                rl.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
                // The image width uses a 50dp inset instead of the tile's 100dp. With the numbers
                // above it asks for (1080 - 150) / 2 = 465px.
                int width = (CommonUtil.ScreenHelper.screenWidth() - DensityUtil.dip2px(GroupBuyDetailActivity.this, 50)) / 2;
                helper.setImageLoadUrl(R.id.hourse_img, Define.URL_NEW_HOUSE_IMG + item.picUrl, width);
                if (StringUtil.notEmpty(item.vrModelId)) {
                    helper.setVisible(R.id.vr_img, false);
                } else {
                    helper.setVisible(R.id.vr_img, false);
                }
                // Opens the house-type page with the tapped entry. The project's vrModelId is read
                // from detail at click time, so it follows the latest parsed project.
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(instans, HouseTypeDetailActivity.class);
                        intent.putExtra("entity", item);
                        intent.putExtra("proId", detail.vrModelId);
                        startActivity(intent);
                    }
                });
            }
        };
        houseTypeGridView.setAdapter(houseTypeAdapter);

        // Recommended-project rows. Only the position-aware convert overload fills a row; the
        // two-argument one has an empty body.
        mAdapter = new QuickAdapter<ProjectEntity>(this, R.layout.recomm_project_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProjectEntity item) {

            }

            @Override
            protected void convert(BaseAdapterHelper helper, final ProjectEntity item, final int position) {
                float rate = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
                int imageWidth = (int) (Define.imageWidth * rate);
                if (StringUtil.notEmpty(item.vrModelId)) {
                    helper.setVisible(R.id.vr_img, true);
                } else {
                    helper.setVisible(R.id.vr_img, false);
                }
                String imageUrl = Define.URL_NEW_HOUSE_IMG + item.showPicSquare.trim() + "?x-oss-process=image/resize,w_" + imageWidth;
                // showPicSquare is trimmed before it is joined to the base URL, so stray spaces in
                // the server value do not reach the image request.
                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.showPicSquare.trim() + "?x-oss-process=image/resize,w_" + imageWidth);
                helper.setText(R.id.item_name, "[" + item.areaName + "] " + item.projectName);
                helper.setText(R.id.item_desc, item.tuanAboutPhone);
                helper.setText(R.id.item_count, item.brokerageDescSimple);
                helper.setText(R.id.item_addr, item.joinCount + "人");
                helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("HomePage", "pos:::" + position);
                        // Opens a new instance of this same activity with the tapped project as
                        // its "detail" extra, so a user can follow recommendations from page to
                        // page.
                        Intent intent = new Intent(GroupBuyDetailActivity.this, GroupBuyDetailActivity.class);
                        intent.putExtra("detail", item);
                        startActivity(intent);
                    }
                });

                LinearLayout labelLy = helper.getView(R.id.label_ly);
                // Row views can be reused, so labels from a previous item are removed before the
                // new ones are added.
                labelLy.removeAllViews();
                labelMargin = DensityUtil.dip2px(context, 5);
                labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                labelParams.setMargins(labelMargin, 0, 0, 0);
                // A null label list leaves the row with no labels.
                if (item.label != null) {
                    for (String ele : item.label) {
                        TextView tv = (TextView) LayoutInflater.from(GroupBuyDetailActivity.this).inflate(R.layout.red_solid_label_textview, null);
                        tv.setText(ele);
                        // Only labels after the first get the left margin. For example, three
                        // labels get margins of 0, 5dp and 5dp.
                        if (labelLy.getChildCount() != 0) {
                            tv.setLayoutParams(labelParams);
                        }
                        labelLy.addView(tv);
                    }
                }
            }
        };
    }

    /**
     * Opens the project's book URL in a WebView. It does nothing before a detail exists or when
     * the URL is empty.
     */
    public void showEleBookFloor(View v) {
        if (detail == null) {
            return;
        }

        if (StringUtil.empty(detail.projectBookUrl)) {
            return;
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", detail.projectBookUrl);
        startActivity(intent);
    }

    /**
     * Passes vrModelId as "proId" to the VR player. There is no null check, so detail must already
     * be set.
     */
    public void showVR(View v) {
        Intent intent = new Intent(this, PlayVRActivity.class);
        intent.putExtra("proId", detail.vrModelId);
        startActivity(intent);
    }

    /**
     * 方法名：showActivityPoster 功能：展示活动海报列表
     */
    public void showActivityPoster(View v) {
        Intent intent = new Intent(this, ActivityPosterListActivity.class);
        // Adding "" sends the project id as a String extra whatever its declared type.
        intent.putExtra("projectId", detail.projectId + "");
        startActivity(intent);
    }

    /**
     * 方法名： showTalkSkill 功能：点击展示销冠说
     */
    public void showTalkSkill(View v) {
        Intent intent = new Intent(this, TalkSkillActivity.class);
        // The casts to Serializable are needed because Intent.putExtra has no List overload. The
        // runtime list classes must therefore be serializable.
        intent.putExtra("entities", (Serializable) detail.projectExpandingWordsList);
        intent.putExtra("titleEntities", (Serializable) detail.projectExpandingWordsProposals);
        startActivity(intent);
    }

    /**
     * 方法名：showAwardDetail 功能：收费标准详情
     */
    public void showAwardDetail(View v) {
        // An empty or null commissionContent opens the award rules page for this tuanId. Otherwise
        // the union-upgrade page opens, matching the action text initViewText shows when a
        // commission notice is present.
        if (detail.commissionContent == null || "".equals(detail.commissionContent)) {
            Intent intent = new Intent(this, AwardDetailActivity.class);
            intent.putExtra("tuanId", detail.tuanId);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(this, UpdateUnionActivity.class);
            intent2.putExtra("title", getResources().getString(R.string.my_up_union));
            startActivity(intent2);
        }
    }

    /**
     * Requests the full project JSON, with the agent token, for the launch detail's tuanId or,
     * failing that, for the "Id" extra. It records the id in cacheTuanId, which both the cache
     * write in callbackSuccess and parseAllData depend on. With no detail and an empty Id, no
     * request is sent.
     */
    private void loadData() {
        if (detail != null) {
            topbarTitle.setText(detail.projectName);
            ajax(Define.URL_XINFUJIA_NEWS_LIST
                            + "?tuanId=" + detail.tuanId + "&token="
                            + GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
                    null, true);
            cacheTuanId = detail.tuanId;
            // projectTag is kept only on the detail path; on the Id path tempProjectTag keeps its
            // earlier value, which is "" on a first load.
            tempProjectTag = detail.projectTag;
        } else {
            if (getIntent().hasExtra("Id")) {
                Id = getIntent().getStringExtra("Id");
            }
            if (StringUtil.notEmpty(Id)) {
                ajax(Define.URL_XINFUJIA_NEWS_LIST
                                + "?tuanId=" + Id + "&token="
                                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
                        null, true);
                cacheTuanId = Id;
            }
        }
    }


    /**
     * Tuan id of the latest detail request. It keys the cache write and is stamped onto each
     * parsed detail.
     */
    private String cacheTuanId = "";

    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            // Any reload view from an earlier failure is removed as soon as a reply arrives.
            netFailRl.removeAllViews();
            if (url.startsWith(Define.URL_XINFUJIA_NEWS_LIST)) {
                // parseAllData catches its own exceptions, so the reply is still cached on the
                // next line even if rendering stops partway.
                parseAllData(response);
                mCache.put("hourse_" + cacheTuanId, response);
            } else if (url.startsWith(Define.URL_XINFUJIA_SHARE_SUM)) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carousel image URLs of this instance; each initViewPager call replaces it.
     */
    private ArrayList<String> imageUrls;

    /**
     * Opens the full-screen album with the whole photoList, not only the carousel photos. The
     * chosen URL is passed as "index".
     */
    public void toAlbum(String url) {
        if (detail == null) {
            return;
        }
        List<ProjectPhotoEntity> entities = detail.photoList;
        Intent intent = new Intent(this, GroupPagerMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageUrls", (Serializable) entities);
        bundle.putString("index", url);
        bundle.putString("title", detail.projectName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the album at the first entry of photoList, whatever its photo type. An empty list does
     * nothing.
     */
    public void toMoreProjectAublum(View v) {
        if (detail == null) {
            return;
        }
        if (photoList.size() == 0) {
            return;
        }
        toAlbum(Define.URL_NEW_HOUSE_IMG + photoList.get(0).fullPath);
    }

    /**
     * Opens the list of all house types, including those past the two shown in the grid, along
     * with the project's vrModelId.
     */
    public void toMoreHourseType(View v) {
        if (detail == null) {
            return;
        }
        if (detail.projectApartmentDisplays.size() == 0) {
            return;
        }
        Intent intent = new Intent(this, HouseTypeListActivity.class);
        intent.putExtra("entities", (Serializable) detail.projectApartmentDisplays);
        intent.putExtra("proId", detail.vrModelId);
        startActivity(intent);
    }

    public void showSalesAdvertorialList(View v) {
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(this, SalesAdvertorialListActivity.class);
        intent.putExtra("detail", detail);
        startActivity(intent);
    }

    /**
     * Fills the VR block, location, slogan, commission notice, reward strip, map block and
     * overview text from detail. It runs from parseAllData after detail has been parsed, and it
     * uses views and id arrays set up in onCreate and initView.
     */
    private void initViewText() {
        if (StringUtil.notEmpty(detail.vrModelId)) {
            playVrImg.setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + detail.vrModelPhoto, mVrTipImageView);
            vrTipImg.setVisibility(View.VISIBLE);
            showAlbumImg.setVisibility(View.VISIBLE);
        } else {
            playVrImg.setVisibility(View.GONE);
            vrTipImg.setVisibility(View.GONE);
            showAlbumImg.setVisibility(View.GONE);
        }
        // City and area are joined with a space only when both are non-empty. Otherwise plain
        // concatenation shows the one that is present; for example, cityName "A" with an empty
        // areaName gives "A".
        if (StringUtil.empty(detail.areaName) && StringUtil.empty(detail.cityName)) {
            cityAreaTv.setVisibility(View.GONE);
        } else {
            String cityArea = "";
            if (!StringUtil.empty(detail.cityName) && !StringUtil.empty(detail.areaName)) {
                cityArea = detail.cityName + " " + detail.areaName;
            } else {
                cityArea = detail.cityName + detail.areaName;
            }
            cityAreaTv.setText(cityArea);
            cityAreaTv.setVisibility(View.VISIBLE);
        }
        titleTv.setText(detail.projectSlogan);
        topbarTitle.setText(detail.projectName);
        tuanaboutTv.setText(detail.tuanAboutPhone);//正在团购
        // With a commission notice the reward texts are blanked, though their dividers are still
        // shown. Without a notice, each reward's content and title fill the matching slot.
        if (!(detail.commissionContent == null || "".equals(detail.commissionContent))) {
            toastLayout.setVisibility(View.VISIBLE);
            toastContentTv.setText(detail.commissionContent);
            whatTodoTv.setText("立即绑定");
            // Only the first four rewards fit the four slots; the length check skips the rest.
            // Divider i-1 is shown for each reward i from 1 upward, so three rewards show two
            // dividers.
            for (int i = 0; i < detail.rewards.size(); i++) {
                if (i < giftTvs.length) {
                    ((TextView) findViewById(giftTvs[i])).setText("");
                    ((TextView) findViewById(titleTvs[i])).setText("");
                    if (i - 1 >= 0) {
                        findViewById(lineViews[i - 1]).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            whatTodoTv.setText("详情");
            toastLayout.setVisibility(View.GONE);
            for (int i = 0; i < detail.rewards.size(); i++) {
                if (i < giftTvs.length) {
                    ((TextView) findViewById(giftTvs[i])).setText(detail.rewards.get(i).content);
                    ((TextView) findViewById(titleTvs[i])).setText(detail.rewards.get(i).title);
                    if (i - 1 >= 0) {
                        findViewById(lineViews[i - 1]).setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        if (StringUtil.notEmpty(detail.nearbyCoverPic)) {
            // This local lookup hides the mapImageView field within this block.
            ImageView mapImageView = (ImageView) findViewById(R.id.map_image_view);
            float rate = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
            int width = (int) (Define.imageWidth * rate);
            GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + detail.nearbyCoverPic + "?x-oss-process=image/resize,w_" + width, mapImageView);
            mapLy.setVisibility(View.VISIBLE);
        } else {
            mapLy.setVisibility(View.GONE);
        }

        // Both map entry points are shown only for valid coordinates; otherwise both are hidden.
        if (detail.isValidCoordinates) {
            searchMapLy.setVisibility(View.VISIBLE);
            goMapBtn.setVisibility(View.VISIBLE);
        } else {
            searchMapLy.setVisibility(View.GONE);
            goMapBtn.setVisibility(View.GONE);
        }
        joincountTv.setText(detail.joinCount + "人");//参团
        enddateTv.setText(detail.endDateStr);
        // houseContentMobile is trimmed and must not be null.
        projectDetail.setText(detail.houseContentMobile.trim());//项目概况
        recommListView = (ListView) findViewById(R.id.recommend_lv);
        proll = (LinearLayout) findViewById(R.id.proimg_ll);
        newsListView = (ListView) findViewById(R.id.newslist);
        if (detail.isValidCoordinates) {
            searchMapBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With valid coordinates, opens a map at the project's latitude and longitude under the
     * project name. Otherwise it shows the nearby cover picture alone in a non-looping viewer
     * without an indicator. It reads detail without a null check.
     */
    public void showMap(View v) {
        if (detail.isValidCoordinates) {
            Intent intent = new Intent(this, BaiduMapActivity.class);
            intent.putExtra("title", detail.projectName);
            intent.putExtra("latitude", detail.latitude);
            intent.putExtra("longitude", detail.longitude);
            startActivity(intent);
        } else {
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(detail.nearbyCoverPic);
            Intent intents = new Intent(this, ViewPagerNoLoopActivity.class);
            intents.putExtra("imageUrls", urls);
            intents.putExtra("no_indicator", true);
            startActivity(intents);
        }

    }

    public void showImageList(View v) {
        // Uses the same index rule as the carousel click. initViewPager must already have stored
        // at least one carousel URL.
        toAlbum(imageUrls.get(mViewPager.getCurrentItem() % imageUrls.size()));
    }

    /**
     * Each flag is true while its text is collapsed, so the next tap expands it.
     */
    boolean isOpenTarget = true, isOpenTip = true;

    /**
     * 点击更多看项目
     */
    public void MoreDetail(View v) {
        TextView targetTv = (TextView) findViewById(R.id.target_tv);
        TextView targetMoreTv = (TextView) findViewById(R.id.target_more_tv);
        if (isOpenTarget) {
            targetMoreTv.setText(getResources().getString(R.string.hide_more));
            // Expanded text shows up to 50 lines and collapsed text shows 8. The link label
            // switches between the hide and show strings.
            targetTv.setMaxLines(50);
            isOpenTarget = false;
        } else {
            targetMoreTv.setText(getResources().getString(R.string.show_more));
            isOpenTarget = true;
            targetTv.setMaxLines(8);
        }
    }

    /**
     * 点击更多，看更多要点。
     */
    public void MoreTip(View v) {
        // Works the same way as MoreDetail, with its own flag, for the tips text.
        TextView tipsTv = (TextView) findViewById(R.id.tips_tv);
        TextView tipMoreTv = (TextView) findViewById(R.id.tip_more_tv);
        if (isOpenTip) {
            tipMoreTv.setText(getResources().getString(R.string.hide_more));
            tipsTv.setMaxLines(50);
            isOpenTip = false;
        } else {
            tipMoreTv.setText(getResources().getString(R.string.show_more));
            isOpenTip = true;
            tipsTv.setMaxLines(8);
        }
    }

    /**
     * 初始化项目参数
     */
    public void initProjectParams(ProjectEntity item) {

        // Every value comes from item.projectParam, so that object must be present in the parsed
        // JSON.
        areaTv.setText(item.projectParam.areaWithUnit);                    //占地面积
        totalAreaTv.setText(item.projectParam.totalAreaWithUnit);            //建筑面积
        propertyYears.setText(item.projectParam.propertyYearsWithUnit);    //产权年限
        propertyType.setText(item.projectParam.propertyType);                //产权类型
        totalHourseTv.setText(item.projectParam.numberOfNeighborhoodWithUnit);    //总户数
        buildingTypeTv.setText(item.projectParam.buildingType);                        //建筑类型
        houseCharacteristicTv.setText(item.projectParam.houseCharacteristic);    //项目特色
        houseTypeAreaTv.setText(item.projectParam.houseTypeArea);                //主力面积
        plotRatioTv.setText(item.projectParam.plotRatio);                        //容积率
        forestRateTv.setText(item.projectParam.forestRateWithUnit);        //绿化率
        decorationTv.setText(item.projectParam.decoration);                        //装修情况
        parkingspaceTv.setText(item.projectParam.parkingSpace);                    //车位
        propertyManagementFeeTv.setText(item.projectParam.propertyManagementFeeWithUnit);//物业费
        developerTv.setText(item.projectParam.developer);                        //开发商
        investorsTv.setText(item.projectParam.investors);                        //投资商
        estateManagerTv.setText(item.projectParam.estateManager);                //物业公司
        saleAddressTv.setText(item.projectParam.saleAddress);                    //售楼处
        // The two schools are joined with "、" only when both are non-empty. Otherwise plain
        // concatenation shows whichever is present.
        if (StringUtil.notEmpty(item.projectParam.primarySchool) && StringUtil.notEmpty(item.projectParam.middleSchool)) {
            primarySchoolTv.setText(item.projectParam.primarySchool + "、" + item.projectParam.middleSchool);                //小学/中学
        } else {
            primarySchoolTv.setText(item.projectParam.primarySchool + item.projectParam.middleSchool);                //小学/中学
        }

        shopTv.setText(item.projectParam.shop);                                    //商超
        hosptitalTv.setText(item.projectParam.hospital);                        //医院
        bankTv.setText(item.projectParam.bank);                                    //银行

        leisureTv.setText(item.projectParam.leisure);
    }

    /**
     * 动态设置listview的高度
     */
    private void setListViewHeightBasedOnChildren(ListView listView, Adapter adapter) {
        if (adapter == null) {
            return;
        }
        // The height is the sum of each row's measured height plus one divider between each pair
        // of rows. For example, three 100px rows with 2px dividers give 300 + 2 * 2 = 304.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED in both axes, so each row reports its natural size
            // without width limits.
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        // On API 23 and lower the summed row height is doubled. With the same example this gives
        // 600 + 4 = 604.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            params.height = totalHeight * 2 + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        } else {
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        }
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }

    private void initViewCommunity() {
        // Each call builds a new adapter over the shared reportRuleEntityList. The height is set
        // before setAdapter because the sizing helper asks the adapter for row views itself.
        mReportRuleAdapter = new QuickAdapter<ReportRuleEntity>(this, R.layout.group_report_rule_layout, reportRuleEntityList) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReportRuleEntity item) {
                TextView tv1 = helper.getView(R.id.PeriodValue);
                TextView tv2 = helper.getView(R.id.PeriodType);
                TextView tv3 = helper.getView(R.id.PeriodDescription);
                // Adding "" turns each period value into text whatever its type.
                tv1.setText(item.getProtectedPeriodValue() + "");
                tv2.setText(item.getProtectedPeriodType() + "");
                tv3.setText(item.getProtectedPeriodDescription() + "");
            }
        };
        setListViewHeightBasedOnChildren(rule_listview, mReportRuleAdapter);
        rule_listview.setAdapter(mReportRuleAdapter);
    }

    /**
     * Replaces detail with the parsed JSON, then stamps it with cacheTuanId and tempProjectTag
     * before any render step reads it. The render steps run in a fixed order inside one try, so an
     * exception in any step skips the rest, including showing the share button.
     */
    private void parseAllData(String result) {

        try {
            detail = new Gson().fromJson(result, ProjectEntity.class);
            detail.tuanId = cacheTuanId;
            detail.projectTag = tempProjectTag;
            // An isFilingRules value of "1" shows the rule-detail entry; any other value hides it.
            if (detail.isFilingRules.equals("1")) {
                ruleDetail.setVisibility(View.VISIBLE);
            } else {
                ruleDetail.setVisibility(View.GONE);
            }
            // The rule list is refilled in place only when there are protection periods. With
            // none, the section keeps its previous visibility.
            if (detail.projectProtectedPeriod.size() > 0) {
                reportRuleLayout.setVisibility(View.VISIBLE);
                reportRuleEntityList.clear();
                reportRuleEntityList.addAll(detail.projectProtectedPeriod);
                initViewCommunity();
            }
            photoList = detail.photoList;
            commissionerEntities = new ArrayList<CommissionerEntity>();
            commissionerEntities = detail.sales;
            initViewText();
            initViewPager(detail.photoList);
            parseHourseTypeData();
            parseRecommData();
            initProjectParams(detail);
            initExpandTools();
            ((MyScrollView) findViewById(R.id.myScrollViews)).scrollTo(0, 0);
            TextView tv = (TextView) findViewById(R.id.imgsum);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
            tv.requestFocus();

            shareBtn.setVisibility(View.VISIBLE);

            // The share button is shown and wired only after a successful parse, so doShowShare
            // always sees a parsed detail.
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doShowShare();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法名：initExpandTools
     * 功能： 显示置业顾问扩展工具
     */
    private void initExpandTools() {
        // isHide stays true unless some tool entry is shown; in that case the tools block becomes
        // visible after the loop.
        boolean isHide = true;
        for (ExpandToolsEntity expandToolsEntity : detail.extensionCustomerTool) {
            int type = -1;
            // Tool names map to slots: speechcraft to 0, softWen to 1, poster to 2 and brochure to
            // 3. An unknown name keeps -1, matches no case, and leaves the views unchanged.
            switch (expandToolsEntity.name) {
                case "softWen":
                    type = 1;
                    break;
                case "poster":
                    type = 2;
                    break;
                case "brochure":
                    type = 3;
                    break;
                case "speechcraft":
                    type = 0;
                    break;
                default:
                    break;
            }
            switch (type) {
                case 0: //表示使用话术选项
                    if (!expandToolsEntity.isShow) {
                        talkSkillLy.setVisibility(View.GONE);
                        line001.setVisibility(View.GONE);
                    } else {
                        // A count of zero shows no number rather than "0".
                        if (expandToolsEntity.count != 0) {
                            talkSkillCountTv.setText(expandToolsEntity.count + "");
                        } else {
                            talkSkillCountTv.setText("");
                        }
                        toolsNameTv1.setText(expandToolsEntity.title);
                        talkSkillLy.setVisibility(View.VISIBLE);
                        line001.setVisibility(View.VISIBLE);
                        isHide = false;
                    }
                    break;
                case 1://表示使用软文选项
                    if (!expandToolsEntity.isShow) {
                        softLy.setVisibility(View.GONE);
                        line002.setVisibility(View.GONE);
                    } else {
                        if (expandToolsEntity.count != 0) {
                            softCountTv.setText(expandToolsEntity.count + "");
                        } else {
                            softCountTv.setText("");
                        }
                        toolsNameTv2.setText(expandToolsEntity.title);
                        softLy.setVisibility(View.VISIBLE);
                        line002.setVisibility(View.VISIBLE);
                        isHide = false;
                    }
                    break;
                case 2: //表示使用活动海报
                    if (!expandToolsEntity.isShow) {
                        activityPosterLy.setVisibility(View.GONE);
                        line003.setVisibility(View.GONE);
                    } else {
                        if (expandToolsEntity.count != 0) {
                            posterCountTv.setText(expandToolsEntity.count + "");
                        } else {
                            posterCountTv.setText("");
                        }
                        toolsNameTv3.setText(expandToolsEntity.title);
                        activityPosterLy.setVisibility(View.VISIBLE);
                        line003.setVisibility(View.VISIBLE);
                        isHide = false;
                    }
                    break;
                case 3://表示使用电子楼书
                    // The brochure slot has no divider line to toggle.
                    if (!expandToolsEntity.isShow) {
                        bookLy.setVisibility(View.GONE);
                    } else {
                        if (expandToolsEntity.count != 0) {
                            bookCountTv.setText(expandToolsEntity.count + "");
                        } else {
                            bookCountTv.setText("");
                        }
                        toolsNameTv4.setText(expandToolsEntity.title);
                        bookLy.setVisibility(View.VISIBLE);
                        isHide = false;
                    }
                    break;
            }
        }
        if (isHide) {
            findViewById(R.id.tools_ly).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tools_ly).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法名：parseRecommData
     * 功能： 解析推荐项目
     */

    private void parseRecommData() {
        // The adapter is attached and filled only when the list is non-empty. The data is a fresh
        // copy from getRecommEntities.
        if (detail.recommendList != null) {
            if (detail.recommendList.size() > 0) {
                recommListView.setAdapter(mAdapter);
                mAdapter.addAllBeforeClean(getRecommEntities());

            }
        }
    }

    /**
     * 方法名：parseHourseTypeData
     * 功能： 解析户型信息
     */
    private void parseHourseTypeData() {
        // Shows the count in brackets; for example, 5 types give "(5)". At most two tiles are
        // shown: with more than two, the first two appear along with the "more" link.
        if (detail.projectApartmentDisplays.size() > 0) {
            int size = detail.projectApartmentDisplays.size();
            houseNum.setText("(" + size + ")");
            if (size == 0) {
                housetypeLl.setVisibility(View.GONE);
            } else {
                housetypeLl.setVisibility(View.VISIBLE);
            }
            if (size <= 2) {
                housetypeMoreTv.setVisibility(View.GONE);
                houseTypeAdapter.addAllBeforeClean(detail.projectApartmentDisplays);
            } else {
                List<ApartmentDisplays> temp = new ArrayList<>();
                temp.add(detail.projectApartmentDisplays.get(0));
                temp.add(detail.projectApartmentDisplays.get(1));
                houseTypeAdapter.addAllBeforeClean(temp);
                housetypeMoreTv.setVisibility(View.VISIBLE);
            }
        } else {
            housetypeLl.setVisibility(View.GONE);
            housetypeMoreTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        String jsonStr = "";
        if (detail != null) {
            jsonStr = mCache.getAsString("hourse_" + detail.tuanId);
        } else {
            jsonStr = mCache.getAsString("hourse_" + Id);
        }
        if (jsonStr != null && jsonStr.length() != 0) {
            parseAllData(jsonStr);
        } else {
            operateNetFail();
        }
    }

    private void operateNetFail() {
        // The reload view is added only when findViewById finds no view with the loadFailRl id.
        // The action buttons and out-of-date image are hidden while it is up.
        if (!(findViewById(R.id.loadFailRl) != null)) {
            netFailRl.removeAllViews();
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            btnsRl.setVisibility(View.GONE);
            outOfDate.setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.reloadbtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, the reload button retries the cache path. Online, it clears the
                    // reload view and reruns initView and loadData to send a new request.
                    if (!NetworkUtil.isNetworkConnected(instans)) {
                        btnsRl.setVisibility(View.GONE);
                        outOfDate.setVisibility(View.GONE);
                        //是否访问缓存
                        callbackNetworkError(Define.URL_XINFUJIA_NEWS_LIST);
                    } else {
                        netFailRl.removeAllViews();
                        initView();
                        loadData();
                    }
                }
            });
            // Inserted as the first child of netFailRl.
            netFailRl.addView(view, 0);
        }
    }

    public void toHourseDetail(View v) {
        // Opens the full parameters page only when a detail exists.
        if (detail != null) {
            Intent intent = new Intent(this, GroupBuyHourseParameters.class);
            intent.putExtra("detail", detail);
            startActivity(intent);
        }

    }

    /**
     * 功能： 获得推荐信息
     */
    private List<ProjectEntity> getRecommEntities() {
        // Copies recommendList into a new list, so the adapter holds its own list rather than the
        // entity's.
        List<ProjectEntity> list = new ArrayList<ProjectEntity>();
        for (ProjectEntity item : detail.recommendList) {
            list.add(item);
        }
        return list;
    }

    /**
     * 功能： 获得推荐信息
     */
    private List<Map<String, Object>> getRecommData() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (ProjectEntity item : detail.recommendList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("unit", item.projectName);
            map.put("areaName", item.areaName);
            map.put("privilege", item.tuanAboutPhone);
            map.put("mainImage", Define.URL_NEW_HOUSE_IMG + item.mainImage);
            data.add(map);
        }

        return data;
    }

    public void ruleDetailClick(View v) {
        // Passes projectId to the rule detail page. detail must already be set.
        Intent intent = new Intent(this, RecommendRuleDetail.class);
        intent.putExtra("projectID", detail.projectId);
        startActivity(intent);

    }

    /**
     * Replaced on each initViewPager call.
     */
    private SamplePagerAdapter mPagerAdapter;

    /**
     * Does nothing when the parsed detail has no photos, which leaves any earlier carousel in
     * place. Only photos whose photoType is "3" become carousel URLs. A non-empty photoList can
     * therefore yield no carousel images; then the pager shows the placeholder and the counter is
     * not set.
     */
    private void initViewPager(List<ProjectPhotoEntity> slidePhotoList) {
        if (detail.photoList == null || detail.photoList.size() == 0) {
            return;
        }
        // 设置广告条的数据
        imageUrls = new ArrayList<String>();
        for (ProjectPhotoEntity item : slidePhotoList) {
            if (item.photoType.equals("3")) {
                imageUrls.add(Define.URL_NEW_HOUSE_IMG + item.fullPath);
            }
        }

        // A new adapter is set on each call, so the pager rebuilds its pages for the new URL list.
        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mPagerAdapter);

        if (imageUrls.size() > 0) {
            // The counter starts at "1/N", matching the pager's initial item 0.
            imgsum.setText("1/" + imageUrls.size());
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (imageUrls.size() > 0) {
                    // Converts the endless position into a 1-based index; for example, position 4
                    // with 3 URLs shows "2/3".
                    imgsum.setText((position % imageUrls.size() + 1) + "/" + imageUrls.size());
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void joinGroupBuy(View v) {
        if (detail == null) {
            return;
        }
        // Hands the current detail to the group-buy page; nothing happens before a detail exists.
        Intent intent = new Intent(this, GroupBuyActivity.class);
        intent.putExtra("detail", detail);
        startActivity(intent);
    }

    public void recommendBuy(View v) {
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(this, AllTypeRecommendBuyActivity.class);
        intent.putExtra("pushType", "1");
        intent.putExtra("detail", detail);
        // areaName is forwarded only when the launching Intent carried a non-empty one.
        if (!"".equals(areaName)) {
            intent.putExtra("areaName", areaName);
        }
        startActivity(intent);
    }

    public void doCall(View v) {
        // Reads the number shown in the callphone view, splits it on dashes and trims each
        // segment. For example, "400 - 123-4567" becomes "4001234567". The popup still displays
        // the original text. Any exception is swallowed, so the popup is simply not shown.
        try {
            TextView callPhoneTv = (TextView) findViewById(R.id.callphone);
            String callPhone = callPhoneTv.getText().toString();
            String callTail = "";
            String[] ict = callPhone.split("-");
            for (int i = 0; i < ict.length; i++) {
                callTail += ict[i].trim();
            }
            customer_services_phone = callTail;
            // The popup is built once. Later taps only update its text, and its callback reads
            // customer_services_phone at tap time, so it dials the latest number.
            if (callPop == null) {
                callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                    @Override
                    public void enter(final String name) {
                        try {
                            Uri uri = Uri.parse("tel:" + customer_services_phone);
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callPop.dismiss();
                    }
                });
            }
            callPop.setName(getResources().getString(R.string.make_call));
            callPop.setTel(callPhone);
            callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Reports the share to the server first, then shows the platform chooser over a dimmed window.
     * The chosen platform is passed to DoShareUtil together with detail.shareInfo.
     */
    public void doShowShare() {
        try {
            if (null != detail) {
                shareByWechatData(detail);
                GlobalApplication.sharePreferenceUtil.setShowShareTitle(getString(R.string.plat_form_page_title));
                final ChooseSharePlatformPopWin choosePopWin = new ChooseSharePlatformPopWin(this,
                        new ChooseSharePlatformPopWin.ChooseCallback() {
                            @Override
                            public void enter(String params) {
                                DoShareUtil.doShare(GroupBuyDetailActivity.this,
                                        detail.shareInfo, params);
                            }
                        }
                );
                choosePopWin.setAllPlatformShow();
                choosePopWin.setTipTv(getString(R.string.plat_form_page_title));
                choosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });
                // The window is dimmed to 0.7 before the popup shows, and the dismiss listener
                // restores it to 1.
                SetBackgroundAlpha(0.7f);
                choosePopWin.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts share metadata with the current user's agent token to the share-count URL;
     * callbackSuccess receives the reply and takes no action on it. info.shareInfo must be
     * present.
     */
    private void shareByWechatData(ProjectEntity info) {

        Map<String, String> param = new HashMap<String, String>();

        String verCode = Define.getVerName(this);
        param.put("agentToken", GlobalApplication.CURRENT_USER.agentToken);
        param.put("shareFrom", "t_project");
        param.put("shareId", info.tuanId);
        param.put("shareChannel", "a");
        param.put("shareTitle", info.shareInfo.mainTitle);
        param.put("shareDesc", info.tuanAboutPhone);
        param.put("shareImg", Define.URL_NEW_HOUSE_IMG + info.shareInfo.image);
        param.put("shareUrl", info.shareInfo.url);
        ajax(Define.URL_XINFUJIA_SHARE_SUM, param, true);
    }

    public void onCallCommissioner(View v) {
        // Lists the project's sales contacts in a popup. With none, a toast is shown instead.
        if (detail.sales != null && detail.sales.size() > 0) {
            callPhoneListPopWindow_v6 = new CallPhoneListPopWindow_v6(instans, detail.sales, new CallPhoneListPopWindow_v6.CallPhonePopCallBack() {
                @Override
                public void call(String tel) {
                    // Dials directly only when the tapped entry carries a non-empty number.
                    if (StringUtil.notEmpty(tel)) {
                        Uri uri = Uri.parse("tel:" + tel);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }
                }

                @Override
                public void muiltiCall(CommissionerEntity item) {
                    // For this entry, a chooser dialog picks one number. It dials that number and
                    // closes the contact list.
                    new MuiltiPhoneChooseDialog(instans, item, new MuiltiPhoneChooseDialog.DialogCallback() {
                        @Override
                        public void enter(String phone) {
                            Uri uri = Uri.parse("tel:" + phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            callPhoneListPopWindow_v6.dismiss();
                        }
                    });
                }

                @Override
                public void chat(String uid, String name) {
                }
            });
            callPhoneListPopWindow_v6.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            GlobalApplication.showToast(getResources().getString(R.string.no_commissioner_phone));
        }
    }

    /**
     * 方法名：GroudBuyRebate
     * 功能：点击跳转团员返佣规则
     */
    public void GroudBuyRebate(View v) {
        // Opens the rebate page URL from detail under the project name; detail must already be
        // set.
        Intent intent = new Intent(instans, SharkDetailActivity.class);
        intent.putExtra("title", detail.projectName);
        intent.putExtra("url", detail.xflbUrl);
        startActivity(intent);
    }

    public void onSearchMap(View v) {
        // Unlike showMap, this does nothing when the coordinates are invalid.
        if (detail.isValidCoordinates) {
            Intent intent = new Intent(this, BaiduMapActivity.class);
            intent.putExtra("title", detail.projectName);
            intent.putExtra("latitude", detail.latitude);
            intent.putExtra("longitude", detail.longitude);
            startActivity(intent);
        }
    }

    private void startSingleChat(ProjectEntity entity, String uid, String name) {
    }

    public class RecommAdapter extends MyBaseAdapter {

        public RecommAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                             String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        public void setViewImage(ImageView v, String value) {
            // Requests a width of 240 scaled by the HD-photo factor; for example, factor 1.5 gives
            // w_360. The value is trimmed before the resize query is added.
            int width = (int) (240 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            GlideUtil.getInstance().loadImage(value.trim() + "?x-oss-process=image/resize,w_" + width, v);
        }

        public View getView(final int p, View convertView, ViewGroup parent) {
            return super.getView(p, convertView,
                    parent);

        }

    }

    /**
     * Kept as one list instance and refilled in place by parseAllData. Each new report-rule
     * adapter is built over it.
     */
    private List<ReportRuleEntity> reportRuleEntityList = new ArrayList<ReportRuleEntity>();
    private ListView rule_listview;
    private QuickAdapter<ReportRuleEntity> mReportRuleAdapter;

    /**
     * Shown or hidden by parseAllData according to isFilingRules.
     */
    TextView ruleDetail;
}
