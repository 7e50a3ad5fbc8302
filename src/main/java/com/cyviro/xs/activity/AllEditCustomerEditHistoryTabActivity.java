/*
 * Shows a customer's edit history as two swipeable pages, one for buy requests and one for rent
 * requests, each page being the window of a child activity run inside this ActivityGroup. onCreate
 * reads the tab titles and the optional "no_title" and "customerId" extras, then init builds the
 * radio-button header, starts both children with the customer id, and selects page 0. Header
 * clicks and page swipes both end in onPageChanged, which recolors the buttons, checks the
 * matching radio button, stores the index and moves the pager. onResume passes the resume on to
 * both children, which it finds by the ids given when they were started.
 */
package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.PagerSlidingTabStrip;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;

import java.util.ArrayList;

/**
 * 客户编辑历史（求购/求租）标签页
 */
public class AllEditCustomerEditHistoryTabActivity extends ActivityGroup implements View.OnClickListener {
    public static AllEditCustomerEditHistoryTabActivity instat;
    private RadioGroup tabRadioGroup;
    private RadioButton buyRadioBtn;
    private RadioButton rentRadioBtn;
    
    private int mScreen1_3;
    private ViewPager mViewPager;
    private MyFragPagerAdapter adapter;

    private int screenWidth;
    private int screenHeigh;
    LinearLayout.LayoutParams lp;
    private PagerSlidingTabStrip tabs;
    private String[] titles;
    private boolean isHide = false;

    private int preIndex = 0;
    /**
     * Evaluated when the instance is constructed, before onCreate, so the shared preference helper
     * and its current city must already exist; a null city throws here.
     */
    private String currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
    

	@BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
	@BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    private	String customerId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_customer_edit_history_viewpage);
        ButterKnife.bind(this);
        // Static reference to the latest created instance; each new instance overwrites it.
        instat = this;
        titles = new String[2];
        titles[0] = getResources().getString(R.string.all_company_customer_tab1);
        titles[1] = getResources().getString(R.string.all_company_customer_tab2);
        // Only the presence of the extra is checked, so even a false value hides the top bar.
        if (getIntent().hasExtra("no_title")) {
            noTitleBar();
        }
        // Must be read before init, because initTabs passes customerId to both child activities;
        // without the extra they receive an empty string.
        if(getIntent().hasExtra("customerId")){
        	customerId = getIntent().getStringExtra("customerId");
        }
        init();
    }

    public void init() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initView();
        initTabs();
        resetTextView();
        // Selects the buy tab at start so the header highlight and the pager agree from the first
        // frame.
        onPageChanged(0);
    }

    public void noTitleBar() {
        topbar.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the rest of the top bar does not
     * shift.
     */
    public void setTitleAndBackButton(String title, boolean isShowBackButton) {
        if (isShowBackButton) {
            topbarGoBackBtn.setVisibility(View.VISIBLE);
        } else {
            topbarGoBackBtn.setVisibility(View.INVISIBLE);
        }
    }
    
    public void goBack(View v) {
        finish();
    }
    
    @Override
    protected void onResume() {
    	// getActivity returns null for an id that was never started; the ids "tab01" and "tab02"
    	// must match those used in initTabs.
    	EditCustomerToBuyHistoryListActivity at1=(EditCustomerToBuyHistoryListActivity)getLocalActivityManager().getActivity("tab01");
    	 if(at1!=null){
    		 at1.onResume();
    	 }
    	 EditCustomerToRentHistoryListActivity at2=(EditCustomerToRentHistoryListActivity)getLocalActivityManager().getActivity("tab02");
    	   if(at2!=null){
    		   at2.onResume();
    	   }
    	
    	super.onResume();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        /**
         * 获取屏幕宽高
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeigh = dm.heightPixels;
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_radio_group);
        buyRadioBtn = (RadioButton) findViewById(R.id.buy_radio_btn);
        rentRadioBtn = (RadioButton) findViewById(R.id.rent_radio_btn);
        buyRadioBtn.setText(getString(R.string.all_company_customer_tab1));
        rentRadioBtn.setText(getString(R.string.all_company_customer_tab2));
        // The page list is created here, so initView must run before initTabs, which fills it.
        mViews = new ArrayList<View>();
        rentRadioBtn.setOnClickListener(this);
        buyRadioBtn.setOnClickListener(this);
    }

    /**
     * 创建两个标签页并设置ViewPager
     */
    private void initTabs() {
    	View rview;
    	View cview;
    	Intent intentUserRefresh=new Intent(this,EditCustomerToBuyHistoryListActivity.class);
    	intentUserRefresh.putExtra("no_title",true);	
    	intentUserRefresh.putExtra("customerId",customerId);
    	// The child's decor view becomes the page content; the local activity manager keeps the
    	// child alive under this id.
    	rview =getLocalActivityManager().startActivity("tab01",intentUserRefresh).getDecorView();
    	Intent intentCompanyRefresh=new Intent(this,EditCustomerToRentHistoryListActivity.class);
    	intentCompanyRefresh.putExtra("no_title",true);	
    	intentCompanyRefresh.putExtra("customerId",customerId);
    	cview =  getLocalActivityManager().startActivity("tab02",intentCompanyRefresh).getDecorView();


        // Insertion order sets the page indices, 0 for buy and 1 for rent, which the cases in
        // onPageChanged and onClick rely on.
        mViews.add(rview);
        mViews.add(cview);

        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int offset = DensityUtil.dip2px(AllEditCustomerEditHistoryTabActivity.this, 20);
            private int one = offset * 2 + mScreen1_3;
            private int currIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through the same path as header clicks, so the highlight follows the
                // visible page.
                onPageChanged(position);
            }
        });
    }
    
    /**
     * 初始化所有字体的颜色
     */
    protected void resetTextView()
    {
        buyRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
        rentRadioBtn.setTextColor(getResources().getColor(R.color.button_normal_orange));
    }

    private ArrayList<View> mViews;
	@Override
	public void onClick(View v) {
        // Defaults to 0, so the buy button and any other clicked view select the first page; only
        // the rent button selects page 1.
        int position = 0;

		int viewId = v.getId();
		switch (viewId) {
        case R.id.rent_radio_btn:
            position = 1;
            break;
		}
        onPageChanged(position);
	}
	/**
	 * Positions other than 0 and 1 leave both buttons in the normal color and check nothing, but
	 * still set preIndex and the pager item.
	 */
	public void onPageChanged(int position){
		 resetTextView();
		  switch (position)
		  {
		  case 0:
		      tabRadioGroup.check(R.id.buy_radio_btn) ;
		      buyRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
		      break;
		  case 1:
			  tabRadioGroup.check(R.id.rent_radio_btn) ;
			  rentRadioBtn.setTextColor(Color.parseColor("#FFFFFF"));
		      break;
		  }
	    preIndex=position;
        mViewPager.setCurrentItem(position);
	}
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {

            // The modulo keeps the index inside the array; with two titles, position 3 gives 3 % 2
            // = 1, the rent title.
            return titles[position % titles.length];
        }

        /**
         * The page view already exists; it is only attached here, and the same object is returned
         * so isViewFromObject can match it by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            return mViews.get(position);
        }

        /**
         * Detaches the view without discarding it, so the child activity's window can be attached
         * again when the page comes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }
    }
    /**
     * Back on key-down finishes the group and its children; false is returned for every key, so
     * the event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		//监控返回键
    	if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {  
			finish(); 
        }  
		return false;
    }

}
