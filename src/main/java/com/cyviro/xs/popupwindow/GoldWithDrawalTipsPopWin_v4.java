/*
 * Shows a full-screen tips layout that closes, with no callback, when its all_ly area or its
 * cancel image is tapped.
 */
package com.cyviro.xs.popupwindow;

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

public class GoldWithDrawalTipsPopWin_v4 extends PopupWindow {
    private Context context;
    public View mMenuView;
    public TextView vercodeTV;
    public LinearLayout layout;

    //点击取消
    public ImageView cancel;


    public GoldWithDrawalTipsPopWin_v4(Context context, int layoutID) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layoutID, null);
        layout = (LinearLayout) mMenuView.findViewById(R.id.all_ly);
        // The all_ly layout takes clicks too, so tapping it closes the window just as cancel does.
        layout.setOnClickListener(onClickListener);


        cancel = (ImageView) mMenuView.findViewById(R.id.cancel);
        cancel.setOnClickListener(onClickListener);


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches are ignored; the window closes through the two click targets or the back
        // key.
        this.setOutsideTouchable(false);
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }


    /**
     * Shared by both click targets; it dismisses whichever one was tapped, without checking the
     * id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

}
