/*
 * Shows a small pop-up holding like and comment buttons plus a text field, sized to its own
 * content. Both buttons forward to the caller's listener, and getSearchContent returns what has
 * been typed into the field.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

public class CommentAndLikePop extends PopupWindow {

    private Context context;
    public View mMenuView;
    public EditText editContent;

    public CommentAndLikePop(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.comment_like_pop, null);
        RelativeLayout like_btn = (RelativeLayout) mMenuView.findViewById(R.id.like);
        like_btn.setOnClickListener(itemsOnClick);
        RelativeLayout comment_btn = (RelativeLayout) mMenuView.findViewById(R.id.comment);
        comment_btn.setOnClickListener(itemsOnClick);
        editContent = (EditText) mMenuView.findViewById(R.id.edit_content);
        // Measuring with UNSPECIFIED on both axes lets the layout take its natural size. That size
        // then becomes the window's width and height instead of a full-screen width.
        mMenuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));// 调用measure函数，自己决宽高
        int popupWidth = mMenuView.getMeasuredWidth();// 弹窗宽
        int popupHeight = mMenuView.getMeasuredHeight();// 弹窗高

        this.setContentView(mMenuView);
        this.setWidth(popupWidth);
        this.setHeight(popupHeight);
        this.setOutsideTouchable(true);
        // Focusable so the text field can take keyboard input.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.searchWindowAnimation);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        // Resize mode lets the window adjust when the soft keyboard opens for the text field.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns the field's current text; an empty field gives an empty string.
     */
    public String getSearchContent() {
        return editContent.getText().toString();
    }

}
