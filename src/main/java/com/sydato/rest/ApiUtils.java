package com.sydato.rest;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.HashUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The app's identity for requests made outside Retrofit (e.g. guide bundle downloads): the same
 * headers {@link BuilderInterceptor} adds, the user's token, and the install's UUID.
 */
public class ApiUtils {
    private static final String PREFS = "api_utils";
    private static final String KEY_UUID = "uuid";

    private static BuilderInterceptor.AppInfo appInfo;
    private static BuilderInterceptor.AuthHandler authHandler;

    public static void init(Context context, BuilderInterceptor.AuthHandler handler, BuilderInterceptor.AppInfo info) {
        appInfo = info;
        authHandler = handler;
    }

    /**
     * Takes the handler of the signed-in (or signed-out) user, here and for Retrofit services
     * built from now on.
     */
    public static void updateAuthToken(Context context, BuilderInterceptor.AuthHandler handler) {
        authHandler = handler;
        RetrofitProvider.setAuthHandler(handler);
    }

    /**
     * A random UUID made on first use and kept for the install.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getUUIDHash(Context context) {
        return HashUtil.INSTANCE.hashString(getUUID(context));
    }

    private static void put(Map<String, String> headers, String name, String value) {
        // Null or empty values are left out rather than sent empty.
        if (value != null && !value.isEmpty()) {
            headers.put(name, value);
        }
    }

    /**
     * The app identity headers; none before {@link #init}.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (appInfo != null) {
            put(headers, "GB-APPID", appInfo.getAppId());
            put(headers, "GB-APPUID", appInfo.getAppUID());
            put(headers, "GB-VERSION", appInfo.getGuidebookVersion());
            put(headers, "GB-UUID", appInfo.getUUID());
            put(headers, "User-Agent", appInfo.getUserAgent());
            put(headers, "GB-SPACEUID", appInfo.getCurrentSpaceUid());
        }
        return headers;
    }

    /**
     * The signed-in user's token; empty when nobody is signed in.
     */
    public static Map<String, String> getSecureHeaders() {
        Map<String, String> headers = new HashMap<>();
        String jwt = authHandler == null ? null : authHandler.getJwt();
        if (jwt != null && !jwt.isEmpty()) {
            headers.put("Authorization", "JWT " + jwt);
        }
        return headers;
    }
}
