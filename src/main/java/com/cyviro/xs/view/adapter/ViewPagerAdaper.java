/*
 * Shows ready-built views as ViewPager pages. instantiateItem adds the view at a position to the
 * pager's container and returns that view as the page key. isViewFromObject matches keys by
 * identity, and destroyItem removes the view again.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages that are ready-made views, one per page in list order.
 */
public class ViewPagerAdaper extends PagerAdapter {

    private final ArrayList<View> views;

    public ViewPagerAdaper(Context context, ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView needs the view to have no parent, which destroyItem's removal restores before
        // the view is shown again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
