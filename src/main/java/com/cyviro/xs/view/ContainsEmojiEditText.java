package com.cyviro.xs.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field that does not take emoji: any typed or pasted emoji is removed at once. Each change
 * reports the length of the text.
 */
public class ContainsEmojiEditText extends EditText {

    private TextChangeCallback changeCallback;

    public interface TextChangeCallback {
        public void callback(int length);
    }

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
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
                for (int i = s.length() - 1; i >= 0; i--) {
                    char c = s.charAt(i);
                    if (isEmojiPart(c)) {
                        // The removal changes the text again, and that nested change reports it.
                        s.delete(i, i + 1);
                        return;
                    }
                }
                if (changeCallback != null) {
                    changeCallback.callback(s.length());
                }
            }
        });
    }

    public void setChangeCallback(TextChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    /**
     * Emoji lie outside the basic plane (surrogate halves) or among the symbols, with the joiner
     * and the emoji variation selector.
     */
    private static boolean isEmojiPart(char c) {
        return Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL
                || c == '\u200D' || c == '\uFE0F';
    }
}
