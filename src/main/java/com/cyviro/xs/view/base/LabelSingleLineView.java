package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal row of labels kept to one line: labels that would pass the right edge are not shown.
 */
public class LabelSingleLineView extends LinearLayout {

    public LabelSingleLineView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public LabelSingleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int right = getWidth() - getPaddingRight();
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Once one label passes the edge, it and every later one get an empty frame.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (overflow || child.getRight() + lp.rightMargin > right) {
                overflow = true;
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
