package com.sydato.rest;

import android.content.Context;
import android.text.TextUtils;

/**
 * Where the app's servers are. The hosts are settings, not code: the system properties
 * {@code sydato.api.host} and {@code sydato.metrics.host} (set by the start command and tests), else
 * the {@code api_host} string resource of the build. Hosts carry no
 * trailing slash.
 */
public class Settings {
    public static final String API_HOST_PROPERTY = "sydato.api.host";
    public static final String METRICS_HOST_PROPERTY = "sydato.metrics.host";

    private static String resolve(Context context, String property, String resourceName) {
        String host = System.getProperty(property);
        if (TextUtils.isEmpty(host) && context != null) {
            int id = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            host = id == 0 ? null : context.getString(id);
        }
        if (TextUtils.isEmpty(host)) {
            throw new IllegalStateException("No " + resourceName + " configured: set -D" + property);
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static String getAPIHost(Context context) {
        return resolve(context, API_HOST_PROPERTY, "api_host");
    }

    /**
     * Falls back to the API host when no separate metrics host is set.
     */
    public static String getMetricsHost(Context context) {
        String host = System.getProperty(METRICS_HOST_PROPERTY);
        return TextUtils.isEmpty(host) ? getAPIHost(context) : resolve(context, METRICS_HOST_PROPERTY, "metrics_host");
    }
}
