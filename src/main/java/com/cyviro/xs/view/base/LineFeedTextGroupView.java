package com.cyviro.xs.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one change of an edit history: the value before, struck through, and under it the value
 * after. Long values wrap onto further lines.
 */
public class LineFeedTextGroupView extends LinearLayout {

    public LineFeedTextGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LineFeedTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces what the view shows. An empty before value (a field filled for the first time)
     * shows only the after value.
     */
    public void addStringsData(String afterContent, String beforeContent) {
        removeAllViews();
        if (beforeContent != null && beforeContent.length() > 0) {
            TextView before = newLine(beforeContent);
            before.setTextColor(Color.GRAY);
            before.setPaintFlags(before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            addView(before);
        }
        TextView after = newLine(afterContent == null ? "" : afterContent);
        after.setTextColor(Color.DKGRAY);
        addView(after);
    }

    private TextView newLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setText(text);
        return textView;
    }
}
