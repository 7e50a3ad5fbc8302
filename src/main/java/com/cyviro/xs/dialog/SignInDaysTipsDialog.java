/*
 * Shows the consecutive sign-in count as three rolling digit views, plus a bottom row that either
 * offers a retroactive sign-in or shows its cost in points. With startAnimation, the constructor
 * draws signCount minus one, and show() starts a one-shot timer. That timer posts to a Handler so
 * SetAnimation rolls the changed digits up to signCount. A two-click flow on seep_sign confirms
 * the retroactive sign-in through SignInDaysCallback. setRetroactiveDaysEntity then redraws from
 * the updated entity and replays the roll. The dayNString fields record the displayed digits and
 * are shared between the drawing code and SetAnimation.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.AutoTextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 用于签到展示---连续签到天数
 * 
 */
public class SignInDaysTipsDialog {
	public Dialog dialog;
	/**
	 * Replaced by the constructor argument. signCount must parse as an integer whenever the
	 * one-below drawing is used.
	 */
	public SignInDaysEntity entity = new SignInDaysEntity();

	public int click = 0;// 记录用户提交补签请求时点击的状态
	public SignInDaysCallback dialogCallback;
	public Context context;
	public Button okButton;
	public Button cancelButton;
	public TextView titleTV;
	public TextView contentTV;
	public TextView poinTextView;
	public LinearLayout layout;
	public AutoTextView day1;
	public AutoTextView day2;
	public AutoTextView day3;
	public Button seepButton;
	public TextView seepTextView;
	public View outView;
	public boolean startAnimation = false;// 是否开始用户首次点击签到时滚动动画效果时
	/**
	 * Digits last drawn in the hundreds, tens and units views (day1, day2, day3). SetAnimation
	 * compares against them to decide which views roll, so they must match what those views show.
	 */
	public String day1String = "0";
	public String day2String = "0";
	public String day3String = "0";
	/**
	 * Scratch holder for one digit at a time, overwritten by setRetroactiveDaysEntity and
	 * SetAnimation.
	 */
	public String tempString = "";// 滚动数字

	public SignInDaysTipsDialog(Context context, SignInDaysEntity entity, boolean startAnimation, SignInDaysCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.recommend_dialog);
		this.dialogCallback = dialogCallback;
		this.entity = entity;
		this.startAnimation = startAnimation;
		View view = LayoutInflater.from(context).inflate(R.layout.sign_in_days_tips_dialog, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);

		titleTV = (TextView) dialog.findViewById(R.id.title);
		contentTV = (TextView) dialog.findViewById(R.id.content);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
		layout = (LinearLayout) dialog.findViewById(R.id.add_sign_ly);
		day1 = (AutoTextView) dialog.findViewById(R.id.day1);
		day2 = (AutoTextView) dialog.findViewById(R.id.day2);
		day3 = (AutoTextView) dialog.findViewById(R.id.day3);
		seepButton = (Button) dialog.findViewById(R.id.seep_sign);
		seepTextView = (TextView) dialog.findViewById(R.id.seep);
		seepButton.setOnClickListener(onClickListener);

		poinTextView = (TextView) dialog.findViewById(R.id.add_point);
		poinTextView.setText(context.getResources().getString(R.string.sign_in_text2) + entity.point + context.getResources().getString(R.string.sign_in_text3));

		if (startAnimation) {// 在用户第一次点击签到按钮的时候才会进行滚动效果的展现
			// Starts one below signCount so SetAnimation has a digit to roll. For example,
			// signCount "10" gives "9", drawn as 0,0,9 with day3String "9" and the other two left
			// at "0". parseInt throws on a non-numeric signCount.
			String countString = (Integer.parseInt(entity.signCount) - 1) + "";
			if (countString.length() == 3) {
				day3.setText(countString.substring(2, 3));
				day3String = countString.substring(2, 3);
				day2.setText(countString.substring(1, 2));
				day2String = countString.substring(1, 2);
				day1.setText(countString.substring(0, 1));
				day1String = countString.substring(0, 1);
			} else if (countString.length() == 2) {
				day3.setText(countString.substring(1, 2));
				day3String = countString.substring(1, 2);
				day2.setText(countString.substring(0, 1));
				day2String = countString.substring(0, 1);
				day1.setText("0");
			} else {
				day3.setText(countString.substring(0, 1));
				day3String = countString.substring(0, 1);
				day2.setText("0");
				day1.setText("0");
			}
		} else {
			// Without animation the count is drawn as-is and the dayNString fields keep their "0"
			// defaults, since show() starts the roll only when startAnimation is true.
			if (entity.signCount.length() == 3) {
				day3.setText(entity.signCount.substring(2, 3));
				day2.setText(entity.signCount.substring(1, 2));
				day1.setText(entity.signCount.substring(0, 1));
			} else if (entity.signCount.length() == 2) {
				day3.setText(entity.signCount.substring(1, 2));
				day2.setText(entity.signCount.substring(0, 1));
				day1.setText("0");
			} else {
				day3.setText(entity.signCount.substring(0, 1));
				day2.setText("0");
				day1.setText("0");
			}
		}

