package com.sydato.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders strings alphabetically in the device language (accents and case only break ties). Null
 * sorts after any text.
 */
public class LocalAlphabetComparator implements Comparator<String> {
    private final Collator collator;

    public LocalAlphabetComparator() {
        this(Locale.getDefault());
    }

    public LocalAlphabetComparator(Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.TERTIARY);
    }

    @Override
    public int compare(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == null ? (s2 == null ? 0 : 1) : -1;
        }
        return collator.compare(s1, s2);
    }
}
