/*
 * An EditText that ignores the parent's height limit and measures to the full height of its text,
 * so it grows instead of scrolling inside itself.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.widget.EditText;

public class NoScollEditText extends EditText {
    public NoScollEditText(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size clear of the mode bits that a MeasureSpec packs into its top.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
