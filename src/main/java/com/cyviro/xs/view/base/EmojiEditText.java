package com.cyviro.xs.view.base;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyviro.xs.util.emojiParser;

/**
 * Text field that may hold emoji. getEmojiText gives its text with the emoji turned into the text
 * form the server keeps; each change reports the length of the text.
 */
public class EmojiEditText extends EditText {

    private EditChangeCallback editChangeCallback;

    public interface EditChangeCallback {
        public void afterTextChanged(int editCounts);
    }

    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editChangeCallback != null) {
                    editChangeCallback.afterTextChanged(s.length());
                }
            }
        });
    }

    /**
     * Most characters the field takes.
     */
    public void setEditMaxEms(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setEditChangeCallback(EditChangeCallback editChangeCallback) {
        this.editChangeCallback = editChangeCallback;
    }

    /**
     * The text with its emoji in the server's text form.
     */
    public String getEmojiText() {
        return emojiParser.emojiText(getText().toString());
    }
}
