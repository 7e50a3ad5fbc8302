/*
 * Builds a half-screen-wide drop-down action menu for a customer record. The constructor finds
 * eleven menu rows and attaches one shared listener to them. It hides every row, then shows a set
 * chosen by flag, and for flag 2 also by status. On a tap, the listener maps the row id to one
 * MenuCallBack method, then closes the menu. showAutoMatchLayout can show or hide the match row
 * after the menu is built. Because each case only ever shows rows, hiding every row first matters:
 * without it, rows the layout makes visible would stay on screen for every flag.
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

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.CommonUtil;

public class CustomerDetailMenuPopwidow extends PopupWindow {

	private View mMenuView;
	private MenuCallBack menuCallBack;
	private LinearLayout saveBtn;
	private LinearLayout publishBtn;
	private LinearLayout AutoMatchBtn;
	private LinearLayout editBtn;
	private LinearLayout addFollowBtn;
	private LinearLayout logoutBtn;
	private LinearLayout shareBtn;
	private LinearLayout recommendBtn;
	private LinearLayout putawayBtn;
	private LinearLayout oneKeyPublishBtn;
	private LinearLayout showEditHistoryBtn;
	private LinearLayout showFollowBtn;

	@SuppressWarnings("deprecation")
	public CustomerDetailMenuPopwidow(Context context, int flag, String status,
			MenuCallBack callback) {
		super(context);
		this.menuCallBack = callback;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.customer_detail_menu_pop, null);
		saveBtn = (LinearLayout) mMenuView
				.findViewById(R.id.save_as_company_customer);
		publishBtn = (LinearLayout) mMenuView
				.findViewById(R.id.publish_coorperation);
		AutoMatchBtn = (LinearLayout) mMenuView.findViewById(R.id.match);
		editBtn = (LinearLayout) mMenuView.findViewById(R.id.edit);
		addFollowBtn = (LinearLayout) mMenuView.findViewById(R.id.add_follow);
		logoutBtn = (LinearLayout) mMenuView.findViewById(R.id.logout);
		shareBtn = (LinearLayout) mMenuView.findViewById(R.id.share_btn);
		recommendBtn = (LinearLayout) mMenuView.findViewById(R.id.recommend_btn);
		putawayBtn = (LinearLayout) mMenuView.findViewById(R.id.putaway_btn);
		showEditHistoryBtn = (LinearLayout) mMenuView.findViewById(R.id.show_edit_history);
		showFollowBtn = (LinearLayout) mMenuView.findViewById(R.id.show_follow);
		saveBtn.setOnClickListener(onClickListener);
		publishBtn.setOnClickListener(onClickListener);
		AutoMatchBtn.setOnClickListener(onClickListener);
		editBtn.setOnClickListener(onClickListener);
		addFollowBtn.setOnClickListener(onClickListener);
		logoutBtn.setOnClickListener(onClickListener);
		shareBtn.setOnClickListener(onClickListener);
		recommendBtn.setOnClickListener(onClickListener);
		putawayBtn.setOnClickListener(onClickListener);
		showEditHistoryBtn.setOnClickListener(onClickListener);
		showFollowBtn.setOnClickListener(onClickListener);
		
		// Every row starts hidden, so each case below only lists what it shows. A flag outside 0
		// to 3 leaves the menu with no visible rows.
		saveBtn.setVisibility(View.GONE);
		publishBtn.setVisibility(View.GONE);
		AutoMatchBtn.setVisibility(View.GONE);
		editBtn.setVisibility(View.GONE);
		addFollowBtn.setVisibility(View.GONE);
		logoutBtn.setVisibility(View.GONE);
		shareBtn.setVisibility(View.GONE);
		recommendBtn.setVisibility(View.GONE);
		putawayBtn.setVisibility(View.GONE);
		showEditHistoryBtn.setVisibility(View.GONE);
		showFollowBtn.setVisibility(View.GONE);		
		String sellerTpye = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		// Example: flag 1 shows four rows: add follow, show follow, recommend and edit history.
		// Flag 3 shows only the share row.
		switch (flag) {
		case 0:// 合作客源
			saveBtn.setVisibility(View.VISIBLE);
			editBtn.setVisibility(View.VISIBLE);
			addFollowBtn.setVisibility(View.VISIBLE);
			showFollowBtn.setVisibility(View.VISIBLE);
			recommendBtn.setVisibility(View.VISIBLE);
			showEditHistoryBtn.setVisibility(View.VISIBLE);
			break;
		case 1:// 他人确定客源
			addFollowBtn.setVisibility(View.VISIBLE);
			showFollowBtn.setVisibility(View.VISIBLE);
			recommendBtn.setVisibility(View.VISIBLE);
			showEditHistoryBtn.setVisibility(View.VISIBLE);
			break;
		case 2:// 本公司自己客源
				editBtn.setVisibility(View.VISIBLE);
				addFollowBtn.setVisibility(View.VISIBLE);
				showFollowBtn.setVisibility(View.VISIBLE);
				recommendBtn.setVisibility(View.VISIBLE);
				// status is read only when flag is 2, and there a null status throws
				// NullPointerException. A status of "0" shows putaway and hides logout. Any other
				// value, such as "1", does the reverse, so exactly one of the two is visible.
				if (status.equals("0")) {
					putawayBtn.setVisibility(View.VISIBLE);
					logoutBtn.setVisibility(View.GONE);
				}else{
					putawayBtn.setVisibility(View.GONE);
					logoutBtn.setVisibility(View.VISIBLE);
				}
				showEditHistoryBtn.setVisibility(View.VISIBLE);
			break;
		case 3://个人客源
			shareBtn.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(CommonUtil.ScreenHelper.screenWidth() / 2);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_pull_down_up);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * This field initializer runs after super(context) and before the rest of the constructor
	 * body, so the listener already exists when the constructor registers it, even though it is
	 * declared lower in the file.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each handled id calls its callback only if one was given and then dismisses. Ids not
			// listed are ignored and leave the menu open.
			switch (v.getId()) {
			case R.id.one_key_publish:
				if (menuCallBack != null) {
					menuCallBack.oneKeyPublish();
				}
				dismiss();
				break;
			case R.id.save_as_company_customer:
				if (menuCallBack != null) {
					menuCallBack.savaAsCompanyCustomer();
				}
				dismiss();
				break;
			case R.id.share_btn:
				if (menuCallBack != null) {
					menuCallBack.share();
				}
				dismiss();
				break;
			case R.id.publish_coorperation:
				if (menuCallBack != null) {
					menuCallBack.publishCoorperation();
				}
				dismiss();
				break;
			case R.id.match:
				if (menuCallBack != null) {
					menuCallBack.math();
				}
				dismiss();
				break;
			case R.id.edit:
				if (menuCallBack != null) {
					menuCallBack.edit();
				}
				dismiss();
				break;
			case R.id.add_follow:
				if (menuCallBack != null) {
					menuCallBack.addFollow();
				}
				dismiss();
				break;
			case R.id.logout:
				if (menuCallBack != null) {
					menuCallBack.logout();
				}
				dismiss();
				break;
			case R.id.recommend_btn:
				if (menuCallBack != null) {
					menuCallBack.recommendHouse();
				}
				dismiss();
				break;
			case R.id.putaway_btn:
				if (menuCallBack != null) {
					menuCallBack.putaway();
				}
				dismiss();
				break;
			case R.id.show_edit_history:
				if (menuCallBack != null) {
					menuCallBack.showEditHistory();
				}
				dismiss();
				break;
			case R.id.show_follow:
				if (menuCallBack != null) {
					menuCallBack.showFollow();
				}
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The match row is hidden after construction for every flag, so calling this with true is the
	 * only way to show it. It can be called while the menu is open or before it is shown.
	 */
	public void showAutoMatchLayout(boolean flag) {
		if (flag) {
			AutoMatchBtn.setVisibility(View.VISIBLE);
		} else {
			AutoMatchBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * For one tap, the implementer gets one call, made before the menu closes, and only for rows
	 * made visible.
	 */
	public interface MenuCallBack {
		void savaAsCompanyCustomer();

		void publishCoorperation();

		void edit();

		void math();

		void addFollow();

		void logout();

		void share();

		void recommendHouse();

		void putaway();

		void oneKeyPublish();
		
		void showFollow();
		
		void showEditHistory();
	}

}
