/*
 * Push implementation backed by Firebase Cloud Messaging. initialize turns on FCM auto-init.
 * refresh requests the current token and writes it to the "fcm_push" preferences, but only when
 * notifications are enabled for the app.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sydato.persistence.Push;

/**
 * Push through Firebase Cloud Messaging: registration asks FCM for this device's token and keeps
 * the latest one. Without notification permission the device stays unregistered.
 */
public class FcmPush extends Push {
    private static final String PREFS = "fcm_push";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    public FcmPush(Context context) {
        // The application context is kept, so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void initialize(Context context) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    @Override
    public void refresh() {
        // With notifications disabled, refresh returns early and the saved token stays as it was.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        // The token request is asynchronous. On success the token is saved; on failure the message
        // is only logged.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(this::saveToken)
                .addOnFailureListener(e -> Log.w("FcmPush", "No push token: " + e.getMessage()));
    }

    private void saveToken(String token) {
        // apply writes in the background, and each new token replaces the previous one.
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
