/*
 * Shows one team member's profile header above three pages, in order recommend, visit and deal.
 * Each page is a MyFamilyRecommendListActivity hosted through the activity group's
 * LocalActivityManager and given a page type of 0, 1 or 2 plus the member entity. The intent's
 * "type" extra decides the entity class: 0 brings a TeamDetailEntiy and 1 to 3 bring a
 * MyFamilyRecommendEntity. It also decides which page opens first. onCreate builds the count URL
 * from the stored agent token and the member's inviteAgentId, and GetAllCount requests it.
 * callbackSuccess writes the three counts into the tab labels. Tab clicks and swipes both end in
 * onPageChanged, and the pager listener slides a one-third-width indicator under the selected tab.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyFamilyCountEntity;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的推荐
 */
@SuppressWarnings({"deprecation", "JavadocReference", "ConstantConditions"})
public class MyFamilyRecommendAllListActivity extends BaseQueryActivityGroup implements View.OnClickListener {

    // Reassigned on every onCreate and cleared when that instance is destroyed.
    public static MyFamilyRecommendAllListActivity instance;

    // Refers to the same view as the bound viewPager field; it is looked up again by id in
    // onCreate and drives the adapter and page listener.
    private ViewPager mViewPager;

    private PagerSlidingTabStrip tabs;

    private MyFragPagerAdapter adapter;


