package com.sydato.sync.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the app's other parts, through a local broadcast, that something of a kind (e.g. "PHOTO")
 * changed.
 */
public class BroadcastMessageManager {

    public static final String ACTION = "com.sydato.sync.messaging.MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    private final Context context;

    public BroadcastMessageManager(Context context) {
        this.context = context;
    }

    public void sendMessage(String message) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION).putExtra(EXTRA_MESSAGE, message));
    }
}
