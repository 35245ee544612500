/*
 * Formats a byte count with one decimal in binary units of 1024.
 */
package com.syrania.btt.app.util;

import java.util.Locale;

/**
 * Byte counts for people, e.g. 12595 → "12.3KB".
 */
public class SizeFormatUtils {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        int unit = 0;
        // The loop stops at TB, so 2^52 bytes gives "4096.0TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }
}
