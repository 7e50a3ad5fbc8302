package com.cyviro.xs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that takes the full height of its page, for use inside a scrolling parent; it never
 * scrolls by itself.
 */
public class NoScollWebView extends WebView {

    public NoScollWebView(Context context) {
        super(context);
    }

    public NoScollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
