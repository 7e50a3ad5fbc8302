/*
 * Shows a caller-supplied layout full screen, which must contain close, second_text and
 * cancel_btn. When second is positive, a single-thread scheduled executor posts message 1 to
 * mHandler every second. The handler counts timeCount down and shows the remaining seconds. At
 * zero it stops the executor, calls enter(), and dismisses. The overridden dismiss() stops the
 * timer and clears queued ticks whichever way the window is closed.
 */
package com.cyviro.xs.view.popupwindow;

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

/**
 * 全屏弹出框，可带倒计时
 */
@SuppressWarnings("deprecation")
public class FullScreenPopWin extends PopupWindow {
    public View mMenuView;
    private Context context;
    public TextView secondTextView;
    /**
     * Seconds left. With second = 3, the ticks show "2秒" and then "1秒", and the third tick reaches
     * 0, which fires enter() and dismisses.
     */
    private int timeCount = 0;

    private Button cancelBtn;

    public FullScreenPopWinCallback fullScreenPopWinCallback = null;
    /**
     * Stays null when no countdown runs, which is why ShutdownTimer checks for null.
     */
    private ScheduledExecutorService scheduledExecutorService = null;

    /**
     * With second > 0 a countdown runs and only the cancel button or the back key closes the window
     * early.
     * Otherwise no timer starts and tapping the close area dismisses it.
     */
    public FullScreenPopWin(Context context, int layoutId, int second, FullScreenPopWinCallback fullScreenPopWinCallback) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layoutId, null);
        RelativeLayout relativeLayout = (RelativeLayout) mMenuView.findViewById(R.id.close);
        secondTextView = (TextView) mMenuView.findViewById(R.id.second_text);
        cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);

        timeCount = second;
        this.fullScreenPopWinCallback = fullScreenPopWinCallback;

        if(timeCount > 0){

            cancelBtn.setOnClickListener(clickListener);

            cancelBtn.setVisibility(View.VISIBLE);
            secondTextView.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(null);
            initTimer();
        }else{

            cancelBtn.setVisibility(View.GONE);
            secondTextView.setVisibility(View.GONE);
            relativeLayout.setOnClickListener(clickListener);
        }


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体外部不可点击
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    dismiss();
                    break;
                case R.id.cancel_btn:
                    ShutdownTimer();
                    dismiss();
                    break;
            }
        }
    };

    private void initTimer(){

        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        // The first tick comes one second after construction, then one every second, whether or
        // not the popup is showing yet.
        scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 1, 1,
                TimeUnit.SECONDS);
    }

    public void ShutdownTimer(){
        if (scheduledExecutorService != null){
            // After shutdown no further periodic runs start, so no new ticks are posted.
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Every dismiss, the back key's included, stops the timer and drops a tick already posted, so
     * enter() is not called afterwards.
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
            // Runs on the executor thread and only posts a message, leaving the view changes to
            // mHandler.
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the popup, and
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what) {
                    // 每秒倒计时一次，耗完后回调并关闭
                    case 1:
                        // Decrements before comparing, so the count shown is the one after this
                        // tick.
                        if(--timeCount > 0){
                            secondTextView.setText(timeCount + "秒");
                        }else{
                            // Stopping first means no further tick is scheduled after enter() and
                            // dismiss().
                            scheduledExecutorService.shutdown();
                            if(fullScreenPopWinCallback != null){
                                fullScreenPopWinCallback.enter();
                            }
                            dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }catch (Exception e){}
        };
    };

    /**
     * enter() is called only when the countdown reaches zero; the cancel button, the close area
     * and the back key never call it.
     */
    public interface FullScreenPopWinCallback { // 为了供外部回调
        // 确定
        public void enter();
    }
}
