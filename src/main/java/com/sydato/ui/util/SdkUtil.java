package com.sydato.ui.util;

import android.os.Build;

public class SdkUtil {

    /** View elevation exists from Lollipop (API 21) on. */
    public static boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
