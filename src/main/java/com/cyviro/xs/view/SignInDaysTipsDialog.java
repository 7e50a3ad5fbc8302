/*
 * Builds the daily check-in result dialog: it shows today's points, a three-digit consecutive-days
 * counter and either a make-up (retroactive) sign-in offer or a prompt to earn more points. The
 * constructor fills every view from a SignInDaysEntity. When startAnimation is set, show() starts
 * a one-shot timer whose task posts a message to mHandler, which runs SetAnimation to roll the
 * counter from signCount-1 up to signCount. The seep button runs a two-tap confirm flow that hands
 * the work to the callback with enter(0). setRetroactiveDaysEntity then refreshes the views from a
 * new entity and rolls the counter again.
 */
package com.cyviro.xs.view;

import android.annotation.SuppressLint;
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

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SignInDaysTipsDialog {
	public Context context;
	public Dialog dialog;
	public TextView titleTV;
	public TextView contentTV;
	public String contant;
	//原本dialog按钮
	public Button okButton;
	//取消按钮
	public Button cancelButton;
	public View outView;
	//签到天数的回调
	public SignInDaysCallback dialogCallback;
	/**
	 * Counter digits: day1 shows hundreds, day2 tens and day3 units, taken by position from the
	 * count string.
	 */
	public AutoTextView day1,day2,day3;
	public Button seepButton;
	public TextView seepTextView;
	public TextView poinTextView;
	public LinearLayout layout;
	/**
	 * Replaced by every initTimer call; the task shuts it down on its first run.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	
	/**
	 * Replaced in the constructor and in setRetroactiveDaysEntity; SetAnimation reads its
	 * signCount as the target value.
	 */
	public SignInDaysEntity entity=new SignInDaysEntity();
	/**
	 * 0 until the first tap on the seep button in make-up mode, then 1; setRetroactiveDaysEntity
	 * resets it to 0.
	 */
	public int click=0;
	public boolean startAnimation=false;   //是否启动动画
	
	/**
	 * Digits currently on screen, compared in SetAnimation so that only changed digits roll; the
	 * constructor assigns only the digits that signCount-1 has, and the rest keep "0".
	 */
	public String day1String="0",day2String="0",day3String="0";
	/**
	 * Scratch value shared by setRetroactiveDaysEntity and SetAnimation.
	 */
	public String tempString="";
	/**
	 * entity.signCount must parse as an integer when startAnimation is true, and
	 * entity.isSignRetroactive must be non-null, or construction throws.
	 */
	public SignInDaysTipsDialog(Context context, SignInDaysEntity entity,boolean startAnimation,SignInDaysCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.recommend_dialog);
		this.dialogCallback = dialogCallback;
		this.entity=entity;
		this.startAnimation=startAnimation;
		
		View view = LayoutInflater.from(context).inflate(R.layout.sign_in_days_tips_dialog, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		titleTV = (TextView) dialog.findViewById(R.id.title);
		contentTV = (TextView) dialog.findViewById(R.id.content);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
		layout=(LinearLayout) dialog.findViewById(R.id.add_sign_ly);
		day1=(AutoTextView) dialog.findViewById(R.id.day1);
		day2=(AutoTextView) dialog.findViewById(R.id.day2);
		day3=(AutoTextView) dialog.findViewById(R.id.day3);
		seepButton=(Button) dialog.findViewById(R.id.seep_sign);
		seepTextView=(TextView) dialog.findViewById(R.id.seep);
		seepButton.setOnClickListener(onClickListener);
		poinTextView=(TextView) dialog.findViewById(R.id.add_point);
		String pointString="您今日签到 +"+entity.point+"积分";
		poinTextView.setText(pointString);
		
		// Starts one below the real count so SetAnimation can roll up to it. For example,
		// signCount "10" gives temp 9, so day3 shows "9" and the others "0"; SetAnimation later
		// turns day3 to "0" and day2 to "1", rolling both.
		if(startAnimation){
			int temp=Integer.parseInt(entity.signCount)-1;
			String tempStr1=""+temp;
			if (tempStr1.length() == 3) {
				day3.setText(tempStr1.substring(2, 3));
				day3String=tempStr1.substring(2, 3);
				day2.setText(tempStr1.substring(1, 2));
				day2String=tempStr1.substring(1, 2);
				day1.setText(tempStr1.substring(0, 1));
				day1String=tempStr1.substring(0, 1);
			}else if (tempStr1.length() == 2) {
				day3.setText(tempStr1.substring(1, 2));
				day3String=tempStr1.substring(1, 2);
				day2.setText(tempStr1.substring(0, 1));
				day2String=tempStr1.substring(0, 1);
				day1.setText("0");	
			}else {
				day3.setText(tempStr1.substring(0, 1));
				day3String=tempStr1.substring(0, 1);
				day2.setText("0");	
				day1.setText("0");	
			}
		}else{
			// Shows the count directly with no roll; any length other than two or three takes only
			// the first character into day3.
			if (entity.signCount.length() == 3) {
				day3.setText(entity.signCount.substring(2, 3));
				day2.setText(entity.signCount.substring(1, 2));
				day1.setText(entity.signCount.substring(0, 1));
			}else if (entity.signCount.length() == 2) {
				day3.setText(entity.signCount.substring(1, 2));
				day2.setText(entity.signCount.substring(0, 1));
				day1.setText("0");	
			}else {
				day3.setText(entity.signCount.substring(0, 1));
				day2.setText("0");	
				day1.setText("0");	
			}
		}
		
		//判断是否要补签
		if (entity.isSignRetroactive.equals("1")) {
			// "1" means there is a missed day that can be made up, so the date is shown and the
			// button offers the make-up.
			String seepStr="您最近漏签的日期是："+entity.signRetroactiveStr;
			seepTextView.setText(seepStr);
			seepButton.setText("我要补签");
		}else {
			// Not eligible: shows the available points against the make-up cost and offers to earn
			// more.
			String seepStr="您现在有 "+entity.availablePoint+"积分，满"+entity.signRetroactiveCost+"积分即可补签";
			SpannableStringBuilder style=new SpannableStringBuilder(seepStr);   
			// Start 5 skips "您现在有 " (four characters plus a space); the end 7+length also covers
			// "积分". For example, availablePoint "120" colours indices 5 to 9.
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_dialog_bg)), 5, 7+entity.availablePoint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
			seepTextView.setText(style);
			
			seepButton.setText("去赚积分>");
			seepButton.setTextSize(12);
			// When the text is longer than 20 characters, the row is stacked vertically with the
			// text above the button, both centred.
			if(seepStr.length()>20){
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity=Gravity.CENTER_HORIZONTAL;
				
				seepTextView.setLayoutParams(params);
				seepTextView.setPadding(0, DensityUtil.dip2px(context, 8), 0, 5);
				seepButton.setLayoutParams(params);
			}
		}
	}

	/**
	 * Shared by the cancel and seep buttons; only ids assigned in the constructor reach it.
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
				if (entity.isSignRetroactive.equals("1")) {
					// First tap only turns the button into a confirmation and shows the cost and
					// the resulting streak; nothing is sent yet.
					if (click==0) {
						click=1;
						seepButton.setTextColor(context.getResources().getColor(R.color.white));
						seepButton.setTextSize(12);
						seepButton.setText("确认补签");
						seepButton.setPadding(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 5));
						seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg);
						String seepStr="-"+entity.signRetroactiveCost+"积分 补签"+entity.signRetroactiveStr
								+"\n补签后，连续签到天数是"+entity.signRetroactiveCount+"天";
						SpannableStringBuilder style=new SpannableStringBuilder(seepStr);   
						// The span covers "-", the cost and "积分". For example, cost "50" gives end
						// 5, which colours "-50积分".
						style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_dialog_bg)), 0, 3+entity.signRetroactiveCost.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
						seepTextView.setText(style);
						seepTextView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5));
					}else {
						// Second tap: enter(0) asks the caller to perform the make-up. The button
						// is hidden and the dialog stays open showing progress;
						// setRetroactiveDaysEntity is what shows the button again. With no
						// callback, the tap does nothing.
						if (dialogCallback!=null) {
							dialogCallback.enter(0);
							seepButton.setClickable(false);
							seepButton.setVisibility(View.GONE);
							seepTextView.setText("正在补签···");
							seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg_unable);
						}
					}
				}else {
					// When not eligible, enter(1) is reported and the dialog closes.
					if (dialogCallback!=null) {
						dialogCallback.enter(1);
					}
					dialog.dismiss();
				}
			default:
				break;
			}
		}
	};

	public void setTitleAndContent(String title, String content) {
		titleTV.setText(title);
		titleTV.setVisibility(View.VISIBLE);
		contentTV.setText(content);
		contentTV.setVisibility(View.VISIBLE);
	}

	/**
	 * The counter rolls only when the constructor was given startAnimation true.
	 */
	public void show() {
		dialog.show();
		if(startAnimation){
			initTimer();
		}
	}

	public void close() {
		dialog.dismiss();
	}
	
	//获取补签信息
	public void setRetroactiveDaysEntity(SignInDaysEntity entity) {
		// Applies the entity returned after a make-up. It re-enables the button and resets click
		// so the two-tap flow can start again.
		seepButton.setVisibility(View.VISIBLE);
		seepButton.setClickable(true);
		seepButton.setBackgroundResource(R.drawable.sure_sign_in_bt_bg);
		click=0;
		this.entity=entity;
		// Unlike the constructor, this also resets day1String and day2String to "0" when the
		// shorter count has no such digit, so SetAnimation compares against what is actually
		// shown.
		int temp=Integer.parseInt(this.entity.signCount)-1;
		String tempStr1=""+temp;
		if (tempStr1.length() == 3) {
			tempString=tempStr1.substring(2, 3).toString();
			day3.setText(tempString);
			day3String=tempString;
			tempString=tempStr1.substring(1, 2).toString();
			day2.setText(tempString);
			day2String=tempString;
			tempString=tempStr1.substring(0, 1).toString();
			day1.setText(tempString);
			day1String=tempString;
		}else if (tempStr1.length() == 2) {
			tempString=tempStr1.substring(1, 2).toString();
			day3.setText(tempString);
			day3String=tempString;
			tempString=tempStr1.substring(0, 1).toString();
			day2.setText(tempString);
			day2String=tempString;
			day1.setText("0");
			day1String="0";
		}else {
			tempString=tempStr1.substring(0, 1).toString();
			day3.setText(tempString);
			day3String=tempString;
			day2.setText("0");	
			day2String="0";
			day1.setText("0");	
			day1String="0";
		}
		
		//判断是否要补签
		if (this.entity.isSignRetroactive.equals("1")) {
			// Restores the first-state button look that the confirm tap changed: size 14, blue
			// text, white background and no vertical padding.
			String seepStr="您最近漏签的日期是："+this.entity.signRetroactiveStr;
			seepTextView.setText(seepStr);
			seepButton.setText("我要补签");
			seepButton.setTextSize(14);
			seepTextView.setPadding(0, 0, 0, 0);
			seepButton.setPadding(DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8), 0);
			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
			seepButton.setBackgroundResource(R.color.white);
		}else {
			// Same shortfall text and span as in the constructor, with the button look restored as
			// well.
			String seepStr="您现在有 "+this.entity.availablePoint+"积分，满"+this.entity.signRetroactiveCost+"积分即可补签";
			SpannableStringBuilder style=new SpannableStringBuilder(seepStr);
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_dialog_bg)), 5, 7+this.entity.availablePoint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			seepTextView.setText(style);
			
			seepButton.setText("去赚积分>");
			seepButton.setTextSize(12);
			seepTextView.setPadding(0, 0, 0, 0);
			seepButton.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
			seepButton.setTextColor(context.getResources().getColor(R.color.blue));
			seepButton.setBackgroundResource(R.color.white);
			if(seepStr.length()>20){
				layout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity=Gravity.CENTER_HORIZONTAL;
				seepTextView.setLayoutParams(params);
				seepTextView.setPadding(0, DensityUtil.dip2px(context, 8), 0, 5);
				seepButton.setLayoutParams(params);
			}
		}
		// Always rolls here, whatever startAnimation was.
		initTimer();
	}
	
	/**
	 * Initial delay 0, so the task runs almost at once on the executor's own thread.
	 */
	private void initTimer() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 0, 1,TimeUnit.SECONDS);
	}
	
	//接口
	public interface SignInDaysCallback {
		public abstract void enter(int type);
	}
	
	/**
	 * Created without a Looper, so it is bound to the thread that constructs the dialog;
	 * SetAnimation touches views, so that thread carries the view work. Exceptions from
	 * SetAnimation are swallowed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 1) {
					SetAnimation();
				}
			} catch (Exception e) {

			}
		}
	};
	/**
	 * Shuts down its own executor on the first run, so the one-second fixed-rate schedule fires
	 * only once, then hands off to mHandler with what 1.
	 */
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			scheduledExecutorService.shutdownNow();
			mHandler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Compares each digit of signCount with the shown digit and calls next() only where they
	 * differ; none() is called on all three at the end.
	 */
	public void SetAnimation(){
		if (entity.signCount.length() == 3) {
			tempString=entity.signCount.substring(2, 3).toString();
			if (!day3String.equals(tempString)) {
				day3.next();
				day3.setText(tempString);
				this.day3String=tempString;
			}
			tempString=entity.signCount.substring(1, 2).toString();
			if (!day2String.equals(tempString)) {
				day2.next();
				day2.setText(tempString);
				this.day2String=tempString; 
			}
			tempString=entity.signCount.substring(0, 1).toString();
			if (!day1String.equals(tempString)) {
				day1.next();
				day1.setText(tempString);
				this.day1String=tempString;
			}
		}else if (entity.signCount.length() == 2) {
			tempString=entity.signCount.substring(1, 2).toString();
			if (!day3String.equals(tempString)) {
				day3.next();
				day3.setText(tempString);
				this.day3String=tempString;
			}	
			tempString=entity.signCount.substring(0, 1).toString();
			if (!day2String.equals(tempString)) {
				day2.next();
				day2.setText(tempString);
				this.day2String=tempString;
			}else {
				day2.setText(tempString);
			}
			day1.setText("0");
			day1String="0";
		}else {
			tempString=entity.signCount.substring(0, 1).toString();
			if (!day3String.equals(tempString)) {
				day3.next();
				day3.setText(tempString);
				this.day3String=tempString;
			}
			day2.setText("0");
			day2String="0";
			day1.setText("0");	
			day1String="0";
		}
		day1.none();//停止滚动
		day2.none();
		day3.none();
		
	}
}
