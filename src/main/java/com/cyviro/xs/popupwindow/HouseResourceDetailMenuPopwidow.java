/*
 * Builds a pop-up action menu inflated from one layout that holds eighteen rows, each a
 * LinearLayout. The constructor hides every row, then shows a fixed set chosen by mode (and, for
 * mode 2, by subMode). It then sizes the window to half the screen width and sets its animation
 * and transparent background. One shared click listener maps the tapped row's id to a MenuCallBack
 * method and then dismisses the window. setAddFollowBtn can change the add-follow row after
 * construction.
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

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.CommonUtil;

/**
 * 房源详情页面更多菜单
 */
public class HouseResourceDetailMenuPopwidow extends PopupWindow {

	/**
	 * Root view inflated from the menu layout; every row below is looked up inside it, and it
	 * becomes the window's content.
	 */
	private View mMenuView;

	private LinearLayout saveAsBtn;
	private LinearLayout applyBtn;
	private LinearLayout unApplyBtn;
	private LinearLayout AutoMatchBtn;
	private LinearLayout editBtn;
	private LinearLayout addFollowBtn;
	private LinearLayout showFollowBtn;
	private LinearLayout logoutBtn;
	private LinearLayout syncBtn;
	private LinearLayout shareBtn;
	private LinearLayout collectBtn;
	private LinearLayout refreshBtn;
	private LinearLayout putaway_btn;// 上架

	private LinearLayout oneKeyPublish;
	private LinearLayout deleteBtn;
	private LinearLayout showHistoryBtn;
	private LinearLayout saveAsRentBtn;
	private LinearLayout tookeenBtn;

	/**
	 * Receiver for row taps; it may be null, in which case a tap only dismisses the menu.
	 */
	private MenuCallBack menuCallBack;

	/**
	 * mode picks which rows are shown (0 to 5; any other value leaves every row hidden), and
	 * subMode only matters when mode is 2. The callback is stored first so it is in place before
	 * any listener can fire.
	 */
	public HouseResourceDetailMenuPopwidow(Context context,int mode,int subMode ,MenuCallBack callback) {
		super(context);
		this.menuCallBack = callback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.house_resource_detail_menu_pop, null);

		saveAsBtn = (LinearLayout) mMenuView.findViewById(R.id.save_as_company_resource);
		applyBtn = (LinearLayout) mMenuView.findViewById(R.id.apply);

		unApplyBtn = (LinearLayout) mMenuView.findViewById(R.id.un_apply);
		AutoMatchBtn = (LinearLayout) mMenuView.findViewById(R.id.match);
		editBtn = (LinearLayout) mMenuView.findViewById(R.id.edit);
		addFollowBtn = (LinearLayout) mMenuView.findViewById(R.id.add_follow);
		showFollowBtn = (LinearLayout) mMenuView.findViewById(R.id.show_follow);

		logoutBtn = (LinearLayout) mMenuView.findViewById(R.id.logout);
		syncBtn = (LinearLayout) mMenuView.findViewById(R.id.sync);
		shareBtn = (LinearLayout) mMenuView.findViewById(R.id.share);
		collectBtn = (LinearLayout) mMenuView.findViewById(R.id.collect);
		refreshBtn = (LinearLayout) mMenuView.findViewById(R.id.refresh_btn);
		putaway_btn=(LinearLayout)mMenuView.findViewById(R.id.putaway_btn);
		oneKeyPublish = (LinearLayout) mMenuView.findViewById(R.id.one_key_publish);
		deleteBtn = (LinearLayout) mMenuView.findViewById(R.id.delete);
		showHistoryBtn = (LinearLayout) mMenuView.findViewById(R.id.show_edit_history);
		saveAsRentBtn = (LinearLayout) mMenuView.findViewById(R.id.sava_as_rent_house);
		tookeenBtn = (LinearLayout) mMenuView.findViewById(R.id.tookeen_btn);

		// All rows share onClickListener; field initializers run right after super(context), so
		// the listener already exists here.
		saveAsBtn.setOnClickListener(onClickListener);
		applyBtn.setOnClickListener(onClickListener);
		unApplyBtn.setOnClickListener(onClickListener);
		AutoMatchBtn.setOnClickListener(onClickListener);
		editBtn.setOnClickListener(onClickListener);
		addFollowBtn.setOnClickListener(onClickListener);
		showFollowBtn.setOnClickListener(onClickListener);
		logoutBtn.setOnClickListener(onClickListener);
		syncBtn.setOnClickListener(onClickListener);
		shareBtn.setOnClickListener(onClickListener);
		collectBtn.setOnClickListener(onClickListener);
		refreshBtn.setOnClickListener(onClickListener);
		putaway_btn.setOnClickListener(onClickListener);
		oneKeyPublish.setOnClickListener(onClickListener);
		deleteBtn.setOnClickListener(onClickListener);
		showHistoryBtn.setOnClickListener(onClickListener);
		saveAsRentBtn.setOnClickListener(onClickListener);
		tookeenBtn.setOnClickListener(onClickListener);

