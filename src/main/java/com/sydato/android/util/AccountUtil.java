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
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.persistence.util.ScheduleSyncUtil;

import java.util.Locale;

/**
 * Account helpers for the signed-in user and the sign-in rules of the current space.
 */
public class AccountUtil {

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
        return email == null || email.trim().isEmpty() ? R.string.EMAIL_REQUIRED_ERROR : R.string.INVALID_EMAIL_ERROR;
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
}
