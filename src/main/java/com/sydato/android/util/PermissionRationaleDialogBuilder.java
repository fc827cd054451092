package com.sydato.android.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.sydato.android.R;

/**
 * Explains why a permission is needed. While the system will still ask (showRationale true) the
 * positive button requests the permission again; otherwise the system no longer asks and the
 * button opens the app's settings instead.
 */
public class PermissionRationaleDialogBuilder {

    private final Activity activity;
    private final String message;
    private final boolean showRationale;
    private final Runnable openSettings;
    private final Runnable requestPermission;

    public PermissionRationaleDialogBuilder(Activity activity, String message, boolean showRationale,
                                            Runnable openSettings, Runnable requestPermission) {
        this.activity = activity;
        this.message = message;
        this.showRationale = showRationale;
        this.openSettings = openSettings;
        this.requestPermission = requestPermission;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null);

        if (showRationale) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermission.run());
        } else {
            builder.setPositiveButton(R.string.SETTINGS, (dialog, which) -> openSettings.run());
        }

        return builder.show();
    }
}
