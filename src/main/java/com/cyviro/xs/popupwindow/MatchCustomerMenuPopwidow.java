/*
 * Builds a pop-up list of four customer-scope choices (all, company, cooperation, personal) that
 * highlights the current one and reports the picked one. The constructor paints every label in the
 * normal colour, then hides or shows the cooperation row based on the agent's seller type. It then
 * recolours the label matching current. A tap sends the row's index and label text to
 * MenuCallBack.enter and dismisses the window; the indices are the same ones current takes, so a
 * caller can pass the returned index back in next time.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.CommonUtil;

/**
 * 匹配客户菜单
 */
public class MatchCustomerMenuPopwidow extends PopupWindow {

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
	 * current follows the same numbering as the click handler: 0 all, 1 company, 2 cooperation, 3
	 * personal; any other value highlights nothing. Personal is 3 even though its row is looked up
	 * second.
	 */
	public MatchCustomerMenuPopwidow(Context context, int current,MenuCallBack callback) {
		super(context);
		this.menuCallBack = callback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		// All four labels are reset to the normal colour first so that only the current one ends
		// up orange.
		allTv.setTextColor(context.getResources().getColor(R.color.c6));
		personalTv.setTextColor(context.getResources().getColor(R.color.c6));
		companyTv.setTextColor(context.getResources().getColor(R.color.c6));
		cooperationTv.setTextColor(context.getResources().getColor(R.color.c6));

		String sellerTypeV2 = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		// Seller type "C" in either case hides the cooperation row; any other value shows it.
		if(sellerTypeV2.equals("C") || sellerTypeV2.equals("c")){
			cooperationLayout.setVisibility(View.GONE);
		}else{
			cooperationLayout.setVisibility(View.VISIBLE);
		}


		// 高亮当前选中项
		switch (current) {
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
		
		

		setContentView(mMenuView);
		// 设置弹出窗体的宽和高
		setWidth(CommonUtil.ScreenHelper.screenWidth()/2);
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		setAnimationStyle(R.style.pop_pull_down_up);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);
	}

	/**
	 * A null callback still dismisses the menu; the label text is read at tap time, so it reflects
	 * whatever the layout shows.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.all_type_ly:// 全部
					if(menuCallBack != null){
						menuCallBack.enter(0,allTv.getText().toString());
					}
					dismiss();
					break;
				case R.id.company_ly:
					if(menuCallBack != null){
						menuCallBack.enter(1,companyTv.getText().toString());
					}
					dismiss();
					break;
				case R.id.cooperation_ly:
					if(menuCallBack != null){
						menuCallBack.enter(2,cooperationTv.getText().toString());
					}
					dismiss();
					break;
				case R.id.personal_ly:
					if(menuCallBack != null){
						menuCallBack.enter(3,personalTv.getText().toString());
					}
					dismiss();
					break;
			}
		}
	};

	/**
	 * Overrides the seller-type rule applied in the constructor.
	 */
	public void setCooperationLayoutVisible(boolean visible){
		cooperationLayout.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	/**
	 * Single-method interface, so the caller must implement enter.
	 */
	public static interface MenuCallBack {
		/**
		 * 选择
		 */
		void enter(int position, String str);

	}

}
