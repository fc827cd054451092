/*
 * Stores the chat token and identity as two strings in a private shared-preferences file of its
 * own; reads return null until save has run and again after clear.
 */
package com.sydato.android.manager.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chat token in the app's shared preferences.
 */
public class SharedPreferencesChatManagerPersister implements ChatManagerPersister {

    private static final String PREFS = "chat_manager";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IDENTITY = "identity";

    private final SharedPreferences prefs;

    public SharedPreferencesChatManagerPersister(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    @Override
    public String getIdentity() {
        return prefs.getString(KEY_IDENTITY, null);
    }

    @Override
    public void save(String token, String identity) {
        // Both keys go in one edit, so they are written together; apply returns at once and writes
        // to disk in the background.
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_IDENTITY, identity).apply();
    }

    @Override
    public void clear() {
        // Clearing the whole file removes both keys at once.
        prefs.edit().clear().apply();
    }
}
