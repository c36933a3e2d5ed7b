/*
 * String checks and display formatting: emptiness of text and of an input field's trimmed text, a
 * mainland mobile-number pattern, and shortening large numbers to units of ten thousand.
 * isMobileNumber and format only forward to their counterparts.
 */
package com.zenvafen.colorfruit.util;

import android.widget.EditText;

import java.text.DecimalFormat;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 11 位大陆手机号: 1 开头, 第二位 3-9
     */
    public static boolean isPhoneNumber(String phone) {
        // For example, a number starting with 12 fails because its second digit is outside 3-9,
        // and ten or twelve digits fail the fixed length of eleven.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isEmptyInput(EditText editText) {
        // Trimming first means an input holding only spaces counts as empty.
        return isEmpty(editText.getText().toString().trim());
    }

    /**
     * 数字显示: 一万以下原样显示, 一万及以上显示为 "1.2万" (保留一位小数)。
     * 不是数字的文字原样返回。
     */
    public static String formatNumber(String number) {
        double value;
        try {
            // parseDouble throws NumberFormatException on non-numeric text and
            // NullPointerException on null. Both are RuntimeExceptions, so either input comes back
            // unchanged.
            value = Double.parseDouble(number);
        } catch (RuntimeException e) {
            return number;
        }
        if (value < 10000) {
            return number;
        }
        // "12345" gives 1.2345, which the pattern "0.#" rounds to "1.2万". "10000" gives "1万",
        // because the optional decimal digit is dropped when it is zero.
        return new DecimalFormat("0.#").format(value / 10000) + "万";
    }

    public static String format(String number) {
        return formatNumber(number);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
