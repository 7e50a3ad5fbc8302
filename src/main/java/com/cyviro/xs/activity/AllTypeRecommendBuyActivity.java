/*
 * Shows the recommend-buy screen for one project, with two embedded RecommendBuyActivity pages in
 * a ViewPager that are switched by two tab labels. onCreate reads the intent: pushType "1" selects
 * a ProjectEntity named detail, and any other value selects a ProjectsSimpleEntity plus a
 * MyCustomersEntity. getTitleString then fetches the report rules, and its success callback fills
 * four rule lists and calls initTabs. initTabs starts both child activities through the local
 * activity manager and installs MyPagerAdapter. Tab taps and page swipes both go through
 * onPageChanged, which keeps the label colours, tab background and current page in step, and a
 * picked contact is handed to the child activity of the current page.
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

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.cyviro.xs.activity.StarAgent.ReportTitleEntity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.app.MyRequestCallback;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.WrapContentHeightViewPager;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends ActivityGroup so that whole child activities can be started with getLocalActivityManager
 * and shown as ordinary views inside the pager.
 */
public class AllTypeRecommendBuyActivity extends ActivityGroup implements View.OnClickListener {

    private PagerSlidingTabStrip tabs;
    private ViewPager mViewPager;
    /**
     * Public and static, pointing to the most recently created instance.
     */
    public static AllTypeRecommendBuyActivity instat;
    /**
     * Page views in page order: index 0 is the decor view of "Tabs01" and index 1 that of
     * "Tabs02", the same indexes used by onPageChanged and onActivityResult.
     */
    private ArrayList<View> mViews;
    private MyFragPagerAdapter adapter;

    LinearLayout.LayoutParams lp;
    private int screenWidth;
    private int screenHeigh;
    private boolean isHide = false;
    private TextView mLocalHouseTextView;
    private TextView mAllHouseTextView;
    private int preIndex = 0;
    /**
     * True whenever the launching intent carries a "come" extra; GoRecommendTwCustomer then
     * finishes instead of opening the other recommend screen.
     */
    private  boolean comeFromTW = false;
    private Button award_detail_btn;
    private LinearLayout click_join_layout;
    private int mScreen1_3;

    /**
     * These fields are package-visible because AllTypeRecommendBuyActivity_ViewBinding assigns
     * them directly when ButterKnife.bind runs in onCreate.
     */
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    RelativeLayout topbar;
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
    Button changeRecommendComeFrom;
    RelativeLayout bottomBtn;
    private ProjectEntity detail;
    private ProjectsSimpleEntity projectsSimpleEntity;
    private MyCustomersEntity myCustomersEntity;
    /**
     * Two page titles, read by MyPagerAdapter.getPageTitle.
     */
    private String[] titles;
    ReportTitleEntity reportTitleEntity;
    private int hkFrontNumb;
    private String hkStart;
    /**
     * Request code of the contact picker, matched in onActivityResult; it is separate from the
     * permission request code used by the permissions dispatcher.
     */
    private final int REQUEST_CONTACT = 1;
    private String brokerageDescStr = "";
    private String isPhone="";
    /**
     * Chooses the data source: "1" means detail is set, any other value means projectsSimpleEntity
     * and myCustomersEntity are set, so later methods repeat the same test before touching either
     * one.
     */
    private String pushType="";


