/*
 * Hosts two embedded RecommendMoneyActivity_v6 screens in a ViewPager, one plain and one started
 * with a "hide" flag, and switches between them by swipe or by tapping two tab labels. onCreate
 * binds the views, picks the tab titles by the global language, starts the two embedded activities
 * and opens page 0. Every page change goes through onPageChanged, which recolours the tabs, swaps
 * the tab background and the top image, and moves the pager. Picking a phone contact is gated by
 * the permission dispatcher, and the picked contact is handed to whichever embedded screen is
 * showing.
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

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;

public class AllTypeRecommendMoneyActivity extends ActivityGroup implements View.OnClickListener {
    /**
     * Set at the end of onCreate and cleared in onDestroy only while it still points to this
     * instance, so destroying an older instance does not wipe a newer one's reference.
     */
    public static AllTypeRecommendMoneyActivity instat;
    private String[] titles;

    private MyFragPagerAdapter adapter;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    RelativeLayout topbar;

    /**
     * Stores the flag that onPageChanged reads for page 1 and swaps the top image at once,
     * whichever page is showing: 0 gives recommend_top_iamge2, any other value gives
     * recommend_top_iamge3.
     */
    public void setHidePicTypeSHow(int hidePicTypeSHow) {
        this.hidePicTypeSHow = hidePicTypeSHow;
        if (hidePicTypeSHow == 0) {
            topImage.setImageResource(R.drawable.recommend_top_iamge2);
        } else {
            topImage.setImageResource(R.drawable.recommend_top_iamge3);
        }
    }

    /**
     * A false value hides the back button with INVISIBLE rather than GONE, so it keeps its space
     * and the title does not shift.
     */
    public void setTitleAndBackButton(String title, boolean isbackVisible) {
        topbarTitle.setText(title);
        if (isbackVisible) {
            topbarGoBackBtn.setVisibility(View.VISIBLE);
        } else {
            topbarGoBackBtn.setVisibility(View.INVISIBLE);
        }
    }

    private TextView mTabText1, mTabText2;
    private ArrayList<View> mViews;
    private int screenWidth;
    private int screenHeigh;
    private int mScreen1_3;
    private ProjectEntity detail;
    private Button submitBtn;
    ImageView topImage;
    TextView localHouse;
    TextView allHouse;
    LinearLayout tabLy;
    private PagerSlidingTabStrip tabs;
    private ViewPager mViewPager;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_type_recommend_money_viewpage);
        // Fills the non-private view fields (topbarTitle, topImage, tabLy and others) from the
        // layout; it must follow setContentView and come before setTitleAndBackButton and
        // onPageChanged, which read those fields.
        ButterKnife.bind(this);
        // Only the exact value "tw" selects the alternative pair of title strings; any other
        // language gets the default pair.
        if (GlobalApplication.curLanguage.equals("tw")) {
            titles = new String[]{
                    getResources().getString(R.string.full_num_8_title),
                    getResources().getString(R.string.hide_num_23)
            };
        } else {
            titles = new String[]{
                    getResources().getString(R.string.full_num_title),
                    getResources().getString(R.string.hide_num_34)
            };
        }
        setTitleAndBackButton(getResources().getString(R.string.recommend_title), true);
        mViewPager = (ViewPager) super.findViewById(R.id.viewPager);
        detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
        // initView must run before initTabs because it creates the mViews list that initTabs
        // fills, and both must run before onPageChanged(0) so the pager already has its adapter.
        initView();
        initTabs();
        resetTextView();
        onPageChanged(0);
        instat = this;
    }

    private boolean isHide = false;
    private int preIndex = 0;
    LinearLayout.LayoutParams lp;
    private boolean canRecommend = true;
    private int hidePicTypeSHow = 0;

    private void initView() {
        String sellerType = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;

        submitBtn = (Button) findViewById(R.id.submit_btn);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;

        mTabText1 = (TextView) findViewById(R.id.local_house);
        mTabText2 = (TextView) findViewById(R.id.all_house);
        mTabText1.setText(titles[0]);
        mTabText2.setText(titles[1]);

        mViews = new ArrayList<View>();


        mTabText1.setOnClickListener(this);
        mTabText2.setOnClickListener(this);

    }

    public void setmTabText2(String mTabText2) {
        this.mTabText2.setText(mTabText2);
    }

    public void setmTabText1(String mTabText1) {
        this.mTabText1.setText(mTabText1);
    }

    private void initTabs() {
        // Each embedded activity is started under its own id, "Tabs01" for page 0 and "Tabs02" for
        // page 1; onActivityResult looks them up by the same ids, so these strings must stay in
        // step.
        Intent intent1 = new Intent(this, RecommendMoneyActivity_v6.class);
        intent1.putExtra("no_tilte", true);
        View view1 = getLocalActivityManager().startActivity("Tabs01", intent1).getDecorView();

        Intent intent2 = new Intent(this, RecommendMoneyActivity_v6.class);
        intent2.putExtra("no_tilte", true);
        // This is the only extra that differs between the two embedded screens.
        intent2.putExtra("hide", true);
        View view2 = getLocalActivityManager().startActivity("Tabs02", intent2).getDecorView();

        mViews.add(view1);
        mViews.add(view2);

        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            Animation animation = null;

            @Override
            public void onPageSelected(int index) {
                // Swipes take the same path as tab clicks, so the tab colours and the top image
                // follow the pager either way.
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

    protected void resetTextView() {
        mTabText1.setTextColor(getResources().getColor(R.color.c3));
        mTabText2.setTextColor(getResources().getColor(R.color.c3));
    }

    /**
     * Entry point for picking a contact: the dispatcher opens the picker at once when
     * READ_CONTACTS is already granted, or else asks for it and resumes through
     * onRequestPermissionsResult.
     */
    public void getContactsPermission() {
        AllTypeRecommendMoneyActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    private final int REQUEST_CONTACT = 1;

    void getContacts() {
        // 调用系统方法获取手机联系人
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to the dispatcher, which calls getContacts on a grant or one of the two
        // tip methods on a denial.
        AllTypeRecommendMoneyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled pick leaves the embedded screens alone; null data
        // returns early without calling super.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Hand the picked contact to the tab that is currently shown
            int currentIndex = mViewPager.getCurrentItem();
            // Page index 0 maps to "Tabs01" and 1 to "Tabs02"; each lookup is null-checked before
            // the contact Intent is passed on.
            switch (currentIndex) {
                case 0:
                    RecommendMoneyActivity_v6 recommendActivity = (RecommendMoneyActivity_v6) getLocalActivityManager().getActivity("Tabs01");
                    if (recommendActivity != null) {
                        recommendActivity.getPhoneContacts(data);
                    }
                    break;
                case 1:
                    recommendActivity = (RecommendMoneyActivity_v6) getLocalActivityManager().getActivity("Tabs02");
                    if (recommendActivity != null) {
                        recommendActivity.getPhoneContacts(data);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onClick(View v) {
        // Only the all_house label selects page 1; local_house and any other view fall to page 0.
        int tag = 0;
        switch (v.getId()) {
            case R.id.all_house:
                tag = 1;
                break;
            default:
                tag = 0;
                break;
        }
        onPageChanged(tag);
    }

    /**
     * Serves the two prebuilt views from mViews instead of creating pages; removing a view from
     * the container keeps it in the list, so it can be attached again later.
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

        /**
         * The modulo keeps any position inside the titles array, e.g. position 3 gives 3 % 2 = 1,
         * the second title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position % titles.length];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Resets both tab colours, highlights the chosen tab, sets the left or right tab background
     * and the top image, then records the index and moves the pager; an index other than 0 or 1
     * only resets the colours and still moves the pager.
     */
    private void onPageChanged(int pageIndex) {
        resetTextView();
        switch (pageIndex) {
            case 0:
                mTabText1.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabLy.setBackgroundResource(R.drawable.icon_tab_left);
                topImage.setImageResource(R.drawable.recommend_top_iamge);
                break;
            case 1:
                mTabText2.setTextColor(getResources().getColor(R.color.button_normal_orange));
                tabLy.setBackgroundResource(R.drawable.icon_tab_right);
                if (hidePicTypeSHow == 0) {
                    topImage.setImageResource(R.drawable.recommend_top_iamge2);
                } else {
                    topImage.setImageResource(R.drawable.recommend_top_iamge3);
                }
                break;
            default:
                break;
        }
        preIndex = pageIndex;
        // For a tab click this moves the pager; for a swipe the pager is already on this page.
        mViewPager.setCurrentItem(preIndex);
    }

    private void onPageScolled(float arg1) {

    }


    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaves the static reference alone if another instance has replaced it.
        if (instat == this) {
            instat = null;
        }
        super.onDestroy();
    }

    public void GoRecommendTwCustomer(View view) {
    }


}
