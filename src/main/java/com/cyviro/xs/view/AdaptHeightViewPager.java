package com.cyviro.xs.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page shown: each page registers its view with
 * setObjectForPosition, and resetHeight(position) sizes the pager to that page.
 */
public class AdaptHeightViewPager extends ViewPager {

    private final Map<Integer, View> pageViews = new HashMap<Integer, View>();

    public AdaptHeightViewPager(Context context) {
        super(context);
    }

    public AdaptHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * Sets the pager's height to that of the page at position; a page not registered leaves it.
     */
    public void resetHeight(int position) {
        View view = pageViews.get(position);
        if (view == null) {
            return;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != view.getMeasuredHeight()) {
            params.height = view.getMeasuredHeight();
            setLayoutParams(params);
        }
    }
}
