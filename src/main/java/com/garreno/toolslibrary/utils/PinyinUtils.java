/*
 * Builds an uppercase initials string from Chinese text with pinyin4j: the first reading of each
 * character contributes its first letter, ASCII letters and digits are kept in uppercase, and
 * everything else is dropped. For example, "A北b" gives "ABB".
 */
package com.garreno.toolslibrary.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

    /**
     * 每个汉字取拼音首字母（大写）, 如 "北京" 得到 "BJ"。多音字取 pinyin4j 给出的第一个读音,
     * 字母和数字原样（字母转大写）保留, 其它字符略过。
     */
    public static String getPinyinFirstLetter(String chinese) {
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, which sends them to
                // the ASCII branch below.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 上面的格式组合是合法的, 不会走到这里
            }
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                sb.append(pinyins[0].charAt(0));
            } else if (Character.isLetterOrDigit(c) && c < 128) {
                // The c < 128 bound leaves out full-width and other non-ASCII letters and digits.
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
