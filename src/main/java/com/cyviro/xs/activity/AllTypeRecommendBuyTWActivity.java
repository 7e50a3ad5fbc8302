/*
 * Hosts two embedded RecommendBuyTWActivity pages inside a ViewPager under a two-tab header, and
 * passes each page the project data from the launching Intent. onCreate reads the extras, where
 * pushType "1" selects a ProjectEntity under "detail" and any other value selects a
 * ProjectsSimpleEntity. It then fills the header and tab titles, starts both child activities
 * through the LocalActivityManager, and wraps their decor views in MyPagerAdapter. onPageChanged
 * keeps the tab highlight, the tab background and the pager position in step, for both swipes and
 * tab taps. Contact picking asks for permission through the dispatcher, and the picked contact
 * goes to whichever child page is showing.
 */
package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.activity.StarAgent.ReportTitleEntity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.WrapContentHeightViewPager;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllTypeRecommendBuyTWActivity extends ActivityGroup implements
        View.OnClickListener {
    private MyFragPagerAdapter adapter;
    //title
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    RelativeLayout topbar;

    /**
     * This field and the view fields below it, through viewPager, are filled by ButterKnife.bind
     * in onCreate via AllTypeRecommendBuyTWActivity_ViewBinding, so they are null before that
     * call.
     */
    TextView info;
    ImageView image1;
    Button awardDetailBtn;
    TextView tellTv;
    LinearLayout clickJoinLayout;
    TextView localHouse011;
    TextView localHouse02;
    LinearLayout baobei11;
    TextView localHouse;
    RelativeLayout tab01;
    TextView allHouse;
    RelativeLayout tab02;
    LinearLayout tabLy;
    WrapContentHeightViewPager viewPager;
    /**
     * 当前的view
     */
    private ArrayList<View> mViews;
    /**
     * 滑动页面
     */
    private ViewPager mViewPager;
    /**
     * 标题
     */
    private String[] titles;
    /**
     * 第一个标签
     */
    private TextView mType1TextView;
    /**
     * 第二个标签
     */
    private TextView mType2TextView;

    private boolean isHide = false;

    private ProjectsSimpleEntity projectsSimpleEntity;
    /**
     * Request code for the contact picker started by getContacts; onActivityResult acts only on
     * this code.
     */
    private final int REQUEST_CONTACT = 1;

    private ProjectEntity detail;

    /**
     * Filled by initView from the default display's metrics.
     */
    private int screenWidth, screenHeigh;
    private int mScreen1_3;
    /**
     * Always equal to the index last passed to onPageChanged.
     */
    private int preIndex = 0;//pre  viewpage 下标

    private PagerSlidingTabStrip tabs;

    private Button award_detail_btn;

    LinearLayout.LayoutParams lp;
    RelativeLayout bottomBtn;
    private LinearLayout click_join_layout;
    Button changeRecommendComeFrom;
    private TextView infoTextView;

    /**
     * True when the launching Intent carries a "come" extra; GoRecommendTwCustomer then finishes
     * this page instead of starting another one.
     */
    private boolean comeFromSimple = false;
    //为"1"时使用 detail，否则使用 projectsSimpleEntity
    private String pushType = "";
    /**
     * Set to "1" in onCreate unless the Intent supplies "isPhone"; when pushType is not "1" it is
     * passed to both child pages under the key "isphone".
     */
    private String isPhone = "";

    public static AllTypeRecommendBuyTWActivity instat;

    /**
     * Copied from the ReportTitleEntity extra; when true, onCreate shows the join layout and hides
     * the award button.
     */
    private boolean isSellerNoDefault = false;
    ReportTitleEntity reportTitleEntity;
    /**
     * Both lists start empty and are forwarded to both child pages when pushType is "1"; onCreate
     * reads them from the Intent only when "listRuletextHK" is present.
     */
    List<String> listRuletextHK = new ArrayList<String>();
    List<String> listRuleHK = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_type_recommend_buy_viewpage);
        // Binding must come right after setContentView, because the code below reads the bound
        // fields, changeRecommendComeFrom among them.
        ButterKnife.bind(this);

        click_join_layout = (LinearLayout) findViewById(R.id.click_join_layout);

        if (getIntent().hasExtra("listRuletextHK")) {//olny from fragment
            // The button text is checked here before it is overwritten further down, so
            // listRuletextHK is replaced from the Intent only when the layout's starting text
            // matches.
            if(changeRecommendComeFrom.getText().equals("推荐大陆客户>")){
                listRuletextHK = getIntent().getStringArrayListExtra("listRuletextHK");
            }

            listRuleHK = getIntent().getStringArrayListExtra("listRuleHK");

            // titles is assigned only in this branch, from the first two entries of
            // listRuletextHK; initView reads titles[0] and titles[1], so that list needs at least
            // two items.
            titles = new String[]{
                    listRuletextHK.get(0),
                    listRuletextHK.get(1)};
        }
        award_detail_btn = (Button) findViewById(R.id.award_detail_btn);

        changeRecommendComeFrom.setText(getResources().getString(R.string.recommend_mainland_customer));

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Later methods call pushType.equals directly, so this extra is expected on every launch.
        pushType = getIntent().getStringExtra("pushType");

        isPhone="1";
        if (getIntent().hasExtra("isPhone")) {
            isPhone = getIntent().getStringExtra("isPhone");
        }

        if (pushType.equals("1")) {
            detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
        } else {
            projectsSimpleEntity = (ProjectsSimpleEntity) getIntent().getSerializableExtra("projectsSimpleEntity");
        }

        // The ReportTitleEntity arrives under the key "isSellerNoDefault"; its brokerage text
        // fills the info view and its flag drives the seller layout below.
        reportTitleEntity = (ReportTitleEntity) getIntent().getSerializableExtra("isSellerNoDefault");
        infoTextView = (TextView) findViewById(R.id.info);

        infoTextView.setText(reportTitleEntity.getBrokerageDesc());

        if (reportTitleEntity.isSellerNoDefault()) {
            isSellerNoDefault = true;
        } else {
            isSellerNoDefault = false;
        }

        if (getIntent().hasExtra("come")) {
            comeFromSimple = true;
        } else {
            comeFromSimple = false;
        }
        // Seller type "A" or "a" selects award_detail_tip; any other value selects
        // award_detail_tip1.
        String sellerTypeV2 = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
        if (sellerTypeV2.equals("A") || sellerTypeV2.equals("a")) {
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_tip));
        } else {
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_tip1));
        }
        // The order matters: initView puts the titles on the tab views and creates mViews,
        // initTabs fills mViews and sets the adapter, and only then can onPageChanged(0) select
        // the first page.
        initView();

        initTabs();

        resetTextView();
        onPageChanged(0);

        instat = this;

        // In this case the brokerage text moves to tellTv with a trailing comma, info is cleared,
        // and the join layout replaces the award button.
        if (isSellerNoDefault) {
            tellTv.setText(reportTitleEntity.getBrokerageDesc() + ",");
            info.setText("");
            clickJoinLayout.setVisibility(View.VISIBLE);
            awardDetailBtn.setVisibility(View.GONE);
        }

        click_join_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUpdateUnionActivity();
            }
        });
    }

    private void toUpdateUnionActivity() {
        // Opens UpdateUnionActivity with the my_up_union string as its "title" extra.
        Intent in = new Intent(this, UpdateUnionActivity.class);
        in.putExtra("title", getResources().getString(R.string.my_up_union));
        startActivity(in);
    }

    /**
     * 读取联系人权限申请
     */
    public void getContactsPermission() {
        // The dispatcher calls getContacts at once when READ_CONTACTS is already held; otherwise
        // it requests the permission and decides in onRequestPermissionsResult.
        AllTypeRecommendBuyTWActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    /**
     * 获取联系人
     */
    void getContacts(){
        // Package-private so the dispatcher can call it; the system contact picker returns its
        // choice to onActivityResult under REQUEST_CONTACT.
        Intent intent = new Intent(); 
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI); 
        startActivityForResult(intent, REQUEST_CONTACT); 
    }

    /**
     * 权限申请回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code and ignores all others.
        AllTypeRecommendBuyTWActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when READ_CONTACTS is refused but the system would still show a
     * rationale.
     */
    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    /**
     * Called by the dispatcher when the refusal comes with no rationale to show, which means the
     * user chose not to be asked again.
     */
    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    public void showAwardDetail(View view) {
        // Each branch opens AwardDetailActivity with the tuanId of the entity that pushType
        // selects, and does nothing when that entity is null.
        if (pushType.equals("1")) {//dazhuan
            if (detail == null) return;
            Intent intent = new Intent(AllTypeRecommendBuyTWActivity.this, AwardDetailActivity.class);
            intent.putExtra("tuanId", detail.tuanId);
            startActivity(intent);
        } else {
            if (projectsSimpleEntity == null) return;
            Intent intent = new Intent(AllTypeRecommendBuyTWActivity.this, AwardDetailActivity.class);
            intent.putExtra("tuanId", projectsSimpleEntity.tuanId);
            startActivity(intent);
        }
    }

    /**
     * 切换推荐客户类型
     *
     * @param view
     */
    public void GoRecommendTwCustomer(View view) {
        // Without "come", it starts AllTypeRecommendBuyActivity with the same entity and "come"
        // set to true; for pushType other than "1" it also passes isPhone "0".
        if (!comeFromSimple) {
            Intent in = new Intent(this, AllTypeRecommendBuyActivity.class);
            in.putExtra("pushType", pushType);
            if (pushType.equals("1")) {
                in.putExtra("detail", detail);
            } else {
                in.putExtra("isPhone", "0");
                in.putExtra("projectsSimpleEntity", projectsSimpleEntity);
            }
            in.putExtra("come", true);
            startActivity(in);
        } else {
            finish();
        }
    }

    public void setTitleAndBackButton(String title, boolean isShow) {
        topbarTitle.setText(title);
        // INVISIBLE rather than GONE keeps the back button's layout space when the button is
        // hidden.
        if (isShow)
            topbarGoBackBtn.setVisibility(View.VISIBLE);
        else
            topbarGoBackBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化
     */
    private void initView() {
        //获取屏幕尺寸
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeigh = metric.heightPixels;

        mType1TextView = (TextView) findViewById(R.id.local_house);
        mType2TextView = (TextView) findViewById(R.id.all_house);

        // titles must already hold two entries at this point; onCreate sets them from
        // listRuletextHK.
        mType1TextView.setText(titles[0]);
        mType2TextView.setText(titles[1]);
        mViews = new ArrayList<View>();

        mType1TextView.setOnClickListener(this);
        mType2TextView.setOnClickListener(this);

        // The header reads "[areaName]projectName". For pushType "1", info shows
        // detail.brokerageDesc, replaced by a join prompt when that text is empty.
        if (pushType.equals("1")) {
            info.setText(detail.brokerageDesc);
            setTitleAndBackButton("[" + detail.areaName + "]" + detail.projectName, true);
            if(StringUtil.empty(detail.brokerageDesc)){
                info.setText("查看佣金请加入公司团队");
            }
        } else {
            setTitleAndBackButton("[" + projectsSimpleEntity.areaName + "]" + projectsSimpleEntity.projectName, true);
        }

    }

    /**
     * 初始化ViewPager界面
     */
    private void initTabs() {

        // Both pages run the same RecommendBuyTWActivity; the second differs by the "hide" extra
        // added below, and both get areaName when the launching Intent has it.
        Intent recommendIntent = new Intent(this, RecommendBuyTWActivity.class);
        Intent allTypeIntent = new Intent(this, RecommendBuyTWActivity.class);

        if (pushType.equals("1")) {
            recommendIntent.putExtra("detail", detail);
            recommendIntent.putStringArrayListExtra("listRuleHK",(ArrayList<String>)listRuleHK); //通过Intent传值
            recommendIntent.putStringArrayListExtra("listRuletextHK",(ArrayList<String>)listRuletextHK); //通过Intent传值
            allTypeIntent.putStringArrayListExtra("listRuleHK",(ArrayList<String>)listRuleHK); //通过Intent传值
            allTypeIntent.putStringArrayListExtra("listRuletextHK",(ArrayList<String>)listRuletextHK); //通过Intent传值
            allTypeIntent.putExtra("detail", detail);
        } else {
            recommendIntent.putExtra("isphone",isPhone);
            allTypeIntent.putExtra("isphone",isPhone);
            recommendIntent.putExtra("projectsSimpleEntity", projectsSimpleEntity);
            allTypeIntent.putExtra("projectsSimpleEntity", projectsSimpleEntity);
        }

        if (getIntent().hasExtra("areaName")) {
            recommendIntent.putExtra("areaName", getIntent().getStringExtra("areaName"));
        }

        // The child is started under the fixed id "Tabs01", and its decor view becomes page 0;
        // onActivityResult later finds the child by the same id.
        View tab01 = getLocalActivityManager().startActivity(
                "Tabs01", recommendIntent).getDecorView();

        allTypeIntent.putExtra("hide", "");

        if (getIntent().hasExtra("areaName")) {
            allTypeIntent.putExtra("areaName", getIntent().getStringExtra("areaName"));
        }

        View tab02 = getLocalActivityManager().startActivity(
                "Tabs02", allTypeIntent).getDecorView();

        // The position in mViews is the page index, so 0 is Tabs01 and 1 is Tabs02; onClick and
        // onActivityResult rely on this mapping.
        mViews.add(tab01);
        mViews.add(tab02);

        mViewPager.setAdapter(new MyPagerAdapter());
        // Only onPageSelected does anything, and it sends swipes through the same onPageChanged as
        // tab taps.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            Animation animation = null;

            @Override
            public void onPageSelected(int index) {

                onPageChanged(index);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 重置Text的颜色
     */

    protected void resetTextView() {
        // Both tabs go back to colour c3 so that onPageChanged can then highlight only one.
        mType1TextView.setTextColor(getResources().getColor(R.color.c3));
        mType2TextView.setTextColor(getResources().getColor(R.color.c3));
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        // Only the all_house view maps to page 1; the other registered view, local_house, maps to
        // page 0.
        if (v.getId() == R.id.all_house) {
            index = 1;
        } else {
            index = 0;
        }
        onPageChanged(index);
    }

    /**
     * 自定义的Adapter
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * Pages are the child decor views already built in mViews, so destroyItem only detaches
         * the view at that position from the pager and keeps it for reuse.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            return mViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside titles; with two titles and two pages, position 1
            // gives titles[1].
            return titles[position % titles.length];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * 即将滑动的index
     *
     * @param index 即将滑动的index
     */
    private void onPageChanged(int index) {
        resetTextView();
        // An index other than 0 or 1 leaves both tabs in the reset colour but still moves the
        // pager to that index.
        switch (index) {
            case 0:
                mType1TextView.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabLy.setBackgroundResource(R.drawable.icon_tab_left);
                break;
            case 1:
                mType2TextView.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabLy.setBackgroundResource(R.drawable.icon_tab_right);
                break;
        }
        preIndex = index;
        // This call is what makes a tab tap move the pager; when the call comes from
        // onPageSelected, the pager is already on that item.
        mViewPager.setCurrentItem(preIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK with no data shows the permission tip instead of passing anything
                // on.
                if (data == null) {
                    GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
                    return;
                }
                // The picked contact goes only to the child page now showing, which is looked up
                // by the id it was started with.
                int index = mViewPager.getCurrentItem();
                switch (index) {
                    case 0:
                        RecommendBuyTWActivity activity = (RecommendBuyTWActivity) getLocalActivityManager().getActivity("Tabs01");
                        if (activity != null) {
                            activity.getPhoneContacts(data);
                        }
                        break;
                    case 1:
                        RecommendBuyTWActivity allTypeRecommendBuyActivity = (RecommendBuyTWActivity) getLocalActivityManager().getActivity("Tabs02");
                        if (allTypeRecommendBuyActivity != null) {
                            allTypeRecommendBuyActivity.getPhoneContacts(data);
                        }
                        break;
                }
            }

        }
        // The super call runs for every request code, after any contact handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void goBack(View view) {
        finish();
    }
}
