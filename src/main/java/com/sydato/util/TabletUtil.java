package com.sydato.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen-size checks for tablet layouts.
 */
public class TabletUtil {

    /** Smallest width, in dp, from which a screen counts as a large (10") tablet. */
    private static final int LARGE_TABLET_SMALLEST_WIDTH_DP = 720;

    /**
     * True on a large tablet held in landscape.
     */
    public static boolean isLargeTabletLandscapeMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= LARGE_TABLET_SMALLEST_WIDTH_DP
                && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
