package com.sydato.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.ScheduleSyncUtil;

import java.util.Locale;

/**
 * Account helpers for the signed-in user and the sign-in rules of the current space.
 */
public class AccountUtil {

    static final int MAX_NAME_LENGTH = 50;
    static final int MAX_PROFILE_FIELD_LENGTH = 100;
    static final int MAX_WEBSITE_LENGTH = 200;
    static final int MAX_EMAIL_LENGTH = 254;

    private static final String PREFS_NAME = "account";
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_GBST = "gbst";

    private AccountUtil() {
    }

    /**
     * True when the current space only lets users in through its SSO login (a gated SSO client);
     * false without a current space.
     */
    public static boolean isGatedSSOClient() {
        Space space = SpacesManager.get().getCurrentSpace();
        return space != null && Boolean.TRUE.equals(space.getIsGatedSso());
    }

    /**
     * True for a well-formed email address; false for null or blank.
     */
    public static boolean validateEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * The message for an email that fails {@link #validateEmail}: a missing one or a malformed one.
     */
    @StringRes
    public static int getValidateEmailError(String email) {
        if (email == null || email.trim().isEmpty()) {
            return R.string.EMAIL_REQUIRED_ERROR;
        }
        return email.trim().length() > MAX_EMAIL_LENGTH ? R.string.EMAIL_LENGTH_ERROR : R.string.INVALID_EMAIL_ERROR;
    }

    /**
     * An optional email (e.g. the contact email of a profile): blank passes; otherwise it must be
     * well formed and at most {@link #MAX_EMAIL_LENGTH} characters.
     */
    public static boolean validateEmailNotTooLongAndValid(String email) {
        if (TextUtils.isEmpty(email) || email.trim().isEmpty()) {
            return true;
        }
        return email.trim().length() <= MAX_EMAIL_LENGTH && validateEmail(email);
    }

    /**
     * Both names are required and neither may exceed {@link #MAX_NAME_LENGTH} characters.
     */
    public static boolean validateName(String firstName, String lastName) {
        return getValidateNameError(firstName, lastName) == 0;
    }

    /**
     * The message for the first rule of {@link #validateName} that fails, or 0 when both pass.
     */
    @StringRes
    public static int getValidateNameError(String firstName, String lastName) {
        if (isBlank(firstName)) {
            return R.string.FIRST_NAME_REQUIRED_ERROR;
        }
        if (isBlank(lastName)) {
            return R.string.LAST_NAME_REQUIRED_ERROR;
        }
        if (firstName.trim().length() > MAX_NAME_LENGTH || lastName.trim().length() > MAX_NAME_LENGTH) {
            return R.string.NAME_LENGTH_ERROR;
        }
        return 0;
    }

    /**
     * Optional: blank passes, otherwise it must look like a phone number.
     */
    public static boolean validatePhoneNumber(String phoneNumber) {
        return isBlank(phoneNumber) || Patterns.PHONE.matcher(phoneNumber.trim()).matches();
    }

    /**
     * Optional, at most {@link #MAX_PROFILE_FIELD_LENGTH} characters.
     */
    public static boolean validateCompany(String company) {
        return company == null || company.trim().length() <= MAX_PROFILE_FIELD_LENGTH;
    }

    /**
     * Optional, at most {@link #MAX_PROFILE_FIELD_LENGTH} characters.
     */
    public static boolean validatePosition(String position) {
        return position == null || position.trim().length() <= MAX_PROFILE_FIELD_LENGTH;
    }

    /**
     * Optional: blank passes, otherwise a web address of at most {@link #MAX_WEBSITE_LENGTH}
     * characters.
     */
    public static boolean validateWebsite(String website) {
        if (isBlank(website)) {
            return true;
        }
        String trimmed = website.trim();
        return trimmed.length() <= MAX_WEBSITE_LENGTH && Patterns.WEB_URL.matcher(trimmed).matches();
    }

    /**
     * The message for a website that fails {@link #validateWebsite}: too long or malformed.
     */
    @StringRes
    public static int getValidateWebsiteError(String website) {
        return website != null && website.trim().length() > MAX_WEBSITE_LENGTH
                ? R.string.WEBSITE_LENGTH_ERROR : R.string.INVALID_WEBSITE_ERROR;
    }

    /**
     * Whether the current space offers the app's own email/password login; without a current
     * space, the login the build ships with (on unless switched off per space).
     */
    public static boolean isGuidebookLoginEnabled() {
        Space space = SpacesManager.get().getCurrentSpace();
        return space == null || space.getGuidebookLoginEnabled() == null || space.getGuidebookLoginEnabled();
    }

    /**
     * True when the current space offers SSO (it has an SSO URL) without requiring it.
     */
    public static boolean isNonGatedSSOClient() {
        Space space = SpacesManager.get().getCurrentSpace();
        return space != null && !TextUtils.isEmpty(space.getSsoUrl()) && !Boolean.TRUE.equals(space.getIsGatedSso());
    }

    /**
     * True when the session's JWT was issued for a stored GBST (a token the session was given in
     * place of a user's sign-in) rather than by signing a user in.
     */
    public static boolean getJwtForGbst(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString(KEY_GBST, null));
    }

    /**
     * Makes the user the current one and keeps it for the next start; null forgets it.
     */
    public static void setCurrentUser(Context context, User user) {
        GlobalsUtil.CURRENT_USER = user;
        SharedPreferences.Editor editor = prefs(context).edit();
        if (user == null) {
            editor.remove(KEY_CURRENT_USER);
        } else {
            editor.putString(KEY_CURRENT_USER, new Gson().toJson(user));
        }
        editor.apply();
    }

    /**
     * Restores the user kept by {@link #setCurrentUser} as the current one (none when none is
     * kept).
     */
    public static void loadCurrentUserFromCache(Context context) {
        String json = prefs(context).getString(KEY_CURRENT_USER, null);
        GlobalsUtil.CURRENT_USER = json == null ? null : new Gson().fromJson(json, User.class);
    }

    /**
     * Sends the schedule and to-do changes made on this device to the signed-in user's account.
     */
    public static void sync(Context context) {
        ScheduleSyncUtil.syncUp(context, BaseSessionState.getInstance(), EventAlertAlarm.class);
    }

    /**
     * Forgets the session token kept for the signed-out account, so the next session starts
     * without it.
     */
    public static void clearSyncData(Context context) {
        prefs(context).edit().remove(KEY_GBST).apply();
    }

    /**
     * The gender as analytics records it: lower case, "unknown" when not given.
     */
    public static String getGenderTrackingValue(String gender) {
        return TextUtils.isEmpty(gender) ? "unknown" : gender.toLowerCase(Locale.US);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
