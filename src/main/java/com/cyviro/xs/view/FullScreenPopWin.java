/*
 * Full-screen popup over a caller-chosen layout with an optional countdown that ends in a
 * callback. With a positive time, a single-thread scheduler ticks once a second and posts message
 * 1 to a Handler on the constructing thread. That handler decrements timeCount and updates the
 * seconds label, and at zero it calls enter and dismisses. The skip button also calls enter and
 * dismisses. With no time, a tap on the close area just dismisses without calling enter.
 */
package com.cyviro.xs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FullScreenPopWin extends PopupWindow {			
	private Context 	context;
	private Button cancelBtn;
	public View 		mMenuView;
	private AQuery aq;
	public TextView secondTextView;
	/**
	 * Remaining seconds: set from the constructor's time and decremented once per tick, only on
	 * the handler's thread.
	 */
	private int timeCount = 0;
	public FullScreenPopWinCallback fullScreenPopWinCallback = null;  
	/**
	 * Stays null when time is not positive, because initTimer is then never called.
	 */
	private ScheduledExecutorService scheduledExecutorService = null;
	
	// 接口数据回传
	public interface FullScreenPopWinCallback {
		 public void enter();  
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				// Skip stops the ticking before calling enter, so no later tick can call it a
				// second time.
				case com.cyviro.xs.activity.R.id.cancel_btn:		// 跳过
					ShutdownTimer();
					if(fullScreenPopWinCallback != null){
						fullScreenPopWinCallback.enter();
					}
					dismiss();
					break;
				// The close area is wired only when there is no countdown, and it closes without
				// calling enter.
				case com.cyviro.xs.activity.R.id.close:
					dismiss();
					break;
				default:
					break;
				}
		}
	};
	
	/*******************************计时器相关******************************************/
	// 初始化计时器
	private void initTimer() {
		// Builds a new executor on each call; initTimer runs once, from the constructor.
		this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// First tick after one second, then one a second. The task only posts a message, so view
		// updates run on the handler's thread, not on the executor thread.
		this.scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, 1, TimeUnit.SECONDS);
	} 
	
	// 停止计时器
	public void ShutdownTimer() {
		// The null check covers popups built without a countdown; shutdown on an executor that is
		// already shut down has no effect.
		if (scheduledExecutorService != null) {
			this.scheduledExecutorService.shutdown();
		}
	}
		
	/**
	 * Every dismiss, the back key's included, stops the timer and drops a tick already posted, so
	 * enter is not called afterwards.
	 */
	@Override
	public void dismiss() {
		ShutdownTimer();
		mHandler.removeMessages(1);
		super.dismiss();
	}
		
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(1);
		}
	}
		
	/**
	 * Created in a field initializer on the constructing thread, which must have a Looper. Field
	 * initializers run before the constructor body, so the handler exists before initTimer starts
	 * posting.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				try {
					if (msg.what == 1) {
						// Pre-decrement: with time 3, the ticks at 1 s and 2 s show 2 and then 1
						// in the label, and the tick at 3 s reaches 0 and fires enter. The label's
						// first value comes from the layout.
						if (--timeCount>0) {						// 计时器未结束
							secondTextView.setText(timeCount+"秒");
						}else {
							// Stops further ticks before the callback; the dismiss that follows
							// also removes any tick already queued.
							scheduledExecutorService.shutdown();		// 计时器结束关闭
							if(fullScreenPopWinCallback != null){
								fullScreenPopWinCallback.enter();
							}
							dismiss();
						}
					}
				} catch (Exception e) {
					
				}
			}
	}; 
	
	/**
	 * layout_id must contain close, second_text and cancel_btn views, as all three are used
	 * without null checks; callback may be null.
	 */
	public FullScreenPopWin(Context context,int layout_id, int time,FullScreenPopWinCallback callback) {
		super(context);
		this.context = context;
		aq = new AQuery(context);
		
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mLayoutInflater.inflate(layout_id, null);
		RelativeLayout layout = (RelativeLayout) mMenuView.findViewById(com.cyviro.xs.activity.R.id.close);
		secondTextView = (TextView)mMenuView.findViewById(com.cyviro.xs.activity.R.id.second_text);
		cancelBtn = (Button)mMenuView.findViewById(com.cyviro.xs.activity.R.id.cancel_btn);//跳过
		
		timeCount = time;
		fullScreenPopWinCallback = callback;
		
		// A time of zero or less hides the skip button and the label and starts no timer.
		if(timeCount > 0){
			cancelBtn.setOnClickListener(clickListener);
			cancelBtn.setVisibility(View.VISIBLE);
			secondTextView.setVisibility(View.VISIBLE);
			// While counting, tapping the background does nothing. Only skip, the back key or the
			// timer closes the popup.
			layout.setOnClickListener(null);
			initTimer();
		}else{
			cancelBtn.setVisibility(View.GONE);
			secondTextView.setVisibility(View.GONE);
			layout.setOnClickListener(clickListener);
		}
		
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	    // Outside touches are not handled; the window covers the whole screen anyway.
	    this.setOutsideTouchable(false);
	    this.setFocusable(true);
	    this.setAnimationStyle(com.cyviro.xs.activity.R.style.gold_with_drawal_tips_pop_anim);
	    ColorDrawable dw = new ColorDrawable(0x90000000);
	    this.setBackgroundDrawable(dw);
	}
}
