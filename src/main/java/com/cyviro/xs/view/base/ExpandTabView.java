package com.cyviro.xs.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Row of filter tabs, each opening its own drop-down view under the row. A tap on a tab opens its
 * view (closing another one open) or closes it again.
 */
public class ExpandTabView extends LinearLayout {

    public interface OnResetListener {
        public void onReset();
    }

    private final ArrayList<ToggleButton> tabs = new ArrayList<ToggleButton>();
    private final ArrayList<View> views = new ArrayList<View>();
    private PopupWindow popupWindow;
    private int openIndex = -1;
    private OnResetListener onResetListener;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnResetListener(OnResetListener onResetListener) {
        this.onResetListener = onResetListener;
    }

    /**
     * One tab per text, opening the view at the same index.
     */
    public void setValue(ArrayList<String> texts, ArrayList<View> dropViews) {
        removeAllViews();
        tabs.clear();
        views.clear();
        views.addAll(dropViews);
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            ToggleButton tab = new ToggleButton(getContext());
            tab.setTextOn(texts.get(i));
            tab.setTextOff(texts.get(i));
            tab.setChecked(false);
            tab.setBackgroundColor(Color.WHITE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(index);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
    }

    /**
     * The text of the tab at index.
     */
    public void setTitle(String title, int index) {
        if (index >= 0 && index < tabs.size()) {
            ToggleButton tab = tabs.get(index);
            tab.setTextOn(title);
            tab.setTextOff(title);
            tab.setText(title);
        }
    }

    /**
     * Marks the last tab ("more") with a red dot while some of its options are chosen.
     */
    public void setMoreHasSelPoint(boolean hasSel) {
        if (tabs.isEmpty()) {
            return;
        }
        ToggleButton more = tabs.get(tabs.size() - 1);
        GradientDrawable dot = null;
        if (hasSel) {
            dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            dot.setBounds(0, 0, size, size);
        }
        more.setCompoundDrawables(null, null, dot, null);
    }

    /**
     * Closes the open drop-down, if any. With reset the drop-down was left without choosing, so
     * the reset listener is called to put its choice back. Returns whether one was open.
     */
    public boolean onPressBack(boolean reset) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return false;
        }
        close();
        if (reset && onResetListener != null) {
            onResetListener.onReset();
        }
        return true;
    }

    private void toggle(int index) {
        boolean wasOpen = openIndex == index;
        if (popupWindow != null && popupWindow.isShowing()) {
            close();
        }
        if (!wasOpen) {
            open(index);
        }
    }

    private void open(int index) {
        View view = views.get(index);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        if (view instanceof ViewBaseAction) {
            ((ViewBaseAction) view).show();
        }
        popupWindow.showAsDropDown(this, 0, 0, Gravity.START);
        openIndex = index;
        tabs.get(index).setChecked(true);
    }

    private void close() {
        View view = views.get(openIndex);
        if (view instanceof ViewBaseAction) {
            ((ViewBaseAction) view).hide();
        }
        popupWindow.dismiss();
        tabs.get(openIndex).setChecked(false);
        openIndex = -1;
    }
}