    /**
     * Order matters here: the bound fields are used from the title and button setup onward,
     * initView must find the tab labels before resetTextView and onPageChanged use them, and
     * getTitleString needs the entity already read from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_type_recommend_buy_viewpage);
        // Fills the package-visible view fields through AllTypeRecommendBuyActivity_ViewBinding;
        // without it changeRecommendComeFrom and awardDetailBtn below would be null.
        ButterKnife.bind(this);
        hkFrontNumb = 0;
        hkStart = "";
        // These ids are the same ones bound to clickJoinLayout and awardDetailBtn, so each pair of
        // fields refers to the same view.
        click_join_layout = (LinearLayout)findViewById(R.id.click_join_layout);
        award_detail_btn = (Button)findViewById(R.id.award_detail_btn);

        Log.d("推荐港澳客户","推荐港澳客户");
        //tab标题
        titles = new String[] {
                getResources().getString(R.string.recommend_tab1_title1),
                getResources().getString(R.string.recommend_tab1_title2) };

        // This title is temporary; initView replaces it with "[areaName]projectName", for example
        // "[X]Y".
        setTitleAndBackButton(getResources().getString(R.string.recommend_title), true);
        changeRecommendComeFrom.setText(getResources().getString(R.string.recommend_hongkong_macau_customer));
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Defaults to "1" and is replaced only when the intent has an "isPhone" extra.
        isPhone = "1";
        pushType = getIntent().getStringExtra("pushType");
        if(getIntent().hasExtra("isPhone")){
            isPhone = getIntent().getStringExtra("isPhone");
        }
        // Only one branch runs, so the other entity fields stay null for the rest of the
        // activity's life.
        if(pushType.equals("1")){
            detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
        }else{
            projectsSimpleEntity = (ProjectsSimpleEntity) getIntent().getSerializableExtra("projectsSimpleEntity");
            myCustomersEntity = (MyCustomersEntity)getIntent().getSerializableExtra("myCustomersEntity");
        }
        // Only the presence of the extra counts, so a "come" extra holding false still sets this
        // to true.
        if (getIntent().hasExtra("come")){
            comeFromTW = true;

        } else {
            comeFromTW = false;
        }
        // initView, called below, sets awardDetailBtn's text again from SellerTypeUtil, so the
        // text chosen here is replaced.
        String sellerType = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
        if(sellerType.equals("A") || sellerType.equals("a"))
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_tip));
        else
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_tip1));


        // initView looks up mLocalHouseTextView and mAllHouseTextView, which the next two calls
        // colour; onPageChanged(0) highlights the first label.
        initView();
        resetTextView();
        onPageChanged(0);
        // This static reference lets other classes reach the running instance. It is cleared
        // in onDestroy.
        instat = this;
        // The pager gets its pages only when this request succeeds, because initTabs is called
        // from the response callback.
        getTitleString();

        click_join_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUpdateUnionActivity();
            }
        });
    }

    /**
     * Opens UpdateUnionActivity with a "title" extra taken from a string resource.
     */
    private void toUpdateUnionActivity() {
        Intent intent = new Intent(this, UpdateUnionActivity.class);
        intent.putExtra("title",getResources().getString(R.string.my_up_union));

        startActivity(intent);
    }

