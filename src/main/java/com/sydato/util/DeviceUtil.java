package com.sydato.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtil {

    /** The emulator's alias for the loopback interface of the machine it runs on. */
    private static final String EMULATOR_HOST_LOOPBACK = "10.0.2.2";
    private static final String LOOPBACK = "127.0.0.1";

    /**
     * The address under which "localhost" of the development machine is reached from here: the
     * host alias on an emulator, the loopback address on a device.
     */
    public static String getLocalhostIp(Context context) {
        return isEmulator() ? EMULATOR_HOST_LOOPBACK : LOOPBACK;
    }

    /**
     * The device's Android id, stable for this app signing key, user and device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.PRODUCT.contains("sdk");
    }
}
