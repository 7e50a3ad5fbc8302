/*
 * Full-screen filter popup with four customer categories; each row and the backdrop are routed to
 * the caller's listener. A check image per row marks the current condition: an empty string marks
 * all, "1" important, "2" normal and "3" gone, and any other value, null included, marks none. The
 * constructor only makes the matching image visible. setFilterChecked first hides all four and
 * then shows one, so it can be called again whenever the selection changes.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cyviro.xs.activity.R;

public class CustomersFilterDlg_v4 extends PopupWindow {

	private String condition;
	private Context context;
	public ImageView importantImage;
	public ImageView normalImage;
	public ImageView goneImage;
	public ImageView allImage;
	public View mMenuView;
	private AQuery aq;

	/**
	 * The constructor does not hide the other images, so before any setFilterChecked call their
	 * visibility is whatever the inflated layout gives them.
	 */
	public CustomersFilterDlg_v4(Context context, View.OnClickListener itemsOnClick,String condition) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.customers_filter_v4, null);
		aq = new AQuery(context);
		
		//所有客户
		RelativeLayout AllLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_all);
		AllLayout.setOnClickListener(itemsOnClick);
		
		//重要客户
		RelativeLayout ImpartantLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_important);
		ImpartantLayout.setOnClickListener(itemsOnClick);
		
		//一般客户
		RelativeLayout NarmaLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_normal);
		NarmaLayout.setOnClickListener(itemsOnClick);
		
		//流失客户
		RelativeLayout GoneLayout = (RelativeLayout) mMenuView.findViewById(R.id.filter_gone);
		GoneLayout.setOnClickListener(itemsOnClick);
		
		//透明区域
		LinearLayout layout = (LinearLayout) mMenuView.findViewById(R.id.outside_layout);
		// The backdrop goes to the same listener as the rows, so closing on an outside tap is left
		// to the caller.
		layout.setOnClickListener(itemsOnClick);
		
		importantImage =(ImageView) mMenuView.findViewById(R.id.filter_important_image);
		normalImage =(ImageView) mMenuView.findViewById(R.id.filter_normal_image);
		goneImage =(ImageView) mMenuView.findViewById(R.id.filter_gone_image);
		allImage =(ImageView) mMenuView.findViewById(R.id.filter_all_image);
		
		// equals is called on the literal, so a null condition falls through every branch without
		// throwing.
		if("".equals(condition)){
			allImage.setVisibility(View.VISIBLE);
		}else if ("1".equals(condition)){
			importantImage.setVisibility(View.VISIBLE);
		}else if ("2".equals(condition)) {
			normalImage.setVisibility(View.VISIBLE);
		}else if ("3".equals(condition)) {
			goneImage.setVisibility(View.VISIBLE);
		}

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setOutsideTouchable(true);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	/**
	 * For example, after the constructor marked "1", setFilterChecked("3") hides all four images
	 * and shows only goneImage; an unknown value leaves all four hidden.
	 */
	public void setFilterChecked(String selection) {
		
		allImage.setVisibility(View.GONE);
		importantImage.setVisibility(View.GONE);
		normalImage.setVisibility(View.GONE);
		goneImage.setVisibility(View.GONE);

		if("".equals(selection)){
			allImage.setVisibility(View.VISIBLE);
		}else if ("1".equals(selection)) {
			importantImage.setVisibility(View.VISIBLE);
		}else if ("2".equals(selection)) {
			normalImage.setVisibility(View.VISIBLE);
		}else if ("3".equals(selection)) {
			goneImage.setVisibility(View.VISIBLE);
		}
	}
}
