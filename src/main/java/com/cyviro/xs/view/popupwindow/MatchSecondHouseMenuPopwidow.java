/*
 * A half-screen-wide drop-down that lets the user pick one of four seller-type filters: all,
 * company, cooperation or personal. The constructor colours every label c6, then turns the label
 * matching selectedType orange. Tapping a row passes a numeric code and that row's label text to
 * the callback, then closes the popup. The codes are 0 all, 1 company, 2 cooperation and 3
 * personal, and both the highlight switch and the click handler use this mapping. The cooperation
 * row is hidden when the stored agent's sellerTypeV2 is "C" or "c"; setCoorperationLayoutVisible
 * can change that afterwards.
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

/**  
 * 匹配页面 选择下拉栏
 */
public class MatchSecondHouseMenuPopwidow extends PopupWindow 
{
	/**
	 * May be null; the click handler then skips the callback but still dismisses the popup.
	 */
	private MenuCallBack menuCallBack;
	private View mMenuView;
	private LinearLayout allLayout,personalLayout,companyLayout,cooperationLayout;
	private TextView allTv, personalTv, companyTv, cooperationTv;

	public interface MenuCallBack
	{
		/**
		 * parentPosition is the filter code (0 all, 1 company, 2 cooperation, 3 personal), not the
		 * row's position in the layout; content is the label text as currently shown.
		 */
		void enter(int parentPosition,String content);
	}

	public MatchSecondHouseMenuPopwidow(Context context,int selectedType,MenuCallBack menuCallBack)
	{
		super(context);
		this.menuCallBack = menuCallBack;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//初始化view
		mMenuView = inflater.inflate(R.layout.match_second_house_menu_pop,null);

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
		// All four labels are reset to c6 first, so at most one label is orange after the switch
		// below.
		allTv.setTextColor(context.getResources().getColor(R.color.c6));
		personalTv.setTextColor(context.getResources().getColor(R.color.c6));
		companyTv.setTextColor(context.getResources().getColor(R.color.c6));
		cooperationTv.setTextColor(context.getResources().getColor(R.color.c6));
		String sellertype = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		// Only the single letters C and c hide the row; any other value, including an empty
		// string, leaves it visible.
		if(sellertype.equals("C")||sellertype.equals("c")){//是合作经纪人
			cooperationLayout.setVisibility(View.GONE);
		}else{
			cooperationLayout.setVisibility(View.VISIBLE);
		}

		// The codes do not follow the layout order: 1 marks company and 3 marks personal. Any
		// value outside 0–3, for example 5, highlights no label.
		switch (selectedType) {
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
		this.setWidth(CommonUtil.ScreenHelper.screenWidth()/2);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_pull_down_up);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Maps the tapped row's id to its filter code, for example the personal row sends 3. Each case
	 * calls the callback before dismiss(); ids that match no row do nothing.
	 */
	View.OnClickListener onClickListener  = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.all_type_ly:
				if (menuCallBack != null){
					menuCallBack.enter(0,allTv.getText().toString());
				}
				dismiss();
				break;
			case R.id.personal_ly:
				if (menuCallBack != null){
					menuCallBack.enter(3,personalTv.getText().toString());
				}
				dismiss();
				break;
			case R.id.company_ly:
				if (menuCallBack != null){
					menuCallBack.enter(1,companyTv.getText().toString());
				}
				dismiss();
				break;
			case R.id.cooperation_ly:
				if (menuCallBack != null){
					menuCallBack.enter(2,cooperationTv.getText().toString());
				}
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Overrides the constructor's agent-type rule. GONE removes the row from the layout, so the
	 * menu shrinks instead of leaving a blank gap.
	 */
	public void setCoorperationLayoutVisible(boolean isVisible){
		if (isVisible)
			cooperationLayout.setVisibility(View.VISIBLE);
		else
			cooperationLayout.setVisibility(View.GONE);
	}
}
