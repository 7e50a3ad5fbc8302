package com.cyviro.xs.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number field shown in groups of 3, 4 and 4 ("138 1234 5678"), at most 11 characters
 * without the spaces. Callers take the number back with the spaces removed. Each change, once
 * formatted, reports the length of the text.
 */
public class PhoneNumberEditText extends EditText {

    private static final int MAX_DIGITS = 11;

    private EditCallback callBack;

    public interface EditCallback {
        public void afterEdit(int length);
    }

    public PhoneNumberEditText(Context context) {
        this(context, null);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    // The replacement changes the text again, and that nested change reports it.
                    s.replace(0, s.length(), formatted);
                    return;
                }
                if (callBack != null) {
                    callBack.afterEdit(s.length());
                }
            }
        });
    }

    public void setCallBack(EditCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * "13812345678" and "138 12 345678" both give "138 1234 5678"; only the first 11 characters
     * other than spaces are kept.
     */
    static String format(String text) {
        String digits = text.replace(" ", "");
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
