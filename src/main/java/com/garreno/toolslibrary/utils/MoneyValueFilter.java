/*
 * Restricts EditText input to an unsigned decimal amount. filter first lets DigitsKeyListener
 * reject disallowed characters, then checks the proposed insertion against dest.
 */
package com.garreno.toolslibrary.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入过滤: 只能输入数字和一个小数点, 小数位最多 digits 位（默认 2 位）;
 * 开头输入 "." 变为 "0.", 已是 "0" 时不能再接数字（不出现 "01"）。
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private int digits = 2;

    public MoneyValueFilter() {
        // 不允许负号, 允许小数点
        super(false, true);
    }

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // DigitsKeyListener 改过输入时以它的结果为准
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;
        // 删除
        if (len == 0) {
            return source;
        }

        // 开头输入小数点时补 0
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // 已经是 "0" 时只能接小数点
        if (!source.toString().equals(".") && dest.toString().equals("0") && dstart > 0) {
            return "";
        }

        int dlen = dest.length();

        // 插入点前已有小数点: 插入后小数位不能超过 digits
        for (int i = 0; i < dstart; i++) {
            // Example with digits 2: in dest "12.3", typing "4" at the end (dstart = dend = 4)
            // finds '.' at i = 2 and gives 4 - 3 - 0 + 1 = 2 fraction digits, which is allowed;
            // typing "5" into "12.34" gives 3 and is rejected.
            if (dest.charAt(i) == '.') {
                return (dlen - (i + 1) - (dend - dstart) + len > digits) ? "" : new SpannableStringBuilder(source, start, end);
            }
        }

        // 输入里带小数点: 小数点后的位数（含插入点后原有的字符）不能超过 digits
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // dlen - dend counts the characters after the replaced range, which end up behind
                // the new dot; pasting "1.234" into an empty field gives 0 + 3 > 2 and is
                // rejected.
                if ((dlen - dend) + (end - (i + 1)) > digits) {
                    return "";
                } else {
                    break;
                }
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
