/*
 * Keyboard, input and date helpers for the screens, plus the sized bitmap decode that
 * PhotoUtil.createBitmap uses. Most methods work on the context or view passed in and keep no
 * state of their own. setPricePoint's watcher edits the text it is watching, so it runs a second
 * time on its own output.
 */
package com.cyviro.xs.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Soft keyboard helpers, a two-decimal price input, date texts and a bounded bitmap decode.
 */
public class Tools {

    /** Hides the soft keyboard from the focused view of the activity (or its window). */
    public static void hideSoftKeybord(Context context) {
        // Focus and the window come from an activity, so any other context leaves the keyboard as
        // it is.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still lets the keyboard be
            // hidden.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Pops the soft keyboard up a moment later, once the screen has laid out its input. */
    public static void popupInputMethodWindow(final Context context) {
        // The delay is 200 ms on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, 200);
    }

    public static void showSoftKeybord(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Keeps at most two digits after the decimal point and turns a leading "." into "0.".
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    text = "0" + text;
                } else {
                    int point = text.indexOf(".");
                    // "12.3" has one digit after the point and is kept; "12.345" (point 2, 6-1-2 =
                    // 3) is cut to substring(0, 5), giving "12.34".
                    if (point < 0 || text.length() - 1 - point <= 2) {
                        return;
                    }
                    text = text.substring(0, point + 3);
                }
                // setText runs this watcher again; the fixed text passes the checks and returns,
                // so there is no loop. ".5" becomes "0.5", which then has one decimal and stops.
                editText.setText(text);
                // setText moves the caret, so it is put back at the end for continued typing.
                editText.setSelection(text.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** e.g. "2017" */
    public static String getTimeYear(Date date) {
        // Each call makes a new formatter, so calls from different threads share no formatter
        // state.
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(date);
    }

    /** e.g. "2017-07" */
    public static String getTimeMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /** e.g. "2017-07-14" */
    public static String getTimeDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The picture decoded at the largest power-of-two reduction that still covers width x height;
     * null when the file is no picture.
     */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only outWidth and outHeight; no pixels are decoded in this pass.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // A 4000x3000 picture for 1080x720: 2000 >= 1080 and 1500 >= 720 give 2; at 4, 1000 < 1080
        // stops, so it decodes at 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
