package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviro.xs.app.GlobalApplication;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * 引导页. StartActivity opens it while the stored guide version is older than
 * Define.GUIDE_VERSION_CODE. Leaving it records the version (SharePreferenceUtil.setGuideVer), so
 * it shows once per guide version, and then goes on as StartActivity does: to the main screen when
 * logged in, otherwise into the login flow.
 */
public class GuideViewActivity extends BaseQueryActivity {

    private final int[] pages = new int[]{R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private ViewPager viewPager;
    private View enterBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_view);
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        enterBtn = findViewById(R.id.guide_enter);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ((CirclePageIndicator) findViewById(R.id.guide_indicator)).setViewPager(viewPager);
        // The way in shows on the last page only.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enterBtn.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 进入应用: the guide is not shown again for this version.
     */
    public void enterApp(View v) {
        GlobalApplication.sharePreferenceUtil.setGuideVer();
        if (checkIfLogined()) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            callbackNeedLogin();
        }
        finish();
    }
}
