/*
 * PopupWindow holding a customer search box prefilled with the previous search text, plus a
 * start-search button, a quit button and an outer area. All three clickable views share the
 * caller's click listener, and key presses in the box go to the caller's key listener. The caller
 * reads the typed text through getSearchContent when it handles those events.
 */
package com.cyviro.xs.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class CustomersSearchDlg_v4 extends PopupWindow {

    private Context context;

    public View mMenuView;

    public EditText editContent;

    /**
     * 客户搜索
     * @param context 上下文
     * @param listener 监听事件
     * @param keyListener 输入框按键监听
     * @param searchContent 搜索内容
     */
    public CustomersSearchDlg_v4(Context context, View.OnClickListener listener,
                              View.OnKeyListener keyListener, String searchContent) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.customers_search_v4, null);
        ImageButton searchStartButton = (ImageButton) mMenuView.findViewById(com.app.baselibrary.R.id.search_button);
        searchStartButton.setOnClickListener(listener);
        editContent = (EditText) mMenuView.findViewById(R.id.search_content);
        editContent.setHintTextColor(Color.GRAY);
        // The prefilled text gets focus with the cursor placed after its last character, so
        // further typing appends to it.
        editContent.setText(searchContent);
        editContent.requestFocus();
        editContent.setSelection(editContent.getText().length());
        editContent.setOnKeyListener(keyListener);
        Button quiteSearchBtn = (Button) mMenuView.findViewById(R.id.quite_search);
        quiteSearchBtn.setOnClickListener(listener);

        LinearLayout displayLayout = (LinearLayout) mMenuView.findViewById(R.id.outside_layout);
        displayLayout.setOnClickListener(listener);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Height wraps the content. setFocusable(true) lets the EditText take keyboard input, and
        // SOFT_INPUT_ADJUST_RESIZE resizes the window when the soft keyboard appears.
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.searchWindowAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Returns the text as typed, untrimmed, so leading or trailing spaces reach the caller.
     */
    public String getSearchContent() {
        return editContent.getText().toString();
    }
}
