/*
 * Shows a caller-supplied layout full screen over a dim background and dismisses on any tap on the
 * all_ly layout or the cancel image. Both views share one listener that ignores which view was
 * tapped. The layout must contain all_ly as a LinearLayout and cancel as an ImageView, or the
 * casts or listener calls here fail.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 全屏提示弹出框，点击任意处关闭
 */
@SuppressWarnings("deprecation")
public class GoldWithDrawalTipsPopWin_v4 extends PopupWindow {
    /**
     * These public fields let the caller reach the inflated views after construction.
     */
    public View mMenuView;
    private Context context;
    public LinearLayout layout;
    public TextView vercodeTV;
    public ImageView cancel;

    public GoldWithDrawalTipsPopWin_v4(Context context, int layoutId) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layoutId, null);
        layout = (LinearLayout) mMenuView.findViewById(R.id.all_ly);
        layout.setOnClickListener(onClickListener);

        cancel = (ImageView)mMenuView.findViewById(R.id.cancel);
        cancel.setOnClickListener(onClickListener);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体外部不可点击
        this.setOutsideTouchable(false);
        // Focusable lets the back key close the popup as well.
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Its field initializer runs before the constructor body, so it is set when the two views are
     * wired to it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
}
