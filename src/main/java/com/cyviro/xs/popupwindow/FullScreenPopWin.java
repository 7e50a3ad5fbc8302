/*
 * Shows a full-screen layout and, when given a positive second count, counts it down and calls
 * enter when it runs out. A single-thread scheduler posts message 1 once a second to a handler.
 * The handler lowers timeCount and shows the remaining seconds; at zero it stops the timer, calls
 * enter and dismisses. The overridden dismiss stops the scheduler and drops any queued tick, so
 * ending the window any other way never leads to enter.
 */
package com.cyviro.xs.popupwindow;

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

import com.cyviro.xs.activity.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FullScreenPopWin extends PopupWindow {
    private Context context;
    public View mMenuView;

    //点击取消
    private Button cancelBtn;

    /**
     * Shows the remaining seconds during a countdown and is hidden otherwise.
     */
    public TextView secondTextView;

    //倒计时剩余秒数
    private int timeCount = 0;

    public FullScreenPopWinCallback fullScreenPopWinCallback = null;

    private ScheduledExecutorService scheduledExecutorService = null;

    /**
     * A Handler made without a Looper uses the thread that creates the window, so ticks sent from
     * the scheduler thread update the text view on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        // Example: starting from 3, the ticks after one and two seconds show 2秒
                        // and 1秒, and the third tick reaches 0 and ends the countdown. Before the
                        // first tick, the text is whatever the layout holds.
                        timeCount--;
                        if (timeCount > 0) {
                            secondTextView.setText(timeCount + "秒");
                        } else {
                            // Stopped before enter so that no further ticks are scheduled.
                            scheduledExecutorService.shutdown();
                            if (fullScreenPopWinCallback != null) {
                                fullScreenPopWinCallback.enter();
                            }
                            dismiss();
                        }

                        break;
                }
            } catch (Exception e) {
            }
        }

    };

    public FullScreenPopWin(Context context, int layoutID, int timeCount, FullScreenPopWinCallback callBack) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layoutID, null);

        RelativeLayout close = (RelativeLayout) mMenuView.findViewById(R.id.close);

        secondTextView = (TextView) mMenuView.findViewById(R.id.second_text);

        cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);

        this.timeCount = timeCount;
        this.fullScreenPopWinCallback = callBack;

        // In countdown mode only cancel or the back key ends early, without calling enter, and close
        // is disabled.
        // Otherwise no timer runs, enter is never called, and close dismisses.
        if (this.timeCount > 0) {
            cancelBtn.setOnClickListener(clickListener);
            cancelBtn.setVisibility(View.VISIBLE);
            secondTextView.setVisibility(View.VISIBLE);
            close.setOnClickListener(null);
            initTimer();
        } else {
            cancelBtn.setVisibility(View.GONE);
            secondTextView.setVisibility(View.GONE);
            close.setOnClickListener(clickListener);
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the content do not close the window.
        this.setOutsideTouchable(false);
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 设置定时器
     */
    private void initTimer() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after one second, then one per second.
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Does nothing when no timer was started, which happens when timeCount was not positive.
     */
    public void ShutdownTimer() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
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
            // Runs on the scheduler thread, so it only posts a message and leaves the views alone.
            mHandler.sendEmptyMessage(1);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_btn:
                    // Cancel ends the countdown and closes the window without calling enter.
                    ShutdownTimer();
                    dismiss();
                    break;
                case R.id.close:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * 该类编写接口处理点击事件
     */
    public interface FullScreenPopWinCallback {
        public void enter();

    }
}
