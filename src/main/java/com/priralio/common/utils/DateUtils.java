package com.priralio.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    public static String l2s(long millis, String pattern) {
        // A new SimpleDateFormat on each call, because one instance is not safe to share between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    /**
     * 0 when text is not a date in pattern, such as an empty field.
     */
    public static long s2l(String text, String pattern) {
        try {
            // Uses the default time zone: s2l("2024-01-15", "yyyy-MM-dd") gives that day's local
            // midnight.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
