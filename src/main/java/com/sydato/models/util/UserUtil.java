/*
 * Orders and formats user names. The comparator sorts by last name, then first name, and puts
 * nameless users last. The name builders put the last name first with no space when LocaleUtil
 * flags either part; otherwise they join first and last name with a space.
 */
package com.sydato.models.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.models.R;
import com.sydato.models.User;
import com.sydato.util.LocalAlphabetComparator;
import com.sydato.util.LocaleUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserUtil {
    public static <T extends User> void sortUserList(List<T> list) {
        // A null list is left alone rather than rejected; any other list is sorted in place.
        if (list == null) {
            return;
        }
        Collections.sort(list, getUserComparator());
    }

    public static Comparator<User> getUserComparator() {
        final LocalAlphabetComparator c = new LocalAlphabetComparator();
        return new Comparator<User>() {
            @Override
            public int compare(User u1, User u2) {
                // A null user counts as nameless, and so does one whose first and last names are
                // both empty. Every nameless entry sorts after all named ones, and nameless
                // entries tie with each other.
                boolean u1NoName = u1 == null || (TextUtils.isEmpty(u1.getLastName()) && TextUtils.isEmpty(u1.getFirstName()));
                boolean u2NoName = u2 == null || (TextUtils.isEmpty(u2.getLastName()) && TextUtils.isEmpty(u2.getFirstName()));

                if (u1NoName && u2NoName) {
                    return 0;
                }

                if (u1NoName) {
                    return 1;
                }

                if (u2NoName) {
                    return -1;
                }

                // Sort by last name.
                int res = c.compare(u1.getLastName(), u2.getLastName());

                // A tie on last name falls back to first name; for example, two users with last
                // name Park are ordered by their first names.
                if (res == 0) {
                    // Then first name.
                    res = c.compare(u1.getFirstName(), u2.getFirstName());
                }

                return res;
            }
        };
    }

    public static String getName(Context context, String firstName, String lastName) {
        String output;
        if (TextUtils.isEmpty(firstName)) firstName = "";
        if (TextUtils.isEmpty(lastName)) lastName = "";
        // Only when both parts are empty does the localized anonymous placeholder stand in as the
        // first name; the empty last name is still appended after it.
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            firstName = context.getString(R.string.ANONYMOUS_USER);
        }
        if (LocaleUtil.isKoreanOrJapaneseOrChinese(firstName)
                || LocaleUtil.isKoreanOrJapaneseOrChinese(lastName)) {
            output = lastName + firstName;
        } else {
            output = firstName + " " + lastName;
        }
        return output;
    }

    public static String getFirstNameForDisplay(User user) {
        return getFirstNameForDisplay(user.getFirstName(), user.getLastName());
    }

    /**
     * Returns the last name when LocaleUtil flags either part, otherwise the first name. The User
     * overload needs a non-null user.
     */
    public static String getFirstNameForDisplay(String firstName, String lastName) {
        return LocaleUtil.isKoreanOrJapaneseOrChinese(firstName)
                || LocaleUtil.isKoreanOrJapaneseOrChinese(lastName) ? lastName : firstName;
    }

    public static String getName(String firstName, String lastName) {
        String output;
        if (TextUtils.isEmpty(firstName)) firstName = "";
        if (TextUtils.isEmpty(lastName)) lastName = "";
        if (LocaleUtil.isKoreanOrJapaneseOrChinese(firstName)
                || LocaleUtil.isKoreanOrJapaneseOrChinese(lastName)) {
            output = lastName + firstName;
        } else if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            output = "";
        } else {
            output = firstName + " " + lastName;
        }
        return output;
    }

}
