package com.cyviro.xs.view.base.sortlistview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin, for sorting names and cities by letter. Uses the platform's ICU
 * transliterator with its reading rules for names (surnames and place names such as 长沙, 重庆).
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator hanToLatin;

    private CharacterParser() {
        hanToLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Pinyin of the Chinese characters in lower case and without tones or spaces, the rest kept as
     * it is: "北京" gives "beijing", "A座" gives "Azuo".
     */
    public String getSelling(String chs) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < chs.length()) {
            int start = i;
            boolean han = isHan(chs.codePointAt(i));
            while (i < chs.length() && isHan(chs.codePointAt(i)) == han) {
                i += Character.charCount(chs.codePointAt(i));
            }
            String run = chs.substring(start, i);
            if (han) {
                // The transliterator separates syllables with spaces; a run of Han has no spaces
                // of its own.
                result.append(hanToLatin.transliterate(run).replaceAll("\\s+", ""));
            } else {
                result.append(run);
            }
        }
        return result.toString();
    }

    private static boolean isHan(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }
}