		// Every row starts hidden so the switch below only has to list what each mode shows; GONE
		// also drops the row's space, so the visible rows close up.
		saveAsBtn.setVisibility(View.GONE);
		applyBtn.setVisibility(View.GONE);
		unApplyBtn.setVisibility(View.GONE);
		AutoMatchBtn.setVisibility(View.GONE);
		editBtn.setVisibility(View.GONE);
		addFollowBtn.setVisibility(View.GONE);
		showFollowBtn.setVisibility(View.GONE);
		logoutBtn.setVisibility(View.GONE);
		syncBtn.setVisibility(View.GONE);
		shareBtn.setVisibility(View.GONE);
		collectBtn.setVisibility(View.GONE);
		refreshBtn.setVisibility(View.GONE);
		putaway_btn.setVisibility(View.GONE);
		oneKeyPublish.setVisibility(View.GONE);
		deleteBtn.setVisibility(View.GONE);
		showHistoryBtn.setVisibility(View.GONE);
		saveAsRentBtn.setVisibility(View.GONE);
		tookeenBtn.setVisibility(View.GONE);

		// 根据模式显示对应的菜单项
		switch (mode) {
			// Mode 0 is the largest set: seven rows, including edit, delete and save-as-company.
			case 0:
				saveAsBtn.setVisibility(View.VISIBLE);
				editBtn.setVisibility(View.VISIBLE);
				addFollowBtn.setVisibility(View.VISIBLE);
				showFollowBtn.setVisibility(View.VISIBLE);
				shareBtn.setVisibility(View.VISIBLE);
				deleteBtn.setVisibility(View.VISIBLE);
				showHistoryBtn.setVisibility(View.VISIBLE);
				break;
			case 1:
				addFollowBtn.setVisibility(View.VISIBLE);
				showFollowBtn.setVisibility(View.VISIBLE);
				shareBtn.setVisibility(View.VISIBLE);
				showHistoryBtn.setVisibility(View.VISIBLE);
				break;
			case 2:
				editBtn.setVisibility(View.VISIBLE);
				addFollowBtn.setVisibility(View.VISIBLE);
				showFollowBtn.setVisibility(View.VISIBLE);
				shareBtn.setVisibility(View.VISIBLE);
				// subMode 0 shows the put-away row; any other value, e.g. 1 or -1, shows the
				// logout row instead, so exactly one of the two appears.
				if(subMode == 0){
					putaway_btn.setVisibility(View.VISIBLE);
				}else{
					logoutBtn.setVisibility(View.VISIBLE);
				}
				showHistoryBtn.setVisibility(View.VISIBLE);
				break;
			case 3:
				shareBtn.setVisibility(View.VISIBLE);
				showFollowBtn.setVisibility(View.VISIBLE);
				break;
			// Mode 4 shares no row with the other modes: only refresh and unApply.
			case 4:
				refreshBtn.setVisibility(View.VISIBLE);
				unApplyBtn.setVisibility(View.VISIBLE);
				break;
			case 5:
				shareBtn.setVisibility(View.VISIBLE);
				break;
		}

		// Width is half of CommonUtil.ScreenHelper.screenWidth() by integer division, e.g. 1080
		// gives 540 and 1081 also gives 540; height wraps the visible rows, so it shrinks as the
		// mode hides more of them.
		setContentView(mMenuView);
		// 设置弹出窗体的宽和高
		setWidth(CommonUtil.ScreenHelper.screenWidth()/2);
		setHeight(LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可点击
		setFocusable(true);
		// 设置弹出窗体的动画
		setAnimationStyle(R.style.pop_pull_down_up);

		// 实例化一个ColorDrawable颜色为透明

		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

		// 设置弹出窗体的背景

		setBackgroundDrawable(dw);
	}

