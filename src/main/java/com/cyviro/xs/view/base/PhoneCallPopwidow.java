/*
 * Builds a full-width popup from the pop_callphone layout with two action buttons and a cancel
 * button. Cancel dismisses the popup itself. Both action buttons share the caller's listener,
 * which must tell them apart by view id (call_submit or call_content). The buttons and root view
 * are public, so the caller can change them after construction. The constructor only configures
 * the window; the caller still has to show it.
 */
package com.cyviro.xs.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class PhoneCallPopwidow extends PopupWindow {

	public Button btn_call, btn_paste;
	public Button btn_cancel;
	public View mMenuView;

    public PhoneCallPopwidow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_callphone, null);
        btn_call = (Button) mMenuView.findViewById(R.id.call_submit);
        btn_paste = (Button) mMenuView.findViewById(R.id.call_content);
        btn_cancel = (Button) mMenuView.findViewById(R.id.call_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
		LinearLayout pop_view = (LinearLayout) mMenuView.findViewById(R.id.callphone_bg);
		// Sets the callphone_bg drawable's alpha to 50 on the 0 to 255 scale, so that area is
		// drawn mostly transparent.
		pop_view.getBackground().setAlpha(50);
        //设置按钮监听
        btn_call.setOnClickListener(itemsOnClick);
        btn_paste.setOnClickListener(itemsOnClick);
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
