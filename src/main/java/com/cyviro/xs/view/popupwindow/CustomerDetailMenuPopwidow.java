/*
 * Dropdown action menu for a customer detail screen whose visible entries depend on the customer
 * type passed to the constructor. The width is half the screen width reported by
 * CommonUtil.ScreenHelper, so a 1080-pixel screen gives 540. The constructor binds eleven entries
 * to one shared listener, hides them all, then shows the set for the type. showAutoMatchLayout can
 * later toggle the match entry, which no type shows on its own. Each tap calls the matching
 * MenuCallBack method, if a callback was given, and then dismisses the window.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.CommonUtil;

/**
 * 客户详情菜单弹出框
 * 
 * 
 */
public class CustomerDetailMenuPopwidow extends PopupWindow {
	// 隐藏菜单View
	private View mMenuView;
	// 保存为公司客户
	private LinearLayout saveBtn;
	// 菜单点击事件
	private MenuCallBack menuCallBack;
	// 发布合作
	private LinearLayout publishBtn;
	// 匹配中心
	private LinearLayout AutoMatchBtn;
	// 编辑
	private LinearLayout editBtn;
	// 添加跟进
	private LinearLayout addFollowBtn;
	// 注销
	private LinearLayout logoutBtn;
	// 分享
	private LinearLayout shareBtn;
	// 推荐房源
	private LinearLayout recommendBtn;
	// 上架
	private LinearLayout putawayBtn;
	// 查看修改历史
	private LinearLayout showEditHistoryBtn;
	// 跟进列表
	private LinearLayout showFollowBtn;
	//一键发布
	private LinearLayout oneKeyPublishBtn;

	/**
	 * type selects the entry set. 0 shows six entries (save, edit, add follow, follow list,
	 * recommend, edit history), and 1 shows four (add follow, follow list, recommend, edit
	 * history). 2 shows five plus either put-away or logout, 3 shows only share, and any other
	 * value leaves every entry hidden. canModify is read only when type is 2 and must then be
	 * non-null.
	 */
	public CustomerDetailMenuPopwidow(Context context, int type,
			String canModify, MenuCallBack menuCallBack) {
		super(context);
		this.menuCallBack = menuCallBack;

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
		recommendBtn = (LinearLayout) mMenuView
				.findViewById(R.id.recommend_btn);
		putawayBtn = (LinearLayout) mMenuView.findViewById(R.id.putaway_btn);
		showEditHistoryBtn = (LinearLayout) mMenuView
				.findViewById(R.id.show_edit_history);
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

		// Hiding everything first means each case below only lists what it shows. Any entry a case
		// does not mention stays hidden.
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

		String sellerTypeV2 = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
		
		switch (type) {
		case 0:// 私客
			saveBtn.setVisibility(View.VISIBLE);
			editBtn.setVisibility(View.VISIBLE);
			addFollowBtn.setVisibility(View.VISIBLE);
			showFollowBtn.setVisibility(View.VISIBLE);
			recommendBtn.setVisibility(View.VISIBLE);
			showEditHistoryBtn.setVisibility(View.VISIBLE);

			break;

		case 1:// 公客
			addFollowBtn.setVisibility(View.VISIBLE);
			showFollowBtn.setVisibility(View.VISIBLE);
			recommendBtn.setVisibility(View.VISIBLE);
			showEditHistoryBtn.setVisibility(View.VISIBLE);
			break;

		case 2:// 意向
			editBtn.setVisibility(View.VISIBLE);
			addFollowBtn.setVisibility(View.VISIBLE);
			showFollowBtn.setVisibility(View.VISIBLE);
			recommendBtn.setVisibility(View.VISIBLE);

			// For example, canModify "0" shows put-away and hides logout, while "1" or any other
			// string hides put-away and shows logout.
			if (canModify.equals("0")) {
				putawayBtn.setVisibility(View.VISIBLE);
				logoutBtn.setVisibility(View.GONE);
			} else {
				putawayBtn.setVisibility(View.GONE);
				logoutBtn.setVisibility(View.VISIBLE);
			}
			showEditHistoryBtn.setVisibility(View.VISIBLE);
			break;

		case 3:// 全局分享客户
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
		this.setHeight(LayoutParams.WRAP_CONTENT);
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
	 * Shared by every bound entry. Each case null-checks the callback, so with a null MenuCallBack
	 * a tap just closes the menu. The entry with id match calls math().
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save_as_company_customer:
				if (menuCallBack != null) {
					menuCallBack.savaAsCompanyCustomer();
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
			case R.id.share_btn:
				if (menuCallBack != null) {
					menuCallBack.share();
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
			case R.id.one_key_publish:
				if (menuCallBack != null) {
					menuCallBack.oneKeyPublish();
				}
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One method per menu action, twelve in all. Implementers must supply each one, even if their
	 * customer type never shows that entry.
	 */
	public interface MenuCallBack {
		// 保存为公司客户
		void savaAsCompanyCustomer();

		// 发布合作
		void publishCoorperation();

		// 匹配中心
		void math();

		// 编辑
		void edit();

		// 添加跟进
		void addFollow();

		// 注销
		void logout();

		// 分享
		void share();

		// 推荐房源
		void recommendHouse();

		// 查看修改历史
		void showEditHistory();

		// 跟进列表
		void showFollow();
		
		//上架
		void putaway();
		
		/**
		 * 一键发布
		 */
		void oneKeyPublish();
	}

	/**
	 * Can be called after construction to show or hide the match entry. true makes it visible, and
	 * false sets it to GONE so it takes no space in the list.
	 */
	public void showAutoMatchLayout(boolean isShow) {
		if(isShow) {
			AutoMatchBtn.setVisibility(View.VISIBLE);
		} else {
			AutoMatchBtn.setVisibility(View.GONE);
		}
	}
}
