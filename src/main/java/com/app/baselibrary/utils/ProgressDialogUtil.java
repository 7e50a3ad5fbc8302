/*
 * Keeps one app-wide loading dialog in static fields, tied through a weak reference to the
 * activity that last showed it. The show overloads all end in the three-argument form, which
 * builds a new dialog when the activity changes, inflates fresh content with a spinning image on
 * each call, and shows the dialog only if it is not already visible. The close methods dismiss it
 * and drop both the dialog and the activity reference, so the next show builds a fresh dialog.
 */
package com.app.baselibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baselibrary.R;

import java.lang.ref.WeakReference;

/**
 * description 进度条 工具类
 *
 */

public class ProgressDialogUtil {

    private static Dialog mProgressDialog; //进度对话框
    
    private static String progressMsg = "";
    private static WeakReference<Activity> mWeakReference;

    public static void showProgressDialog(Activity activity) {
        progressMsg = activity.getString(R.string.loading_data);//提示文字
        showProgressDialog(activity, progressMsg, true);
    }

    public static void showProgressDialog(Activity activity, String message) {
        showProgressDialog(activity, message, true);
    }

    /**
     * Does nothing when the activity is null or finishing. On a second call while the dialog is
     * visible, only the message text changes and cancelable is ignored.
     */
    public static void showProgressDialog(Activity activity, String message, boolean cancelable) {
        if (!isLiving(activity)) return;
        // The reference follows the activity passed in; a different activity gets a new dialog.
        if (mWeakReference == null || mWeakReference.get() != activity) {
            if (isShowing(mProgressDialog)) mProgressDialog.dismiss();
            mWeakReference = new WeakReference<>(activity);
            mProgressDialog = null;
        }
        // The reference now holds the activity just passed in, either newly set or already equal
        // to it.
        activity = mWeakReference.get();
        if (mProgressDialog == null) {
            // A child activity hosted inside a parent uses the parent as the dialog's context.
            if(activity.getParent()!=null){
                mProgressDialog = new Dialog(activity.getParent(), R.style.loading_dialog);
            }else{
                mProgressDialog = new Dialog(activity, R.style.loading_dialog);
            }
        }
        // A new view is inflated on every call and replaces the dialog content, so the text and
        // animation restart each time.
        View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        TextView textView = view.findViewById(R.id.loading_tv);
        ImageView imageView = view.findViewById(R.id.progress_image_view);
        //加载旋转动画
        Animation loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading_dialog_anim);
        imageView.startAnimation(loadingAnimation);
        mProgressDialog.setContentView(view);
        if (!mProgressDialog.isShowing()) {// 未显示的情况下
            mProgressDialog.dismiss();
            //修改提示文字
            textView.setText(message);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } else {
            //修改提示文字
            textView.setText(message);
        }
    }

    /**
     * Reports false for a null activity as well as for one that is finishing.
     */
    private static boolean isLiving(Activity target) {
        if (target == null) return false;
        return !target.isFinishing();
    }

    /**
     * 关闭进度对话框
     */
    public static void closeProgressDialog() {
        // Closes whenever the dialog is showing, also while the held activity is finishing.
        if (isShowing(mProgressDialog) && mWeakReference != null) {
            // Clearing both fields makes the next show build a new dialog for whatever activity it
            // receives.
            mProgressDialog.dismiss();
            mProgressDialog = null;
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    /**
     * With false, nothing happens; with true, it closes like the no-argument form but without
     * checking that the reference is set.
     */
    public static void closeProgressDialog(boolean isAllExit) {
        if (isShowing(mProgressDialog) && isAllExit) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    private static boolean isExist_Living(WeakReference<Activity> activity) {
        if (activity != null) {
            Activity target = activity.get();
            if (target == null) return false;
            return !target.isFinishing();
        }
        return false;
    }

    /**
     *  判断它到底隐藏还是显示
     *  @param mProgressDialog 对话进度框
     *  @return true：显示（没有隐藏），false：隐藏
     */
    private static boolean isShowing(Dialog mProgressDialog) {
        // A null dialog counts as hidden.
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

}
