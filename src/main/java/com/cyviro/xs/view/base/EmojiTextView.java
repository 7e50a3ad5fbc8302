package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyviro.xs.util.emojiParser;

/**
 * TextView for text that comes from the server: the emoji in it, kept there in text form, are
 * shown as emoji.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only plain text is turned; styled text (already turned, or set on purpose) is kept.
        if (text instanceof String && ((String) text).length() > 0) {
            CharSequence shown = emojiParser.string2EmojiSpannableString(getContext(), (String) text);
            super.setText(shown, type);
        } else {
            super.setText(text, type);
        }
    }
}
