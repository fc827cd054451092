package com.sydato.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;
import java.util.Set;

/**
 * Small helpers shared by screens and link parsing, and device capability checks.
 */
public class Util {

    /**
     * The number an id string holds, or null when it holds none.
     */
    @Nullable
    public static Integer parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The query keys of a link; none for an opaque link (mailto:...), where Uri would throw.
     */
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptySet();
        }
        return uri.getQueryParameterNames();
    }


    /** The largest texture side the GPU takes, for sizing decoded images; 2048 until read. */
    static int maxTextureSize = 2048;

    /**
     * Reads the largest pbuffer side over the display's EGL configs once at app start; the value
     * stays 2048 when there is no display to ask.
     */
    public static void setMaxTextureSize(Context context) {
        try {
            android.opengl.EGLDisplay display = android.opengl.EGL14.eglGetDisplay(android.opengl.EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == null || !android.opengl.EGL14.eglInitialize(display, version, 0, version, 1)) {
                return;
            }
            int[] count = new int[1];
            android.opengl.EGL14.eglGetConfigs(display, null, 0, 0, count, 0);
            android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[count[0]];
            android.opengl.EGL14.eglGetConfigs(display, configs, 0, configs.length, count, 0);
            int largest = 0;
            int[] value = new int[1];
            for (android.opengl.EGLConfig config : configs) {
                android.opengl.EGL14.eglGetConfigAttrib(display, config, android.opengl.EGL14.EGL_MAX_PBUFFER_WIDTH, value, 0);
                largest = Math.max(largest, value[0]);
            }
            android.opengl.EGL14.eglTerminate(display);
            if (largest > 0) {
                maxTextureSize = largest;
            }
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            // No display to ask: keep the default.
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * True for a web address (http or https); bundle file names and paths are not.
     */
    public static boolean isUrl(String s) {
        if (s == null) {
            return false;
        }
        String scheme = Uri.parse(s.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Hands the activity's intent extras to its fragment as arguments, on top of any it has.
     */
    public static void transferExtras(Activity activity, Fragment fragment) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putAll(extras);
        fragment.setArguments(arguments);
    }

    /** True when the active network reaches the internet. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