    /**
     * 页卡内容
     */
    private ArrayList<View> mViews;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.team_img)
    ImageView teamImg;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_tel)
    TextView itemTel;
    @BindView(R.id.item_desc)
    TextView itemDesc;
    @BindView(R.id.item_date)
    TextView itemDate;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    // Not bound by ButterKnife; initView finds it and registers this activity as its click
    // listener, like visitLy and dealLy.
    private RelativeLayout recommendLy;
    @BindView(R.id.visit_tv)
    TextView visitTv;
    private RelativeLayout visitLy;
    @BindView(R.id.deal_tv)
    TextView dealTv;
    private RelativeLayout dealLy;
    @BindView(R.id.id_iv_tabline)
    RelativeLayout idIvTabline;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    // Cast from the tab line's layout params in onCreate, so the tab line's parent must be a
    // LinearLayout or the cast throws ClassCastException.
    LinearLayout.LayoutParams lp;


    /**
     * 屏幕的宽
     */
    private int screenWidth;
    /**
     * 屏幕的高
     */
    private int screenHeigh;

    // 界面控件


    private TextView myfamilyRecommendTextView;

    private TextView myfamilyVisitTextView;

    private TextView myfamilyDealTextView;


    private RelativeLayout mTabline;


    /***动画图片的偏移量*/
    private int mScreen1_3;

    // Not read anywhere in this class.
    private boolean isHide = false;

    // Last index passed to onPageChanged; onPageScolled reads it to pick its starting offset.
    private int preIndex = 0;

    private MyFamilyCountEntity myFamilyCountEntity;
    public static boolean isChanged = false;

    private TeamDetailEntiy teamDetailEntiy = null;
    private MyFamilyRecommendEntity myFamilyRecommedEntity = null;
    // The intent's "type" extra, 0 to 3, as described above; it stays 0 when the extra is absent.
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_recommend_viewpage);
        // Must follow setContentView, because the generated binding looks the views up in the
        // window's decor view. It must also come before setData or setRecommendData, which write
        // to the bound fields.
        ButterKnife.bind(this);
        instance = this;

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Runs before the entity switch so the tab label views and click listeners exist before
        // anything reads them.
        initView();

        // Without a "type" extra, or with a value outside 0 to 3, no entity is read and url stays
        // empty. The count request then goes out with an empty URL, and callbackSuccess ignores
        // its reply because the prefix does not match.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 0:
                    teamDetailEntiy = (TeamDetailEntiy) getIntent().getSerializableExtra("entity");
                    // Only type 0 reads a TeamDetailEntiy; the three other cases build the same
                    // URL from a MyFamilyRecommendEntity and fill the header with
                    // setRecommendData.
                    url = Define.URL_ONE_OF_MY_FAMILY_ALL_COUNT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&" +
                            "applyUser=" + teamDetailEntiy.inviteAgentId;
                    setData(teamDetailEntiy);
                    break;
                case 1:
                    myFamilyRecommedEntity = (MyFamilyRecommendEntity) getIntent().getSerializableExtra("entity");
                    url = Define.URL_ONE_OF_MY_FAMILY_ALL_COUNT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&" +
                            "applyUser=" + myFamilyRecommedEntity.inviteAgentId;
                    setRecommendData(myFamilyRecommedEntity);
                    break;
                case 2:
                    myFamilyRecommedEntity = (MyFamilyRecommendEntity) getIntent().getSerializableExtra("entity");
                    url = Define.URL_ONE_OF_MY_FAMILY_ALL_COUNT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&" +
                            "applyUser=" + myFamilyRecommedEntity.inviteAgentId;
                    setRecommendData(myFamilyRecommedEntity);
                    break;
                case 3:
                    myFamilyRecommedEntity = (MyFamilyRecommendEntity) getIntent().getSerializableExtra("entity");
                    url = Define.URL_ONE_OF_MY_FAMILY_ALL_COUNT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&" +
                            "applyUser=" + myFamilyRecommedEntity.inviteAgentId;
                    setRecommendData(myFamilyRecommedEntity);
                    break;
            }
        }

        // The order matters. initTabLine assigns mTabline, which the layout-params line needs.
        // initTabs sets the adapter and the page list that onPageChanged relies on.
        initTabLine();
        initTabs();
        lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();

        resetTextView();
        // Types 0 and 1 open the recommend page, type 2 opens visit and type 3 opens deal; any
        // other value leaves the pager on its first page with every label grey.
        switch (type) {
            case 0:
                onPageChanged(0);
                break;
            case 1:
                onPageChanged(0);
                break;
            case 2:
                onPageChanged(1);
                break;
            case 3:
                onPageChanged(2);
                break;
        }

        // Runs last, after url has been set by the type switch above.
        GetAllCount();

    }

    @Override
    public void onDestroy() {
        // Cleared only if the static still points at this instance, so destroying an older
        // instance does not wipe the reference held for a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    // Writes into ButterKnife-bound fields, so it works only after ButterKnife.bind. INVISIBLE
    // keeps the back button's space in the top bar instead of collapsing it.
    @Override
    public void setTitleAndBackButton(String title, boolean isshowBack) {
        topbarTitle.setText(title);
        if (isshowBack) {
            topbarGoBackBtn.setVisibility(View.VISIBLE);
        } else {
            topbarGoBackBtn.setVisibility(View.INVISIBLE);
        }
    }

    // Sends the count request built in onCreate; the reply arrives in callbackSuccess.
    public void GetAllCount() {
        ajax(url, null, false);
    }

    private void initTabLine() {
        mTabline = (RelativeLayout) findViewById(R.id.id_iv_tabline);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // A third of the screen width, used both as the indicator width and as the step per
        // page. For example, 1080px gives 360px.
        mScreen1_3 = outMetrics.widthPixels / 3;
        // The indicator is resized once here to one third of the screen; onPageSelected moves it
        // in steps of this same width.
        ViewGroup.LayoutParams lp = mTabline.getLayoutParams();
        lp.width = mScreen1_3;
        mTabline.setLayoutParams(lp);
    }

    // Caches screen width and height and wires the three tab containers to onClick. mViews is
    // created empty here and filled in initTabs.
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;

        myfamilyRecommendTextView = (TextView) findViewById(R.id.recommend_tv);
        myfamilyVisitTextView = (TextView) findViewById(R.id.visit_tv);
        myfamilyDealTextView = (TextView) findViewById(R.id.deal_tv);

        mViews = new ArrayList<>();


        recommendLy = (RelativeLayout) findViewById(R.id.recommend_ly);
        visitLy = (RelativeLayout) findViewById(R.id.visit_ly);
        dealLy = (RelativeLayout) findViewById(R.id.deal_ly);
        recommendLy.setOnClickListener(this);
        visitLy.setOnClickListener(this);
        dealLy.setOnClickListener(this);
    }

    // Fills the header from a TeamDetailEntiy. The page title and name both use inviteAgentName,
    // and the description line is hidden when sellerShortName is null or empty.
    private void setData(TeamDetailEntiy teamDetailEntiy) {
        setTitleAndBackButton(teamDetailEntiy.inviteAgentName, true);
        itemName.setText(teamDetailEntiy.inviteAgentName);
        if (teamDetailEntiy.sellerShortName != null && StringUtil.notEmpty(teamDetailEntiy.sellerShortName)) {
            itemDesc.setText(teamDetailEntiy.sellerShortName);
            itemDesc.setVisibility(View.VISIBLE);
        } else {
            itemDesc.setVisibility(View.GONE);
        }
        itemTel.setText(teamDetailEntiy.inviteAgentTel);
        // Keeps the first ten characters of createTime; a shorter string throws
        // StringIndexOutOfBoundsException.
        String createTime = teamDetailEntiy.createTime.substring(0, 10);
        itemDate.setText(createTime);
        ImageView teamImg = (ImageView) findViewById(R.id.team_img);
        GlideUtil.getInstance().loadCircleImage(Define.URL_NEW_HOUSE_IMG + "/" + teamDetailEntiy.inviteAgentAvatar, teamImg);
    }


    // Same header fill as setData but from a MyFamilyRecommendEntity, with sellerName as the
    // description.
    private void setRecommendData(MyFamilyRecommendEntity teamDetailEntiy) {
        setTitleAndBackButton(teamDetailEntiy.inviteAgentName, true);
        itemName.setText(teamDetailEntiy.inviteAgentName);
        if (teamDetailEntiy.sellerName != null && StringUtil.notEmpty(teamDetailEntiy.sellerName)) {
            itemDesc.setText(teamDetailEntiy.sellerName);
            itemDesc.setVisibility(View.VISIBLE);
        } else {
            itemDesc.setVisibility(View.GONE);
        }
        itemTel.setText(teamDetailEntiy.inviteAgentTel);
        String createTime = teamDetailEntiy.createTime.substring(0, 10);
        itemDate.setText(createTime);
        ImageView teamImg = (ImageView) findViewById(R.id.team_img);
        GlideUtil.getInstance().loadCircleImage(Define.URL_NEW_HOUSE_IMG + "/" + teamDetailEntiy.inviteAgentAvatar, teamImg);
    }

    // Each label becomes its string resource followed by the count in parentheses. For example, a
    // visit count of 4 gives the tab2 text plus "(4)".
    private void setFamilyCount(int recommendCount, int visitCount, int dealCount) {
        myfamilyRecommendTextView.setText((getResources().getString(R.string.my_family_all_recommend_tab1) + "(" + recommendCount + ")"));
        myfamilyVisitTextView.setText((getResources().getString(R.string.my_family_all_recommend_tab2) + "(" + visitCount + ")"));
        myfamilyDealTextView.setText((getResources().getString(R.string.my_family_all_recommend_tab3) + "(" + dealCount + ")"));
    }


    /**
     * 初始化标签
     */
    private void initTabs() {

        // All three pages carry the same entity. If teamDetailEntiy is set it is passed and the
        // recommend entity is not, so each page receives exactly one of the two extras.
        Intent intent = new Intent(this, MyFamilyRecommendListActivity.class);
        intent.putExtra("type", 0);
        if (teamDetailEntiy != null) {
            intent.putExtra("teamDetailEntiy", teamDetailEntiy);
        } else if (myFamilyRecommedEntity != null) {
            intent.putExtra("myFamilyRecommedEntity", myFamilyRecommedEntity);
        }

        // Starts the child activity under the id "Tabs01" and keeps only its decor view, which
        // becomes a pager page.
        View view = getLocalActivityManager().startActivity("Tabs01", intent).getDecorView();

        Intent intent2 = new Intent(this, MyFamilyRecommendListActivity.class);
        intent2.putExtra("type", 1);
        if (teamDetailEntiy != null) {
            intent2.putExtra("teamDetailEntiy", teamDetailEntiy);
        } else if (myFamilyRecommedEntity != null) {
            intent2.putExtra("myFamilyRecommedEntity", myFamilyRecommedEntity);
        }
        View view2 = getLocalActivityManager().startActivity("Tabs02", intent2).getDecorView();


        Intent intent3 = new Intent(this, MyFamilyRecommendListActivity.class);
        intent3.putExtra("type", 2);
        if (teamDetailEntiy != null) {
            intent3.putExtra("teamDetailEntiy", teamDetailEntiy);
        } else if (myFamilyRecommedEntity != null) {
            intent3.putExtra("myFamilyRecommedEntity", myFamilyRecommedEntity);
        }

        View view1 = getLocalActivityManager().startActivity("Tabs03", intent3).getDecorView();


        // 将要分页显示的View装入数组中
        mViews.add(view);
        // The list order must match the page order used by onPageChanged and onClick: 0 recommend,
        // 1 visit, 2 deal.
        mViews.add(view2);
        mViews.add(view1);


        mViewPager.setAdapter(new MyPagerAdapter());

        // Fires on both swipes and programmatic moves, so a tab click reaches the indicator
        // animation through here once the pager's page changes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The listener's own record of the page the indicator currently sits on; it starts at
            // 0 and is updated after each animation is built.
            private int currIndex = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The indicator slides between page slots. With a 360px step, moving from page 0
                // to 2 goes from x=0 to x=720, lasts 300ms, and fillAfter leaves it at the end
                // position.
                onPageChanged(arg0);
                // Slides the indicator between page slots. With a 360px step, moving from page 0
                // to 2 goes from x=0 to x=720.
                Animation animation = new TranslateAnimation(mScreen1_3 * currIndex, mScreen1_3 * arg0, 0, 0);
                currIndex = arg0;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                mTabline.startAnimation(animation);
            }
        });

    }




    /**
     * 填充ViewPager页面的适配器
     *
     */
    class MyPagerAdapter extends PagerAdapter {

        /**
         * Page count follows mViews, which initTabs fills with exactly three views.
         */
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mViews.get(arg1));
            // The page's own view serves as the page key, which is why isViewFromObject can
            // compare by identity.
            return mViews.get(arg1);
        }

        /**
         * Removes the view from the pager but leaves it in mViews, so the same view is added back
         * when the page is instantiated again.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mViews.get(arg1));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    // Sets all three labels to the unselected colour c9; onPageChanged then turns only the
    // selected one c3.
    protected void resetTextView() {
        myfamilyRecommendTextView.setTextColor(getResources().getColor(R.color.c9));
        myfamilyVisitTextView.setTextColor(getResources().getColor(R.color.c9));
        myfamilyDealTextView.setTextColor(getResources().getColor(R.color.c9));
    }




    /**
     * 标签点击的监听器
     */
    @Override
    public void onClick(View v) {
        // Any click id other than the three tab containers falls back to the first page.
        switch (v.getId()) {
            case R.id.recommend_ly:
                onPageChanged(0);
                break;
            case R.id.visit_ly:
                onPageChanged(1);
                break;
            case R.id.deal_ly:
                onPageChanged(2);
                break;
            default:
                onPageChanged(0);
                break;
        }
    }

    // Highlights the label for the index and moves the pager. An index outside 0 to 2 leaves every
    // label grey, and ViewPager clamps the index to its page range.
    private void onPageChanged(int index) {
        resetTextView();
        switch (index) {
            case 0:
                myfamilyRecommendTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            case 1:
                myfamilyVisitTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            case 2:
                myfamilyDealTextView.setTextColor(getResources().getColor(R.color.c3));
                break;
            default:
                break;
        }
        preIndex = index;
        mViewPager.setCurrentItem(index);
    }

    /**
     * 滑动界面的监听器
     * @param positionOffset
     */
    private void onPageScolled(float positionOffset) {

        // Only the preIndex 0 case builds an animation: the indicator starts at positionOffset
        // times one third and moves back to 0 in 10ms. For example, an offset of 0.5 with a 360px
        // step starts at 180px.
        TranslateAnimation animation = null;
        if (preIndex == 0) {
            animation = new TranslateAnimation(mScreen1_3 * positionOffset, 0, 0, 0);
        }

        animation.setDuration(10);
        mTabline.setAnimation(animation);

    }




    // Opens the current user's card screen; the View argument is not read.
    public void showDimensionalCode(View v){
        startActivity(new Intent(this,MyDimenCardActivity.class));
    }

    // Empty until onCreate sets it for types 0 to 3; callbackSuccess tells count replies apart by
    // this URL's prefix.
    private String url = "";

    @Override
    protected void callbackSuccess(String url, String string_resultl) {
        // The url parameter shadows the field. Any reply whose URL does not start with the count
        // endpoint is ignored.
        if (url.startsWith(Define.URL_ONE_OF_MY_FAMILY_ALL_COUNT)) {
            try {
                JSONObject jo = new JSONObject(string_resultl.toString());
                // Each count stays 0 when its key is missing. For example, {"familyVisitCount":4}
                // shows recommend 0, visit 4 and deal 0. A non-integer value makes getInt throw,
                // which is caught, and the labels stay as they were.
                int visitCount = 0, dealCount = 0, recommendCount = 0;

                if (jo.has("familyVisitCount")) {
                    visitCount = jo.getInt("familyVisitCount");
                }

                if (jo.has("familyDealCount")) {
                    dealCount = jo.getInt("familyDealCount");
                }
                if (jo.has("familyRecommendCount")) {
                    recommendCount = jo.getInt("familyRecommendCount");
                }
                // The argument order is recommend, visit, deal, which differs from the order the
                // keys are read above.
                setFamilyCount(recommendCount, visitCount, dealCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
