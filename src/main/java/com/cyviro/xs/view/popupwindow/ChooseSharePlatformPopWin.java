/*
 * Bottom popup that lets the user pick a share target and reports the choice to a caller-supplied
 * callback as a ShareSDK platform name string. The constructor inflates the layout, binds each
 * platform row and the cancel button to one shared click listener, and sets up the window.
 * setTipTv and setAllPlatformShow can then change what the sheet shows. A tap on a platform row
 * first calls ChooseCallback.enter with that platform's NAME and then dismisses the window, while
 * cancel only dismisses it.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyviro.xs.activity.R;

public class ChooseSharePlatformPopWin extends PopupWindow {
	// 隐藏菜单View
	public View mMenuView; // 隐藏菜单View
	public Context context; // 上下文
	private TextView tipTv;
	private View lineView;
	/**
	 * Kept for the life of the window and called without a null check, so a non-null callback is
	 * needed before any platform row is tapped.
	 */
	public ChooseCallback chooseCallback;
	// 微信朋友圈
	private LinearLayout wechatBtn;
	// 微信好友
	private LinearLayout wechatMomentBtn;
	// QQ
	private LinearLayout qqBtn;
	// QQ空间
	private LinearLayout qzoneBtn;
	// 短信
	private LinearLayout shortMessageBtn;
	// 取消
	private Button cancelBtn;
	// 新浪微博
	private LinearLayout sinaweiboBtn;

	public ChooseSharePlatformPopWin(final Context context,
			ChooseCallback chooseCallback) {
		super(context);
		this.context = context;
		this.chooseCallback = chooseCallback;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.choose_share_platform_pop, null);
		// The row with id wechat_ly is stored here and reports Wechat.NAME, and the row with id
		// wechat_moments_ly goes into wechatBtn and reports WechatMoments.NAME. The view ids in
		// the listener, not these field names, decide which platform is sent.
		wechatMomentBtn = (LinearLayout) mMenuView.findViewById(R.id.wechat_ly);
		wechatBtn = (LinearLayout) mMenuView
				.findViewById(R.id.wechat_moments_ly);
		cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);

		sinaweiboBtn = (LinearLayout) mMenuView
				.findViewById(R.id.sinaweibo_ly);
		qqBtn = (LinearLayout) mMenuView.findViewById(R.id.qq_ly);
		qzoneBtn = (LinearLayout) mMenuView.findViewById(R.id.qzone_ly);
		shortMessageBtn = (LinearLayout) mMenuView
				.findViewById(R.id.shortmessage_ly);

		wechatMomentBtn.setOnClickListener(onClickListener);
		wechatBtn.setOnClickListener(onClickListener);
		cancelBtn.setOnClickListener(onClickListener);
		sinaweiboBtn.setOnClickListener(onClickListener);
		qqBtn.setOnClickListener(onClickListener);
		qzoneBtn.setOnClickListener(onClickListener);
		shortMessageBtn.setOnClickListener(onClickListener);
		tipTv = (TextView)mMenuView.findViewById(R.id.tip_tv);
		lineView = mMenuView.findViewById(R.id.line_view);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 点击窗体外部可关闭
		this.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x60000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Only forces the Weibo, QQ, QZone and SMS rows visible. The two WeChat rows and cancel are
	 * left as they are, and nothing in this class hides these rows again.
	 */
	public void setAllPlatformShow() {
		sinaweiboBtn.setVisibility(View.VISIBLE);
		qqBtn.setVisibility(View.VISIBLE);
		qzoneBtn.setVisibility(View.VISIBLE);
		shortMessageBtn.setVisibility(View.VISIBLE);

	}

	/**
	 * Receives one of the ShareSDK platform NAME constants. The cancel button never reaches it.
	 */
	public interface ChooseCallback {
		void enter(String btnMessage);
	}

	/**
	 * Shows the given text in the tip view and reveals the divider line with it. Both stay visible
	 * afterwards, since nothing in this class hides them.
	 */
	public void setTipTv(String tip) {
		tipTv.setText(tip);
		tipTv.setVisibility(View.VISIBLE);
		lineView.setVisibility(View.VISIBLE);
	}
	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id. The callback runs before dismiss, so the caller
			// handles the choice while the window is still showing.
			switch (v.getId()) {
			case R.id.cancel_btn:
				dismiss();
				break;
			case R.id.wechat_ly:// 微信好友
				chooseCallback.enter(Wechat.NAME);
				dismiss();
				break;
			case R.id.wechat_moments_ly:// 微信朋友圈
				chooseCallback.enter(WechatMoments.NAME);
				dismiss();
				break;
			case R.id.sinaweibo_ly:// 新浪微博
				chooseCallback.enter(SinaWeibo.NAME);
				dismiss();
				break;
			case R.id.qq_ly:// QQ
				chooseCallback.enter(QQ.NAME);
				dismiss();
				break;
			case R.id.qzone_ly:// QQ空间
				chooseCallback.enter(QZone.NAME);
				dismiss();
				break;
			// This case has no break and falls into default, which only breaks, so it ends the
			// same way as the other rows.
			case R.id.shortmessage_ly:// 短信
				chooseCallback.enter(ShortMessage.NAME);
				dismiss();
			default:
				break;
			}
		}
	};
}
