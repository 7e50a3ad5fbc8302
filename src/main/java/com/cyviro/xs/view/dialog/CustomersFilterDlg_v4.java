/*
 * Full-screen PopupWindow listing four filter rows (all, important, normal, gone), with a check
 * image marking the current condition. Clicks on every row and on outside_layout go to the one
 * listener passed in, which tells them apart by view id. No click handler in this class dismisses
 * the window. The constructor marks the initial condition, and setFilterChecked moves the mark
 * later without rebuilding the popup.
 */
package com.cyviro.xs.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

public class CustomersFilterDlg_v4 extends PopupWindow {

    private Context context;

    public View mMenuView;

    public ImageView allImage;
    public ImageView importantImage;
    public ImageView normalImage;
    public ImageView goneImage;

    private String condition;

    /**
     * @param context  上下文
     * @param listener 监听事件
     * @param condition 筛选状态
     */
    public CustomersFilterDlg_v4(Context context, View.OnClickListener listener, String condition) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.customers_filter_v4, null);

        RelativeLayout allLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_all);
        allLayout.setOnClickListener(listener);
        RelativeLayout importantLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_important);
        importantLayout.setOnClickListener(listener);
        RelativeLayout normalLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_normal);
        normalLayout.setOnClickListener(listener);
        RelativeLayout goneLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_gone);
        goneLayout.setOnClickListener(listener);

        // outside_layout gets the same listener as the rows, so taps on it reach the caller along
        // with the filter choices.
        LinearLayout displayLayout = (LinearLayout) mMenuView.findViewById(R.id.outside_layout);
        displayLayout.setOnClickListener(listener);

        importantImage = (ImageView) mMenuView.findViewById(R.id.filter_important_image);
        normalImage = (ImageView) mMenuView.findViewById(R.id.filter_normal_image);
        goneImage = (ImageView) mMenuView.findViewById(R.id.filter_gone_image);
        allImage = (ImageView) mMenuView.findViewById(R.id.filter_all_image);
        // The empty string maps to the all row and "1", "2", "3" to the other three. Any other
        // value, null included, leaves every image as inflated, because String.equals on a literal
        // is false for null.
        if ("".equals(condition)) {
            allImage.setVisibility(View.VISIBLE);
        } else if ("1".equals(condition)) {
            importantImage.setVisibility(View.VISIBLE);
        } else if ("2".equals(condition)) {
            normalImage.setVisibility(View.VISIBLE);
        } else if ("3".equals(condition)) {
            goneImage.setVisibility(View.VISIBLE);
        }

        this.setContentView(mMenuView);
        // MATCH_PARENT in both directions makes the popup cover the area it is shown in. The
        // ColorDrawable 0xb0000000 is ARGB black with alpha 0xb0 (176 of 255), giving a dim
        // translucent backdrop.
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_face_in_out_anim);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

    /**
     * All four images are hidden first and then the one for condition is shown, so exactly one
     * stays visible for "", "1", "2" or "3" and none for any other value. The constructor only
     * ever sets one image visible and never hides any.
     */
    public void setFilterChecked(String condition) {
        allImage.setVisibility(View.GONE);
        importantImage.setVisibility(View.GONE);
        normalImage.setVisibility(View.GONE);
        goneImage.setVisibility(View.GONE);
        if ("".equals(condition)) {
            allImage.setVisibility(View.VISIBLE);
        } else if ("1".equals(condition)) {
            importantImage.setVisibility(View.VISIBLE);
        } else if ("2".equals(condition)) {
            normalImage.setVisibility(View.VISIBLE);
        } else if ("3".equals(condition)) {
            goneImage.setVisibility(View.VISIBLE);
        }
    }
}
