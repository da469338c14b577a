/*
 * String checks: emptiness, null-aware equality and an eleven-digit phone number pattern.
 */
package com.fast.library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Matches "1" followed by exactly ten digits, anchored at both ends.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        // Whitespace is not empty, so " " returns false.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 两者都为null也算相等
     */
    public static boolean isEquals(String str1, String str2) {
        return TextUtils.equals(str1, str2);
    }

    public static boolean isEqualsIgnoreCase(String str1, String str2) {
        // Two nulls are equal; one null and one string are not.
        if (str1 == null || str2 == null) return str1 == str2;
        return str1.equalsIgnoreCase(str2);
    }

    /**
     * 是否是11位、以1开头的手机号
     */
    public static boolean isPhone(String phone) {
        // Trims first, so surrounding spaces are allowed.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
