/*
 * Builds a full-width popup from the save_image_dialog_with_button layout with a save button and a
 * cancel button. Cancel dismisses the popup directly. Save goes to the caller's listener, which
 * does the saving and decides whether to dismiss. The window is only configured here, and the
 * caller shows it.
 */
package com.cyviro.xs.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class SaveImagePopwindow extends PopupWindow {

    public Button save_tv;
    public Button cancel_tv;
    public View mMenuView;

    public SaveImagePopwindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.save_image_dialog_with_button, null);
        save_tv = (Button) mMenuView.findViewById(R.id.call_save);
        cancel_tv = (Button) mMenuView.findViewById(R.id.call_cancel);
        //取消按钮
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        //设置按钮监听
        save_tv.setOnClickListener(itemsOnClick);
        /* 设置弹出窗口的宽 */
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /* 设置弹出窗口的高 */
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 设置弹出窗口可点击 */
        this.setFocusable(true);
        /* 设置弹出窗口动画 */
        this.setAnimationStyle(android.R.style.Animation_Toast);
        /* 设置弹出窗口的背景(透明)*/
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        /* 添加弹出窗口的布局 */
        this.setContentView(mMenuView);
    }

}