    //提示报备规则
    private void getTitleString(){
        // The URL carries the agent token and the tuanId of whichever entity pushType selected,
        // and the JSON response is parsed into ReportTitleEntity before onSuccess runs.
        OkHttpUtils.request( this,
                (pushType.equals("1")?
                        (Define.URL_GET_RECOMMEND_TIPS + "?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&tuanId="+detail.tuanId):
                        (Define.URL_GET_RECOMMEND_TIPS + "?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&tuanId="+projectsSimpleEntity.tuanId))
                , null
                , ReportTitleEntity.class
                , new MyRequestCallback<ReportTitleEntity>() {

                    @Override
                    public void onSuccess(ReportTitleEntity reportTitleEntity, String msg) {
                        // Kept so GoRecommendTwCustomer can forward it later; until this callback
                        // runs the field is null.
                        AllTypeRecommendBuyActivity.this.reportTitleEntity = reportTitleEntity;
                        String str = reportTitleEntity.getPhoneReportRules();//非港澳客户报备规则
                        // The rules arrive as a JSON object string; each key goes to listRuletext
                        // and its value to listRule at the same index, so {"A":"x","B":"y"} gives
                        // [A,B] and [x,y].
                        Map<String,String> retMap = new Gson().fromJson(str, new TypeToken<Map<String, String>>() {}.getType());
                        Set<Map.Entry<String,String>> entries = retMap.entrySet();
                        Iterator<Map.Entry<String,String>> iterator =  entries.iterator();
                        Map.Entry<String,String> entry = null;
                        while(iterator.hasNext()){
                            entry = iterator.next();
                            listRuletext.add(entry.getKey().toString());
                            listRule.add(entry.getValue().toString());
                        }
                        // One rule shows the single rule block, hides both tab labels and builds
                        // pages without the "hide" flag. Two rules build pages with the flag and
                        // use the keys as tab labels. Any other count builds no pages, so mViews
                        // stays empty.
                        if(listRule.size()==1) {
                            baobei11.setVisibility(View.VISIBLE);
                            localHouse011.setText(listRuletext.get(0));
                            localHouse02.setText(AllTypeRecommendBuyActivity.this.reportTitleEntity.getReportRulesContent());
                            tab01.setVisibility(View.GONE);
                            tab02.setVisibility(View.GONE);
                            initTabs("1");
                        }else if(listRule.size()==2){
                            initTabs("0");
                            // The loop runs exactly twice: i = 0 labels the first tab and i = 1
                            // labels the second.
                            for(int i = 0; i<2; i++){
                                if (i == 0){
                                    mLocalHouseTextView.setText(listRuletext.get(0));
                                }
                                if(i ==1 ) {
                                    mAllHouseTextView.setText(listRuletext.get(1));
                                }
                            }
                        }
                        // Hong Kong/Macau rules are parsed the same way into their own lists; they
                        // are not shown here and are only forwarded by GoRecommendTwCustomer.
                        String str1 = reportTitleEntity.getphoneReportRulesHK();//港澳客户报备规则
                        Map<String,String> retMap1 = new Gson().fromJson(str1, new TypeToken<Map<String, String>>() {}.getType());
                        Set<Map.Entry<String,String>> entries1 = retMap1.entrySet();
                        Iterator<Map.Entry<String,String>> iterator1 =  entries1.iterator();
                        Map.Entry<String,String> entry1 = null;
                        while(iterator1.hasNext()){
                            entry1 = iterator1.next();
                            listRuletextHK.add(entry1.getKey().toString());
                            listRuleHK.add(entry1.getValue().toString());
                        }
                        // When isSellerNoDefault is true, the brokerage text goes into tellTv with
                        // a trailing comma, info is cleared, the join layout is shown and the
                        // award button is hidden; when it is false, the opposite happens.
                        if (AllTypeRecommendBuyActivity.this.reportTitleEntity.isSellerNoDefault()) {
                            tellTv.setText(AllTypeRecommendBuyActivity.this.reportTitleEntity.getBrokerageDesc()+",");
                            infoTextView.setText("");
                            clickJoinLayout.setVisibility(View.VISIBLE);
                            awardDetailBtn.setVisibility(View.GONE);
                        } else {
                            infoTextView.setText(AllTypeRecommendBuyActivity.this.reportTitleEntity.getBrokerageDesc()+"");
                            clickJoinLayout.setVisibility(View.GONE);
                            awardDetailBtn.setVisibility(View.VISIBLE);
                        }
                    }


                });
    }

    /**
     * Created at declaration so they exist before the response callback appends to them; the key
     * and value lists are kept index-aligned.
     */
    List<String> listRuletext = new ArrayList<>();
    List<String> listRuletextHK = new ArrayList<>();
    List<String> listRule = new ArrayList<>();
    List<String> listRuleHK = new ArrayList<>();


    /**
     * The dispatcher either calls getContacts at once if READ_CONTACTS is already granted, or
     * requests the permission and calls back once the result arrives.
     */
    public void getContactsPermission(){
        AllTypeRecommendBuyActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    //获取通讯录
    void getContacts() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK); //Pick an item from the data
        intent.setData(ContactsContract.Contacts.CONTENT_URI); //Set the data
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * Forwarding is needed so the dispatcher can act on its own request code; without it a granted
     * permission would never lead to getContacts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AllTypeRecommendBuyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher when the permission is refused but a rationale may still be shown.
     */
    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    /**
     * Called by the dispatcher when the permission is refused and no rationale may be shown.
     */
    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    /** 赏金明细 */
    public void showAwardDetail(View v) {
        if (pushType.equals("1")) {
            if (detail == null) {
                return;
            }
            Intent intent = new Intent(this, AwardDetailActivity.class);
            intent.putExtra("tuanId", detail.tuanId);
            startActivity(intent);
        }else{
            if (projectsSimpleEntity == null) {
                return;
            }
            Intent intent = new Intent(this, AwardDetailActivity.class);
            intent.putExtra("tuanId", projectsSimpleEntity.tuanId);
            startActivity(intent);
        }
    }

