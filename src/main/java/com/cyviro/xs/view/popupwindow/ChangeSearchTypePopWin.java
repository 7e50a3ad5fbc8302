/*
 * Small drop-down popup offering two search types. Choosing one reports a numeric type to the
 * callback and closes the popup. New house maps to 0 and second-hand house to 1, so the code
 * receiving enter must use the same numbering. The popup sizes to its content, has a transparent
 * background, and closes on outside touches.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 修改搜索类型
 */
public class ChangeSearchTypePopWin extends PopupWindow {
    private Context context;
    public EditText editContent;
    private String tel;

    public View mMenuView;

    TextView newHouseTextView;
    TextView secondHouseTextView;

    /**
     * May be null; each click checks it before calling.
     */
    private ChangeSearchTypeCallback callback;

    public ChangeSearchTypePopWin(Context context, ChangeSearchTypeCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.change_search_type_pop, null);

        newHouseTextView = (TextView) mMenuView.findViewById(R.id.new_house);
        newHouseTextView.setOnClickListener(itemsOnClick);

        secondHouseTextView = (TextView) mMenuView.findViewById(R.id.second_hand_house);
        secondHouseTextView.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        // Wrap content keeps the popup at the size of its two options rather than covering the
        // screen.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap elsewhere or the back key close the
        // popup.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_pull_down_up);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        // Adjust-resize lets the window resize when the soft keyboard appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.new_house:
                    if (callback != null) {
                        callback.enter(0);
                    }
                    // Dismiss runs after the callback, whether or not a callback was supplied.
                    dismiss();
                    break;
                case R.id.second_hand_house:
                    if (callback != null) {
                        callback.enter(1);
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public interface ChangeSearchTypeCallback {
        /**
         * type is 0 for new house and 1 for second-hand house.
         */
        void enter(int type);
    }
}
