/*
 * Adds nothing to ScrollView: each constructor passes its arguments straight to the matching
 * ScrollView constructor, so it scrolls exactly as a plain ScrollView.
 */
package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the group-buy detail screen.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
