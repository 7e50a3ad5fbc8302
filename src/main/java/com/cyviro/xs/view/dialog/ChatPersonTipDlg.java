/*
 * Shows an agent card dialog with avatar, star row, name, company and rating score, and offers
 * chat and phone-contact actions depending on which contact data the entity carries. The
 * constructor reads the PublishResourceEntity once: it builds the star row, normalises the avatar
 * path before requesting a resized image, fills the labels, and then hides or shows the action
 * buttons and divider lines. The chat and contact buttons invoke the matching callback method and
 * then dismiss; cancel and the outer container only dismiss.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.StringUtil;

/**
 * 经纪人评级提示弹框
 */
public class ChatPersonTipDlg {

	public Context context;
	public Dialog dialog;
	public Button cancelButton;
	public RelativeLayout chatButton;
	public RelativeLayout contactButton;
	public ImageView headView;
	public View outView;
	public CommonDialogCallback dialogCallback;
	public TextView nameTextView;
	public TextView companyTextView;
	public TextView scoreTextView;
	/**
	 * Read by ShowStarLevel; the constructor assigns it before calling that method, and reversing
	 * those two steps would leave it null there.
	 */
	public PublishResourceEntity entity;
	public LinearLayout allLy;
	public LinearLayout levelGroup;
	private View horLineView;
	private View centerLineView;

	public ChatPersonTipDlg(Context context, PublishResourceEntity entity, CommonDialogCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.recommend_dialog);
		this.dialogCallback = dialogCallback;
		this.entity = entity;
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.chat_person_tip_dlg, null);
		dialog.setContentView(layout);
		allLy = (LinearLayout) dialog.findViewById(R.id.buttons_ly);
		horLineView = (View) dialog.findViewById(R.id.hor_line);
		centerLineView = (View) dialog.findViewById(R.id.center_line);

		levelGroup = (LinearLayout) dialog.findViewById(R.id.level_group);

		ShowStarLevel(levelGroup);

		headView = (ImageView) dialog.findViewById(R.id.header_view);
		// Forces the path to start with a slash so it joins the base URL with one separator; for
		// example a/b.jpg becomes /a/b.jpg. This changes the caller's entity in place, and
		// holdAvatar must not be null.
		if (!entity.holdAvatar.startsWith("/")) {
			entity.holdAvatar = "/" + entity.holdAvatar;
		}

		// The requested pixel width is the base head width scaled by the HD-photo factor,
		// truncated by the int cast (90.7 becomes 90), and sent as the resize width in the image
		// query string.
		int width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
		GlideUtil.getInstance().loadImageWithPlaceholder(Define.URL_NEW_HOUSE_IMG + entity.holdAvatar + "?x-oss-process=image/resize,w_" + width, R.drawable.loading, headView);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
		chatButton = (RelativeLayout) dialog.findViewById(R.id.chat);
		chatButton.setOnClickListener(onClickListener);
		contactButton = (RelativeLayout) dialog.findViewById(R.id.contact);
		contactButton.setOnClickListener(onClickListener);
		outView = (View) dialog.findViewById(R.id.all_ly);
		outView.setOnClickListener(onClickListener);
		nameTextView = (TextView) dialog.findViewById(R.id.name);
		companyTextView = (TextView) dialog.findViewById(R.id.company_name);
		scoreTextView = (TextView) dialog.findViewById(R.id.score);
		scoreTextView.setText("评分:  " + entity.goodProbability);
		nameTextView.setText(entity.holdName);
		companyTextView.setText(entity.corporateName);


		// Chat needs either agent id and contact needs holdTel. With none of the three, the whole
		// button row and its top line are hidden. With only a phone, just contact remains, and
		// with only an id, just chat remains; both single-button cases also hide the center
		// divider.
		if (StringUtil.empty(entity.agentUid) && StringUtil.empty(entity.agentUidV2) && StringUtil.empty(entity.holdTel)) {
			allLy.setVisibility(View.GONE);
			horLineView.setVisibility(View.GONE);
		} else if (StringUtil.empty(entity.agentUid) && StringUtil.empty(entity.agentUidV2)) {// 只有一个
			// 即拨打电话
			chatButton.setVisibility(View.GONE);
			centerLineView.setVisibility(View.GONE);
		} else if (StringUtil.empty(entity.holdTel)) {
			contactButton.setVisibility(View.GONE);
			centerLineView.setVisibility(View.GONE);
		} else {
			horLineView.setVisibility(View.VISIBLE);
			allLy.setVisibility(View.VISIBLE);
			chatButton.setVisibility(View.VISIBLE);
			contactButton.setVisibility(View.VISIBLE);
			centerLineView.setVisibility(View.VISIBLE);
		}

	}

	public void ShowStarLevel(LinearLayout levelGroup) {
		// Clears earlier stars first, so calling this again redraws rather than appends. starLevel
		// must parse as a decimal integer or parseInt throws; 3 adds three 14dp stars with 1dp
		// side margins, and 0 or a negative value adds none.
		levelGroup.removeAllViews();
		for (int i = 0; i < Integer.parseInt(entity.starLevel); i++) {
			ImageView v = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 14));
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(DensityUtil.dip2px(context, 1), 0, DensityUtil.dip2px(context, 1), 0);

			v.setLayoutParams(params);
			v.setBackgroundResource(R.drawable.icon_evaluate_star);
			levelGroup.addView(v);
		}
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.all_ly:
			case R.id.cancel:
				dialog.dismiss();
				break;
			case R.id.chat:
				if (dialogCallback != null) {
					dialogCallback.goChat();
				}
				dialog.dismiss();
				break;
			case R.id.contact:
				if (dialogCallback != null) {
					dialogCallback.goContact();
				}
				dialog.dismiss();
				break;
			default:
				break;
			}

		}
	};

	public void show() {
		dialog.show();

	}

	public interface CommonDialogCallback {
		void goChat();

		void goContact();
	}

}
