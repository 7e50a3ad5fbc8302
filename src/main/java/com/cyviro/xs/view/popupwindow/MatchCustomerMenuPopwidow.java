/*
 * Shows a customer-type filter menu with four options (all, personal, company, cooperation) and
 * reports the chosen one to a MenuCallBack. The constructor greys all four labels, then marks the
 * current option orange using numeric codes 0 all, 1 company, 2 cooperation, 3 personal. These are
 * the same codes enter() sends back, so a caller can feed a received code in as currentPosition to
 * highlight that option next time. The cooperation row is hidden for agents whose sellerTypeV2 is
 * "C" in either case, and setCooperationLayoutVisible can override that afterwards. Every tap
 * closes the popup.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.CommonUtil;

public class MatchCustomerMenuPopwidow extends PopupWindow {

    /**
     * May be null; a tap then only dismisses the popup.
     */
    private MenuCallBack menuCallBack;

    private View mMenuView;
    
    private LinearLayout allLayout;
    private LinearLayout personalLayout;
    private LinearLayout companyLayout;
    private LinearLayout cooperationLayout;
    
    private TextView allTv;
    private TextView personalTv;
    private TextView companyTv;
    private TextView cooperationTv;
    
    
    /**
     * currentPosition must use the codes enter() produces. A value outside 0 to 3 leaves every
     * label grey, with nothing highlighted.
     */
    public MatchCustomerMenuPopwidow(Context context, int currentPosition, MenuCallBack callBack) {
        super(context);
        this.menuCallBack = callBack;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.match_customer_menu_pop, null);
        
        allLayout = (LinearLayout) mMenuView.findViewById(R.id.all_type_ly);
        personalLayout = (LinearLayout) mMenuView.findViewById(R.id.personal_ly);
        companyLayout = (LinearLayout) mMenuView.findViewById(R.id.company_ly);
        cooperationLayout = (LinearLayout) mMenuView.findViewById(R.id.cooperation_ly);
        
        allLayout.setOnClickListener(onClickListener);
        personalLayout.setOnClickListener(onClickListener);
        companyLayout.setOnClickListener(onClickListener);
        cooperationLayout.setOnClickListener(onClickListener);
        
        allTv = (TextView) mMenuView.findViewById(R.id.all_type_tv);
        personalTv = (TextView) mMenuView.findViewById(R.id.personal_tv);
        companyTv = (TextView) mMenuView.findViewById(R.id.company_tv);
        cooperationTv = (TextView) mMenuView.findViewById(R.id.cooperation_tv);
        
        // Resetting all four labels to c6 first ensures that at most one label ends up orange
        // after the switch below.
        allTv.setTextColor(context.getResources().getColor(R.color.c6));
        personalTv.setTextColor(context.getResources().getColor(R.color.c6));
        companyTv.setTextColor(context.getResources().getColor(R.color.c6));
        cooperationTv.setTextColor(context.getResources().getColor(R.color.c6));
        // getAgent() and its sellerTypeV2 must be non-null here, since equals is called on the
        // result. "C" and "c" hide the cooperation row, and any other value shows it.
        String vipType = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
        if (vipType.equals("C") || vipType.equals("c")) {
            cooperationLayout.setVisibility(View.GONE);
        }else{
            cooperationLayout.setVisibility(View.VISIBLE);
        }
        // Example: currentPosition 2 colours the cooperation label orange even when the row was
        // just hidden for a "C" agent, so no visible option appears selected.
        switch (currentPosition) {
        case 0:
            allTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
            break;
        case 1:
            companyTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
            break;
        case 2:
            cooperationTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
            break;
        case 3:
            personalTv.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
            break;
        default:
            break;
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        
        // 设置弹出窗体的宽
        this.setWidth((int)(CommonUtil.ScreenHelper.screenWidth() / 2));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_pull_down_up);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        
        
        
    }
    
    /**
     * Each branch sends the option's code together with its label text as currently displayed,
     * then dismisses. The callback runs while the popup is still showing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.all_type_ly:
                if (menuCallBack != null) {
                    menuCallBack.enter(0, allTv.getText().toString());
                }
                dismiss();
                break;
            case R.id.personal_ly:
                if (menuCallBack != null) {
                    menuCallBack.enter(3, personalTv.getText().toString());
                }
                dismiss();
                break;
            case R.id.company_ly:
                if (menuCallBack != null) {
                    menuCallBack.enter(1, companyTv.getText().toString());
                }
                dismiss();
                break;
            case R.id.cooperation_ly:
                if (menuCallBack != null) {
                    menuCallBack.enter(2, cooperationTv.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * typeName is read from the tapped option's TextView at click time, so it follows whatever
     * text the layout shows.
     */
    public interface MenuCallBack{
        public void enter(int currentPosition, String typeName);
    }
    
    /**
     * Overrides the sellerTypeV2-based choice made in the constructor. It changes only the row's
     * visibility, not label colours or the codes sent by clicks.
     */
    public void setCooperationLayoutVisible(boolean visible){
        cooperationLayout.setVisibility(visible ?  View.VISIBLE : View.GONE);
    }
}
