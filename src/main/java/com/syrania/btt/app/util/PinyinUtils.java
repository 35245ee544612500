/*
 * Converts text one char at a time through pinyin4j, appending the first reading for chars it
 * knows and the char itself for all others.
 */
package com.syrania.btt.app.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into upper-case pinyin without tones, e.g. "北京" → "BEIJING"; other
 * characters are kept as they are.
 */
public class PinyinUtils {

    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so "女" gives "NV".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        // These are UTF-16 chars, so a character outside the Basic Multilingual Plane is seen as
        // two surrogates; neither has a reading, so both are appended unchanged and the character
        // comes back whole.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format set above is a valid combination, so this is not expected; if it
                // happens, readings stays null and the char is kept as it is.
                e.printStackTrace();
            }
            // Characters with several readings take the first one.
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                // Letters, digits and punctuation land here, so "A1北" gives "A1BEI".
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
