package com.weldaro.readbook.util;

/**
 * 数字转中文
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String TEN = "十";

    /**
     * Chinese numerals for 0 to 99, e.g. 3 → 三, 10 → 十, 12 → 十二, 20 → 二十, 35 → 三十五.
     * Other numbers are written with digits.
     */
    public static String toChinese(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + TEN + (ones == 0 ? "" : DIGITS[ones]);
    }
}
