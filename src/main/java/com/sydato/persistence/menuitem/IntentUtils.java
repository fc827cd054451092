/*
 * Decides how a guide menu item's URL should be opened. It can read a query parameter, check
 * whether the YouTube app can be launched, and send a URL to that app. shouldLaunchWithYoutubeApp
 * needs both a "youtube" purpose and a launchable app. launchWithYoutubeApp reports success as a
 * boolean, logging and returning false when no activity handles the intent.
 */
package com.sydato.persistence.menuitem;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.guide.GuideMenuItem;

import java.util.List;

public class IntentUtils {

    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public static String getDatasource(String url) {
        // Uri.getQueryParameter returns null when the URL has no dataSource parameter.
        return Uri.parse(url).getQueryParameter("dataSource");
    }

    public static boolean hasYoutubeApp(Context context) {
        return isAppInstalled(context, YOUTUBE_PACKAGE);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is absent or has no launchable
        // activity, so "installed" here means launchable.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);

        return intent != null;
    }

    public static boolean isYoutube(GuideMenuItem menuItem) {
        // Calling equalsIgnoreCase on the literal means a null purpose gives false; "YouTube" and
        // "YOUTUBE" both match.
        return "youtube".equalsIgnoreCase(menuItem.getPurpose());
    }

    public static boolean launchWithYoutubeApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the package means no other app may handle the URL; if YouTube is missing,
        // startActivity throws and the method returns false.
        intent.setPackage(YOUTUBE_PACKAGE);

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            CrashLogger.logException(e);
        }
        return false;
    }

    public static boolean shouldLaunchInEventDetailsActivity(GuideMenuItem menuItem) {
        List<String> segments = Uri.parse(menuItem.getUrl()).getPathSegments();
        // Expect segments such as ["guide", "event", "123123"]
        if (segments.size() >= 2) {
            // Only the second segment is checked, so "/guide/event/5" matches, while "/event/5"
            // does not, because there "event" is at index 0.
            return "event".equals(segments.get(1));
        }
        return false;
    }

    public static boolean shouldLaunchWithYoutubeApp(Context context, GuideMenuItem menuItem) {
        return isYoutube(menuItem) && hasYoutubeApp(context);
    }

}
