package com.sydato.android.util;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.StringRes;

import com.sydato.android.R;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

/**
 * Account helpers for the signed-in user and the sign-in rules of the current space.
 */
public class AccountUtil {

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
}