	/**
	 * Routes a tap by the row's view id. Each case calls the matching MenuCallBack method only
	 * when a callback is set, then dismisses. The callback therefore runs while the window is
	 * still showing, and the menu closes even with no callback. Ids not listed fall to default and
	 * leave the window open.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tookeen_btn:
					if(menuCallBack != null){
						menuCallBack.tooKeen();
					}
					dismiss();
					break;
				case R.id.save_as_company_resource:// 保存成公司房源
					if(menuCallBack != null){
						menuCallBack.saveAsCompanyResource();
					}
					dismiss();
					break;
				case R.id.apply:// 申请
					if(menuCallBack != null){
						menuCallBack.apply();
					}
					dismiss();
					break;
				case R.id.un_apply:// 解绑
					if(menuCallBack != null){
						menuCallBack.unApply();
					}
					dismiss();
					break;
				case R.id.match:// 自动匹配
					if(menuCallBack != null){
						menuCallBack.math();
					}
					dismiss();
					break;
				case R.id.edit:// 编辑
					if(menuCallBack != null){
						menuCallBack.edit();
					}
					dismiss();
					break;
				case R.id.add_follow:// 添加跟进
					if(menuCallBack != null){
						menuCallBack.addFollow();
					}
					dismiss();
					break;
				case R.id.show_follow:// 查看跟进
					if(menuCallBack != null){
						menuCallBack.showFollow();
					}
					dismiss();
					break;
				case R.id.logout:// 注销
					if(menuCallBack != null){
						menuCallBack.logout();
					}
					dismiss();
					break;

				case R.id.sync:// 同步
					if(menuCallBack != null){
						menuCallBack.sync();
					}
					dismiss();
					break;
				case R.id.share:// 分享
					if(menuCallBack != null){
						menuCallBack.share();
					}
					dismiss();
					break;
				case R.id.collect:// 收藏
					if(menuCallBack != null){
						menuCallBack.collect();
					}
					dismiss();
					break;
				case R.id.one_key_publish:// 一键发布
					if(menuCallBack != null){
						menuCallBack.oneKeyPublish();
					}
					dismiss();
					break;
				case R.id.show_edit_history:// 查看修改历史
					if(menuCallBack != null){
						menuCallBack.showEditHistory();
					}
					dismiss();
					break;
				case R.id.sava_as_rent_house:// 保存成出租房源
					if(menuCallBack != null){
						menuCallBack.saveAsRentHouse();
					}
					dismiss();
					break;
				case R.id.refresh_btn:// 刷新
					if(menuCallBack != null){
						menuCallBack.refresh();
					}
					dismiss();
					break;
				case R.id.delete:// 删除
					if(menuCallBack != null){
						menuCallBack.delete();
					}
					dismiss();
					break;
				case R.id.putaway_btn:
					if(menuCallBack != null){
						menuCallBack.putAway();
					}
					dismiss();
					break;
				default:
					break;
			}

		}

	};
	/**
	 * 设置是否显示添加跟进
	 */
	public void setAddFollowBtn(boolean visible){
		// Lets the caller override the mode's choice afterwards, e.g. mode 3 hides add-follow and
		// passing true shows it; false removes it and its space with GONE.
		if(visible){
			addFollowBtn.setVisibility(View.VISIBLE);
		}else{
			addFollowBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Every method has an empty body, so a caller subclasses it and overrides only the actions its
	 * mode can show; any action left alone is a no-op.
	 */
	public static abstract class MenuCallBack {

		/**
		 * 自动匹配
		 */
		public void math(){}

		/**
		 * 保存成公司房源
		 */
		public void saveAsCompanyResource(){}

		/**
		 * 保存成出租房源
		 */
		public void saveAsRentHouse(){}

		/**
		 *  申请
		 */
		public void apply(){}

		/**
		 * 解绑
		 */
		public void unApply(){}

		/**
		 * 编辑
		 */
		public void edit(){}

		/**
		 * 添加跟进
		 */
		public void addFollow(){}

		/**
		 * 查看跟进
		 */
		public void showFollow(){}

		/**
		 * 注销
		 */
		public void logout(){}

		/**
		 * 刷新
		 */
		public void refresh(){}

		/**
		 * 上架
		 */
		public void putAway(){}

		/**
		 * 同步
		 */
		public void sync(){}

		/**
		 * 分享
		 */
		public void share(){}

		/**
		 * 收藏
		 */
		public void collect(){}

		/**
		 * 一键发布
		 */
		public void oneKeyPublish(){}

		/**
		 * 查看修改历史
		 */
		public void showEditHistory(){}

		/**
		 * 删除
		 */
		public void delete(){}

		/**
		 * Called for the tookeen_btn row; like the rest, it does nothing unless overridden.
		 */
		public void tooKeen(){}
	}

}
