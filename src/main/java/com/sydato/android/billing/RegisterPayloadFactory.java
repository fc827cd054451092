/*
 * Builds the registration payload from the app's app_id string, a per-install device id, the OS
 * release, and the given time. The device id is read from the "BillingData" preferences, or
 * generated there on first use.
 */
package com.sydato.android.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.sydato.android.R;

import java.util.Date;
import java.util.UUID;

public class RegisterPayloadFactory {

    /**
     * The device id is made once per install and kept beside the billing key.
     */
    static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("BillingData", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", null);
        // The first call makes a random UUID. commit saves it synchronously, so later calls and
        // restarts read the same id.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).commit();
        }
        return deviceId;
    }

    public static RegisterPayload create(Context context, Date time) {
        // The app id comes from a string resource, and the OS version from Build.VERSION.RELEASE.
        return new RegisterPayload(context.getString(R.string.app_id), getDeviceId(context),
                Build.VERSION.RELEASE, time);
    }
}
