/*
 * Chooses the launcher for a link, or returns null when none applies. A link whose scheme and host
 * are both in the app-link lists is routed by its fourth path segment. Any other link must use one
 * of the default schemes and is then routed by its host.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.net.Uri;

import com.sydato.persistence.buildType.Build;
import com.sydato.util.router.UriLauncher;

import java.util.List;

/**
 * Picks the app's launcher for a link by its scheme, host and path: app links
 * (https://{applink host}/.../{space}/action|g|check-in|login/...), and the app's own schemes
 * (guide, space, profile, redeem, and the bare scheme in standalone builds).
 */
public class AppLauncherProvider implements UriLauncher.LauncherProvider {

    @Override
    public UriLauncher<?> getLauncher(String uriString, Context context) {
        Uri uri = Uri.parse(uriString);
        // A link without a scheme yields "null" and a missing host yields "", so the lookups below
        // never see null.
        String scheme = String.valueOf(uri.getScheme());
        String host = uri.getHost() == null ? "" : uri.getHost();

        if (GBUriUtil.Companion.getApplinksSchemes(context).contains(scheme)
                && GBUriUtil.Companion.getApplinksHosts(context).contains(host)) {
            List<String> segments = uri.getPathSegments();
            String action = segments.size() > 3 ? segments.get(3) : "";
            switch (action) {
                case "action":
                case "g":
                    return new ActionUriLauncher(context, uriString);
                case "check-in":
                    return new CheckInUriLauncher(context, uriString);
                case "login":
                    return new SignInUriLauncher(context, uriString);
                default:
                    return null;
            }
        }

        if (!GBUriUtil.getDefaultSchemes(context).contains(scheme)) {
            return null;
        }

        switch (host) {
            case "guide":
            case "space":
                return new GuideUriLauncher(uriString);
            case "profile":
                return new ProfileUriLauncher(uriString);
            case "redeem":
                return new RedeemUriLauncher(uriString);
            case "":
                // A hostless link is handled only in standalone builds.
                return Build.isStandalone(context) ? new StandaloneAppUriLauncher(uriString) : null;
            default:
                return null;
        }
    }
}
