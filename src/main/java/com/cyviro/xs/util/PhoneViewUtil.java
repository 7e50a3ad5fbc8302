/*
 * Hides a view or dismisses a popup three seconds after the call. new Handler() binds to the
 * calling thread's Looper, so callers must be on a Looper thread such as the main one.
 */
package com.cyviro.xs.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

public class PhoneViewUtil {
    public static void delayHideView(final View statisticNumView) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                statisticNumView.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    public static void closePopWindow(final PopupWindow pop) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pop.dismiss();
            }
        }, 3000L);
    }
}
