/*
 * Gives the screen size and density from the application context's display metrics.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyviro.xs.app.GlobalApplication;

public class CommonUtil {
    public static class ScreenHelper {
        /**
         * Read once when ScreenHelper is first loaded, so GlobalApplication.CONTEXT must already
         * be set.
         */
        static DisplayMetrics displayMetrics = GlobalApplication.CONTEXT.getResources().getDisplayMetrics();

        static WindowManager wm = (WindowManager) GlobalApplication.CONTEXT.getSystemService(Context.WINDOW_SERVICE);

        public static int screenHeight() {
            return displayMetrics.heightPixels;
        }

        public static int screenWidth() {
            return displayMetrics.widthPixels;
        }

        public static int densityDpi(){
        	return displayMetrics.densityDpi;
        }

        /**
         * Scale relative to 160 dpi, for example 2.0 at 320 dpi.
         */
        public static float density(){
        	return displayMetrics.density;
        }
    }
    
}