		// Any value other than "1" takes the points-cost branch.
		if (entity.isSignRetroactive.equals("1")) {// 补签可以，下面按钮为可补签天数以及补签的天数
			seepTextView.setText(context.getResources().getString(R.string.sign_in_text4) + entity.signRetroactiveStr);
			seepButton.setText(context.getResources().getString(R.string.sign_in_text5));
			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
		} else {
			String seep = context.getResources().getString(R.string.sign_in_text6) + entity.availablePoint + context.getResources().getString(R.string.sign_in_text7)
					+ entity.signRetroactiveCost + context.getResources().getString(R.string.sign_in_text8);
			SpannableStringBuilder builder = new SpannableStringBuilder(seep);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_dialog_bg));
			// Span offsets are fixed at 5 and at 7 plus availablePoint's length, so they follow
			// the point figure only while the text before it keeps its length.
			builder.setSpan(redSpan, 5, 7 + entity.availablePoint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			seepTextView.setText(builder);
			seepButton.setText(context.getResources().getString(R.string.sign_in_text9));
			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
			seepButton.setBackgroundResource(R.color.white);
			seepButton.setTextSize(12);

			// Over 20 characters the row turns vertical, and the text and the button share one
			// horizontally centred LayoutParams object.
			if (seep.length() > 20) {// 文字一行放不下
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				seepTextView.setLayoutParams(params);
				seepTextView.setPadding(0, DensityUtil.dip2px(context, 8), 0, 5);
				seepButton.setLayoutParams(params);
			}
		}
	}

	public void setTitleAndContent(String title, String content) {
		titleTV.setText(title);
		titleTV.setVisibility(View.VISIBLE);
		contentTV.setText(content);
		contentTV.setVisibility(View.VISIBLE);
	}

	public void show() {
		dialog.show();
		// The roll starts only once the dialog is on screen, and only when the constructor drew
		// signCount minus one.
		if (startAnimation) {
			initTimer();
		}
	}

	public void close() {
		dialog.dismiss();
	}

	/**
	 * 补签完成之后，返回更新的对象数据
	 * 
	 * @param entity
	 */
	public void setRetroactiveDaysEntity(SignInDaysEntity entity) {
		// Undoes the hiding done by the second seep_sign click, and the click = 0 below returns
		// the button to its first-click state.
		seepButton.setVisibility(View.VISIBLE);
		seepButton.setClickable(true);
		seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg);

		click = 0;
		this.entity = entity;
		// Uses the same one-below drawing as the constructor, but sets every dayNString, including
		// the "0" padding, so old values cannot skew SetAnimation. For example, "100" gives "99",
		// drawn as 0,9,9.
		String countString = (Integer.parseInt(this.entity.signCount) - 1) + "";
		if (countString.length() == 3) {
			tempString = countString.substring(2, 3).toString();
			day3.setText(tempString);
			day3String = tempString;
			tempString = countString.substring(1, 2).toString();
			day2.setText(tempString);
			day2String = tempString;
			tempString = countString.substring(0, 1).toString();
			day1.setText(tempString);
			day1String = tempString;
		} else if (countString.length() == 2) {
			tempString = countString.substring(1, 2).toString();
			day3.setText(tempString);
			day3String = tempString;
			tempString = countString.substring(0, 1).toString();
			day2.setText(tempString);
			day2String = tempString;
			day1.setText("0");
			day1String = "0";
		} else {
			tempString = countString.substring(0, 1).toString();
			day3.setText(tempString);
			day3String = tempString;
			day2.setText("0");
			day2String = "0";
			day1.setText("0");
			day1String = "0";
		}

		if (this.entity.isSignRetroactive.equals("1")) {// 补签可以，下面按钮为可补签天数以及补签的天数
			seepTextView.setText(context.getResources().getString(R.string.sign_in_text4) + this.entity.signRetroactiveStr);
			seepButton.setText(context.getResources().getString(R.string.sign_in_text5));
			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
			// Size 14 and vertical padding 0 undo the confirm-step styling applied by the first
			// click.
			seepButton.setTextSize(14);

			seepTextView.setPadding(0, 0, 0, 0);
			seepButton.setPadding(DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8), 0);

			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
			seepButton.setBackgroundResource(R.color.white);
		} else {
			String seepString = context.getResources().getString(R.string.sign_in_text6) + this.entity.availablePoint + context.getResources().getString(R.string.sign_in_text7)
					+ this.entity.signRetroactiveCost + context.getResources().getString(R.string.sign_in_text8);
			SpannableStringBuilder builder = new SpannableStringBuilder(seepString);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_dialog_bg));
			builder.setSpan(redSpan, 5, 7 + this.entity.availablePoint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			seepTextView.setText(builder);
			seepButton.setText(context.getResources().getString(R.string.sign_in_text9));
			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
			seepButton.setBackgroundResource(R.color.white);
			seepButton.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);

			seepTextView.setPadding(0, 0, 0, 0);
			seepButton.setTextSize(12);
			if (seepString.length() > 20) {// 文字一行放不下
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				seepTextView.setLayoutParams(params);
				seepTextView.setPadding(0, DensityUtil.dip2px(context, 8), 0, 5);
				seepButton.setLayoutParams(params);
			}
		}

		// Starts the roll to the new signCount regardless of startAnimation, and each call creates
		// a new executor.
		initTimer();

	}

	/**
	 * Although declared after the constructor, this field initializer runs before the constructor
	 * body, so the setOnClickListener calls there never see null.
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
			case R.id.all_ly:
				dialog.dismiss();
				break;
			case R.id.seep_sign:
				// Retroactive sign-in takes two clicks. The first (click 0) turns the button into
				// a confirm step showing the cost, and the second calls enter(0).
				if (entity.isSignRetroactive.equals("1")) {
					if (click == 0) {
						click = 1;
						seepButton.setTextColor(context.getResources().getColor(R.color.white));
						seepButton.setTextSize(12);
						seepButton.setText(context.getResources().getString(R.string.sign_in_text10));
						seepButton.setPadding(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5));
						seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg);
						String seep = "-" + entity.signRetroactiveCost + context.getResources().getString(R.string.sign_in_text11) + entity.signRetroactiveStr
								+ context.getResources().getString(R.string.sign_in_text12) + entity.signRetroactiveCount + context.getResources().getString(R.string.day);
						SpannableStringBuilder builder = new SpannableStringBuilder(seep);
						ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_dialog_bg));
						// The coloured range starts at the leading "-", and its end grows with
						// signRetroactiveCost's length.
						builder.setSpan(blueSpan, 0, 3 + entity.signRetroactiveCost.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						seepTextView.setText(builder);
						seepTextView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5));
					} else {
						// With a null callback the second click does nothing and click stays 1.
						// Otherwise the dialog stays open with the button hidden until
						// setRetroactiveDaysEntity restores it.
						if (dialogCallback != null) {
							dialogCallback.enter(0);
							seepButton.setClickable(false);
							seepButton.setVisibility(View.GONE);
							seepTextView.setText(context.getResources().getString(R.string.signing));
							seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg_unable);
						}
					}
				} else {
					// When retroactive sign-in is not offered, the button reports enter(1) and
					// closes the dialog.
					if (dialogCallback != null) {
						dialogCallback.enter(1);
					}
					dialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	private ScheduledExecutorService scheduledExecutorService;

	private class ViewPagerTask implements Runnable {

		public void run() {
			// The task is scheduled with zero delay and a one-second period, but shutting the
			// executor down inside the first run cancels later runs. The message then moves the
			// work to mHandler's thread.
			scheduledExecutorService.shutdownNow();
			mHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
	 * SetAnimation touches the views on that thread. Any exception it throws is swallowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					SetAnimation();
					break;
				}
			} catch (Exception e) {

			}

		}
	};

	private void initTimer() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 0, 1, TimeUnit.SECONDS);
	}

	/**
	 * 滚动到指定天数
	 */
	public void SetAnimation() {
		// Only digits that differ from their dayNString get next() before setText. For example,
		// from a drawn 0,0,9 to signCount "10", the units view rolls 9 to 0, the tens view rolls 0
		// to 1, and the hundreds view is set to 0 without next().
		if (entity.signCount.length() == 3) {
			tempString = entity.signCount.substring(2, 3).toString();
			if (!day3String.equals(tempString)) {
				day3.next();
				day3.setText(tempString);
				day3String = tempString;
			}
			tempString = entity.signCount.substring(1, 2).toString();
			if (!day2String.equals(tempString)) {
				day2.next();
				day2.setText(tempString);
				day2String = tempString;
			}
			tempString = entity.signCount.substring(0, 1).toString();
			if (!day1String.equals(tempString)) {
				day1.next();
				day1.setText(tempString);
				day1String = tempString;
			}
		} else if (entity.signCount.length() == 2) {
			tempString = entity.signCount.substring(1, 2).toString();
			if (!day3String.equals(tempString)) {
				day3.next();
				day3.setText(tempString);
				day3String = tempString;
			}
			tempString = entity.signCount.substring(0, 1).toString();
			if (!day2String.equals(tempString)) {
				day2.next();
				day2.setText(tempString);
				day2String = tempString;
			} else {
				day2.setText(tempString);
			}
			day1.setText("0");
			day1String = "0";
		} else {
			tempString = entity.signCount.substring(0, 1).toString();
			if (!day3String.equals(tempString)) {
				day3.next();
				day3.setText(tempString);
				day3String = tempString;
			}
			day2.setText("0");
			day2String = "0";
			day1.setText("0");
			day1String = "0";
		}
		// none() runs on all three views after every pass, whether or not they rolled.
		day1.none();
		day2.none();
		day3.none();
	}

	public interface SignInDaysCallback {
		public void enter(int code);
	}
}
