package com.sydato.util;

/**
 * String checks shared by screens.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
