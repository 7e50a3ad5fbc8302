/*
 * Receives the share library's result callbacks for one share action. A failure shows a failure
 * toast, and a cancel is only logged. On completion, the stored share string is checked first. If
 * it is non-empty, the platform's name is matched against six known names, and the matching label
 * is passed with that string to getShareIntegral on the static HomePageActivity instance. A
 * completion toast follows in every case. The stored string is set by the constructor and can be
 * replaced before the instance is reused.
 */
package com.cyviro.xs.view.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyviro.xs.activity.HomePageActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;

public class ShareCallback implements PlatformActionListener {
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;

    private String TAG="ShareCallback";

    /**
     * Passed unchanged to getShareIntegral; when StringUtil.notEmpty rejects it, completions skip
     * that call and only show the toast.
     */
    private String shareActivityString="";
    public ShareCallback(String shareString){
        shareActivityString= shareString;
    }

    /**
     * Lets one callback serve a later share with a different string without creating a new
     * instance.
     */
    public void setShareActivityString(String shareString){
        shareActivityString = shareString;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        Log.i(TAG,"shareCallback onError");

        GlobalApplication.showToastThread(GlobalApplication.CONTEXT.getResources().getString(R.string.share_failed));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

        // Names are compared exactly and case-sensitively; a name outside the six listed gets no
        // getShareIntegral call.
        String string = platform.getName();

        if(StringUtil.notEmpty(shareActivityString)) {
            if ("QQ".equals(string)) {
                // Each branch checks the static instance for null before calling; a null instance
                // skips the call silently.
                if(HomePageActivity.instance!=null) {
                    HomePageActivity.instance.getShareIntegral("QQ",shareActivityString);
                }
            }

            if("ShortMessage".equals(string)){
                if(HomePageActivity.instance!=null) {
                    HomePageActivity.instance.getShareIntegral("短信",shareActivityString);
                }
            }

            if("QZone".equals(string)){
                if(HomePageActivity.instance!=null) {
                    HomePageActivity.instance.getShareIntegral("QQ空间",shareActivityString);
                }
            }

            if("Wechat".equals(string)){
                if(HomePageActivity.instance!=null) {
                    HomePageActivity.instance.getShareIntegral("微信",shareActivityString);
                }
            }

            if("WechatMoments".equals(string)){
                if(HomePageActivity.instance!=null) {
                    HomePageActivity.instance.getShareIntegral("朋友圈",shareActivityString);
                }
            }

            if("SinaWeibo".equals(string)){
                if(HomePageActivity.instance!=null) {
                    HomePageActivity.instance.getShareIntegral("新浪微博",shareActivityString);
                }
            }
        }

        // Shown after any completion, whether or not a name matched or getShareIntegral was
        // called.
        GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources().getString(R.string.share_completed));


    }

    /**
     * A cancelled share shows nothing to the user; only the log line is written.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Log.i(TAG,"shareCallback onCancel");
        String s = GlobalApplication.CONTEXT.getResources().getString(R.string.share_canceled);
    }


    private void showNotification(long cancelTime, String text) {
        try {
            NotificationManager nm = (NotificationManager) GlobalApplication.CONTEXT
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            final int id = Integer.MAX_VALUE / 13 + 1;
            nm.cancel(id);

            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.ic_launcher, text, when);
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            if (cancelTime > 0) {
                // 定时取消的消息（未发送）
                Message msg = new Message();
                msg.what = MSG_CANCEL_NOTIFY;
                msg.obj = nm;
                msg.arg1 = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
