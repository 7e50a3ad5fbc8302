package com.cyviro.xs.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in posts, comments and follow-ups. Before text is sent, each emoji outside the Basic
 * Multilingual Plane (four bytes in UTF-8) is written as "[e]" + its hex code point + "[/e]",
 * e.g. U+1F600 as "[e]1f600[/e]"; text read back is turned into emoji again, and the screens show
 * them with the system's emoji font, optionally at a given size.
 */
public class emojiParser {
    private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{4,6})\\[/e\\]");

    /** Emoji to their text codes, for sending. */
    public static String emojiText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                out.append("[e]").append(Integer.toHexString(codePoint)).append("[/e]");
            } else {
                out.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }

    /** Text codes back to emoji, for showing. */
    public static String demojizedText(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = CODE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            String replacement = Character.isValidCodePoint(codePoint)
                    ? new String(Character.toChars(codePoint)) : matcher.group();
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** The emoji of the text at the text's own size: the system font draws them as they are. */
    public static void emotifySpannable(Context context, Spannable spannable) {
        emotifySpannable(context, spannable, 0);
    }

    /** Sets each emoji of the text to size dp; 0 keeps the text's own size. */
    public static void emotifySpannable(Context context, Spannable spannable, int size) {
        if (spannable == null || size <= 0) {
            return;
        }
        String text = spannable.toString();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            int length = Character.charCount(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                spannable.setSpan(new AbsoluteSizeSpan(size, true), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
    }

    public static SpannableString string2EmojiSpannableString(Context context, String text) {
        return string2EmojiSpannableString(context, text, 0);
    }

    /** The received text with its emoji restored, each drawn at size dp (0: the text's size). */
    public static SpannableString string2EmojiSpannableString(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : demojizedText(text));
        emotifySpannable(context, spannable, size);
        return spannable;
    }
}
