/*
 * Shows a half-screen-wide drop-down menu of seller-type filters (all, personal, company,
 * cooperation). It highlights the one matching the current filter and reports the picked option
 * through MenuCallBack before closing. The constructor inflates the layout and wires all four rows
 * to one shared click listener. It then resets every label to the default color and colors the
 * current one orange. Filter codes mean the same in both directions: 0 all, 1 company, 2
 * cooperation, 3 personal. So the int passed to enter can be fed back as filterType next time.
 */
package com.cyviro.xs.popupwindow;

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

public class MatchSecondHouseMenuPopwidow extends PopupWindow{
	private View mMenuView;
	
	private LinearLayout allLayout;
	private LinearLayout personalLayout;
	private LinearLayout companyLayout;
	private LinearLayout cooperationLayout;
	
	private TextView allTv;
	private TextView personalTv;
	private TextView companyTv;
	private TextView cooperationTv;
	
	private MenuCallBack menuCallBack;
	
	/**
	 * Receives the chosen filter code and the visible label text of the tapped row; enter runs
	 * before the popup dismisses.
	 */
	public interface MenuCallBack{
		public void enter(int position,String value);
	}
	
	public MatchSecondHouseMenuPopwidow(Context context,int filterType,MenuCallBack menuCallBack){
		super(context);
		this.menuCallBack = menuCallBack;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        mMenuView = inflater.inflate(R.layout.match_second_house_menu_pop, null);  
        allLayout = (LinearLayout)mMenuView.findViewById(R.id.all_type_ly);
        personalLayout = (LinearLayout)mMenuView.findViewById(R.id.personal_ly);
        companyLayout = (LinearLayout)mMenuView.findViewById(R.id.company_ly);
        cooperationLayout = (LinearLayout)mMenuView.findViewById(R.id.cooperation_ly);
        
        allLayout.setOnClickListener(onClickListener);
        personalLayout.setOnClickListener(onClickListener);
        companyLayout.setOnClickListener(onClickListener);
        cooperationLayout.setOnClickListener(onClickListener);
         
        allTv = (TextView)mMenuView.findViewById(R.id.all_type_tv);
        personalTv = (TextView)mMenuView.findViewById(R.id.personal_tv);
        companyTv = (TextView)mMenuView.findViewById(R.id.company_tv);
        cooperationTv = (TextView)mMenuView.findViewById(R.id.cooperation_tv);
        
        allTv.setTextColor(context.getResources().getColor(R.color.c6));
        personalTv.setTextColor(context.getResources().getColor(R.color.c6));
        companyTv.setTextColor(context.getResources().getColor(R.color.c6));
        cooperationTv.setTextColor(context.getResources().getColor(R.color.c6));
        
        // The cooperation row is hidden when the agent's sellerTypeV2 is C in either case and
        // shown otherwise; setCoorperationLayoutVisible can override this afterwards.
        String sellerTypeV2 = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
        if(sellerTypeV2.equals("C") || sellerTypeV2.equals("c")){
        	cooperationLayout.setVisibility(View.GONE);
        }else{
        	cooperationLayout.setVisibility(View.VISIBLE);
        }
        
        // Only codes 0 to 3 highlight a row; any other filterType leaves all four labels in the
        // default color set just above.
        switch (filterType) {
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
		}
        
        this.setContentView(mMenuView);
        // Width is half the screen width as reported by CommonUtil.ScreenHelper; height follows
        // the content, so hiding the cooperation row makes the popup shorter.
        setWidth(CommonUtil.ScreenHelper.screenWidth()/2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back while it is shown.
        this.setFocusable(true);
        setAnimationStyle(R.style.pop_pull_down_up); 
        // A non-null background is needed for outside touches and back to dismiss the popup on older
        // platform versions.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);  
        this.setBackgroundDrawable(dw);  
        
	}
	
	/**
	 * Forces the cooperation row on or off after construction, whatever the seller type check in
	 * the constructor decided.
	 */
	public void setCoorperationLayoutVisible(boolean flag){
		if(flag){
			cooperationLayout.setVisibility(View.VISIBLE);
		}else{
			cooperationLayout.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * Rows are told apart by view id. Each of the four rows passes its filter code and label to
	 * menuCallBack if one was given, then dismisses. Clicks from any other view are ignored.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.all_type_ly:
				if(menuCallBack != null){
					menuCallBack.enter(0, allTv.getText().toString());
				}
				dismiss();
				break;
			case R.id.personal_ly:
				if(menuCallBack != null){
					menuCallBack.enter(3, personalTv.getText().toString());
				}
				dismiss();
				break;
			case R.id.company_ly:
				if(menuCallBack != null){
					menuCallBack.enter(1, companyTv.getText().toString());
				}
				dismiss();
				break;
	        case R.id.cooperation_ly:
	        	if(menuCallBack != null){
	        		menuCallBack.enter(2, cooperationTv.getText().toString());
				}
	        	dismiss();
				break;
			default:
				break;
			}
		}
	};
	
}
