package com.cyviro.xs.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Number field for prices and areas: it takes at most two decimals, and a leading "." becomes
 * "0.". Each change, once corrected, is reported to the callback.
 */
public class EditViewDecimals extends EditText {

    /**
     * Most digits after the point.
     */
    public static final int DECIMALS = 2;

    private EditViewDecimalsTextChangeCallback textChangeCallBack;

    public interface EditViewDecimalsTextChangeCallback {
        public void callback(String str);
    }

    public EditViewDecimals(Context context) {
        this(context, null);
    }

    public EditViewDecimals(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditViewDecimals(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A correction changes the text again, and that nested change reports it.
                if (correct(s)) {
                    return;
                }
                if (textChangeCallBack != null) {
                    textChangeCallBack.callback(s.toString());
                }
            }
        });
    }

    public void setTextChangeCallBack(EditViewDecimalsTextChangeCallback textChangeCallBack) {
        this.textChangeCallBack = textChangeCallBack;
    }

    /**
     * Fixes the text in place; true when it changed it. "12.345" becomes "12.34", ".5" becomes
     * "0.5".
     */
    static boolean correct(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return true;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > DECIMALS) {
            s.delete(point + DECIMALS + 1, text.length());
            return true;
        }
        return false;
    }
}
