package com.sydato.persistence;

import android.text.TextUtils;

import com.sydato.util.SmartObservable;

/**
 * The signed-in user's session token (JWT). Empty or null means no user is signed in. Observers
 * get the new token on every change.
 */
public class BaseSessionState extends SmartObservable<String> {
    private static BaseSessionState instance;

    protected BaseSessionState() {
    }

    /**
     * The instance installed by {@link SessionState#setInstance}, or an in-memory one until then.
     */
    public static synchronized BaseSessionState getInstance() {
        if (instance == null) {
            instance = new BaseSessionState();
        }
        return instance;
    }

    protected static synchronized void setInstance(BaseSessionState sessionState) {
        instance = sessionState;
    }

    public boolean isUserLoggedIn() {
        return !TextUtils.isEmpty(getData());
    }
}
