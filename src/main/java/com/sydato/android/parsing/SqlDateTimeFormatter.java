package com.sydato.android.parsing;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The date-time form the guide database stores and SQLite's datetime() reads: "yyyy-MM-dd HH:mm:ss".
 */
public final class SqlDateTimeFormatter {
    private static final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    private SqlDateTimeFormatter() {
    }

    public static DateTimeFormatter get() {
        return FORMATTER;
    }
}
