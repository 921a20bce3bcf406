/*
 * Validates card numbers with the Luhn checksum: checkBankCard splits off the last character, asks
 * getBankCardCheckCode for the expected digit of the rest, and compares the two.
 */
package com.garreno.toolslibrary.utils;

/**
 * 银行卡号校验（Luhn 校验位算法）
 */
public class BankCheck {

    /**
     * 校验银行卡卡号: 只能是数字, 且最后一位必须等于按 Luhn 算法算出的校验位
     */
    public static boolean checkBankCard(String cardId) {
        // Fewer than two characters leaves no payload to check, so null, "" and "5" all fail here.
        if (cardId == null || cardId.length() < 2) {
            return false;
        }
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        // 'N' marks a payload containing a non-digit; returning early keeps a card that ends in a
        // literal 'N' from matching it.
        if (bit == 'N') {
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号算出校验位; 含非数字字符时返回 'N'
     */
    private static char getBankCardCheckCode(String nonCheckCodeCardId) {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        // Example: payload "7992739871" read right to left gives 2,7,7,9,6,7,4,9,9,7 (the doubled
        // 8 becomes 16, then 7), which sums to 67, so the check digit is 10 - 7 = 3.
        int luhmSum = 0;
        // 从右往左, 第 1、3、5... 位乘 2, 乘积大于 9 的减 9
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adding the tens and units digits of the product is the same as subtracting 9 for
                // products 10 to 18, e.g. 9*2=18 gives 1+8=9.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // A sum that is already a multiple of 10 needs check digit 0; otherwise the digit raises
        // the sum to the next multiple of 10.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
