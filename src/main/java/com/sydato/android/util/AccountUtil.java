package com.sydato.android.util;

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
}
