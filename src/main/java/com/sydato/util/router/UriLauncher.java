package com.sydato.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a link (gb://..., the app scheme, https app links) into the intent of the screen it names.
 * The launcher provider set at app start picks one launcher per link; the launcher validates the
 * link, reads its launch object from it and builds the intent.
 *
 * @param <T> what a launcher reads from its link
 */
public abstract class UriLauncher<T> {

    /**
     * Picks the launcher for a link, or null when no launcher handles it.
     */
    public interface LauncherProvider {
        UriLauncher<?> getLauncher(String uriString, Context context);
    }

    /**
     * The link is malformed or not allowed for its launcher.
     */
    public static class ValidationException extends RuntimeException {
        public ValidationException(String message) {
            super(message);
        }

        public ValidationException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * No launcher handles the link.
     */
    public static class LauncherNotFoundException extends RuntimeException {
        public LauncherNotFoundException(String message) {
            super(message);
        }
    }

    private static LauncherProvider launcherProvider;

    protected final String uriString;

    protected UriLauncher(String uriString) {
        this.uriString = uriString;
    }

    public static void setLauncherProvider(LauncherProvider provider) {
        launcherProvider = provider;
    }

    protected abstract void validateInternal(String uriString, Context context) throws ValidationException;

    protected abstract T parseLaunchObject(String uriString, Context context);

    protected abstract Intent getLaunchIntent(T launchObject, Context context);

    private Intent buildIntent(Context context) {
        validateInternal(uriString, context);
        return getLaunchIntent(parseLaunchObject(uriString, context), context);
    }

    /**
     * @throws LauncherNotFoundException when no launcher handles the link
     * @throws ValidationException       when the chosen launcher rejects it
     */
    public static Intent getIntent(String uriString, Context context) {
        UriLauncher<?> launcher = uriString != null && launcherProvider != null
                ? launcherProvider.getLauncher(uriString, context) : null;
        if (launcher == null) {
            throw new LauncherNotFoundException("No launcher for " + uriString);
        }
        return launcher.buildIntent(context);
    }

    /**
     * Starts the screen the link names. False when no launcher handles the link or it is invalid.
     */
    public static boolean launch(String uriString, Context context) {
        Intent intent;
        try {
            intent = getIntent(uriString, context);
        } catch (LauncherNotFoundException | ValidationException e) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