    /** 推荐港澳客户 */
    public void GoRecommendTwCustomer(View v) {
        // When the intent had no "come" extra, this opens AllTypeRecommendBuyTWActivity with the
        // Hong Kong/Macau rule lists; otherwise it only finishes this activity.
        if (comeFromTW == false){
            Intent intent = new Intent(this, AllTypeRecommendBuyTWActivity.class);
            intent.putExtra("pushType",pushType);
            // The casts hold because these fields are always created as ArrayList instances.
            intent.putStringArrayListExtra("listRuletextHK", (ArrayList<String>) listRuletextHK);
            intent.putStringArrayListExtra("listRuleHK", (ArrayList<String>) listRuleHK);
            if (pushType.equals("1")) {
                intent.putExtra("detail", detail);
            }else{
                // "isPhone" = "0" is added only on the non-"1" path.
                intent.putExtra("isPhone", "0");
                intent.putExtra("projectsSimpleEntity", projectsSimpleEntity);
            }
            // Holds null if the button is pressed before getTitleString's response has arrived.
            intent.putExtra("isSellerNoDefault",reportTitleEntity);
            intent.putExtra("come",false);
            startActivity(intent);
        } else {
            finish();
        }
    }


    //设置标题栏
    public void setTitleAndBackButton(String title, boolean haveBackButton) {
        topbarTitle.setText(title);
        if (haveBackButton)
            topbarGoBackBtn.setVisibility(View.VISIBLE);
        else {
            topbarGoBackBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looked up in initView under R.id.info, the same view that the bound field info refers to.
     */
    private TextView infoTextView;

    /**
     * Reads screen size into fields, finds and wires the two tab labels, and sets the title
     * "[areaName]projectName" from the selected entity.
     */
    private void initView() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeigh = metric.heightPixels;

        mLocalHouseTextView = (TextView) findViewById(R.id.local_house);
        mAllHouseTextView = (TextView) findViewById(R.id.all_house);

        mViews = new ArrayList<View>();

        mLocalHouseTextView.setOnClickListener(this);
        mAllHouseTextView.setOnClickListener(this);
        infoTextView = (TextView) findViewById(R.id.info);
        // With pushType "1", info shows detail.brokerageDesc until the rules response writes its
        // own brokerage text.
        if (pushType.equals("1")) {
            infoTextView.setText(detail.brokerageDesc);
            setTitleAndBackButton("[" + detail.areaName + "]" + detail.projectName, true);
        } else {
            setTitleAndBackButton("["+projectsSimpleEntity.areaName+"]"+projectsSimpleEntity.projectName, true);
        }
        // Seller type A+ or A gets award_detail_title4; every other type gets award_detail_tip.
        if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()){
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_title4));
        }else {
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_tip));
        }

    }

    /**
     * Builds both pages as child activities. isHanAll "0" adds a "hide" extra to the first page
     * only, and "1" adds nothing. The rule lists are passed only to the first page, and only when
     * pushType is "1".
     */
    private void initTabs(String isHanAll) {
        Intent intent = new Intent(this, RecommendBuyActivity.class);
        if(pushType.equals("1")) {
            intent.putExtra("detail", detail);
            intent.putStringArrayListExtra("listRule", (ArrayList<String>) listRule);
            intent.putStringArrayListExtra("listRuletext", (ArrayList<String>) listRuletext);
        }else{
            intent.putExtra("projectsSimpleEntity", projectsSimpleEntity);
            intent.putExtra("myCustomersEntity", myCustomersEntity);
        }
        intent.putExtra("pushType",pushType);
        if(isHanAll.equals("0")){
            intent.putExtra("hide","");
        }else if(isHanAll.equals("1")){

        }
        if (getIntent().hasExtra("areaName")){
            intent.putExtra("areaName", getIntent().getStringExtra("areaName"));
        }

        // startActivity returns the child's Window; its decor view becomes page 0, and the id
        // "Tabs01" is used later to find the child again in onActivityResult.
        View view1 = getLocalActivityManager().startActivity("Tabs01", intent).getDecorView();
        Intent intent1 = new Intent(this, RecommendBuyActivity.class);
        if(pushType.equals("1")) {
            intent1.putExtra("detail", detail);
        }else{
            intent1.putExtra("projectsSimpleEntity", projectsSimpleEntity);
            intent1.putExtra("myCustomersEntity", myCustomersEntity);
        }
        intent1.putExtra("pushType",pushType);
        if (getIntent().hasExtra("areaName")){
            intent1.putExtra("areaName", getIntent().getStringExtra("areaName"));
        }

        View view2 = getLocalActivityManager().startActivity("Tabs02", intent1).getDecorView();

        // Adding order sets the page indexes: view1 is page 0 and view2 is page 1.
        mViews.add(view1);
        mViews.add(view2);

        // The adapter is set only after both views are in mViews, because getCount reads the list
        // size.
        mViewPager.setAdapter(new MyPagerAdapter());

        // Swipes are sent through onPageChanged so the labels and tab background follow the
        // visible page.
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
     * Sets both labels to the normal colour so onPageChanged can then highlight just one.
     */
    protected void resetTextView() {
        mLocalHouseTextView.setTextColor(getResources().getColor(R.color.c3));
        mAllHouseTextView.setTextColor(getResources().getColor(R.color.c3));
    }

    /**
     * A tap on all_house selects page 1, and a tap on any other registered view (local_house)
     * selects page 0.
     */
    @Override
    public void onClick(View view) {
        onPageChanged(view.getId() == R.id.all_house ? 1 : 0);
    }

    /**
     * For index 1, the second label turns orange, tabLy gets the right-tab background and the
     * pager moves to page 1. An index other than 0 or 1 only resets the colours and moves the
     * pager.
     */
    private void onPageChanged(int index) {
        resetTextView();
        switch (index) {
            case 0:
                mLocalHouseTextView.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabLy.setBackgroundResource(R.drawable.icon_tab_left);
                break;
            case 1:
                mAllHouseTextView.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabLy.setBackgroundResource(R.drawable.icon_tab_right);
                break;
        }
        preIndex = index;
        mViewPager.setCurrentItem(index);
    }

    /**
     * Pages are never created here: the views already built in initTabs are only attached and
     * detached, so instantiateItem returns the view itself and isViewFromObject compares by
     * identity.
     */
    class MyPagerAdapter extends PagerAdapter {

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
            return mViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the two-entry titles array, so position 3 maps to
            // title 1.
            return titles[position % titles.length];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * A contact pick with a null data Intent shows a toast; otherwise the data goes to the child
     * activity of the current page, found by the id it was started under. super is called in every
     * case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == RESULT_OK) {
                if (data == null){
                    GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
                    return;
                }
                // Page 0 belongs to "Tabs01" and page 1 to "Tabs02", matching the order of mViews.
                int currentPage = mViewPager.getCurrentItem();
                switch (currentPage) {
                    case 0:
                        RecommendBuyActivity activity = (RecommendBuyActivity) getLocalActivityManager().getActivity("Tabs01");
                        if (activity != null) {
                            activity.getPhoneContacts(data);
                        }
                        break;
                    case 1:
                        RecommendBuyActivity activity1 = (RecommendBuyActivity) getLocalActivityManager().getActivity("Tabs02");
                        if (activity1 != null) {
                            activity1.getPhoneContacts(data);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Closes this screen; it takes a View so it can serve as a click handler.
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points to this instance, so a newer
        // instance's reference survives when an older one is destroyed later.
        if (instat == this) {
            instat = null;
        }
        super.onDestroy();
    }
}
