/*
 * Wraps Android runtime permission checks and requests for camera, location and calendar access.
 * The camera, location and calendar request methods first check whether access is already held. If
 * it is not, they either show an explanation dialog (when the platform says a rationale should be
 * shown) or ask the system directly. Results come back with fixed request codes, so callers match
 * them in onRequestPermissionsResult against the REQUEST_CODE constants. The explanation dialog
 * gets two callbacks: one opens this app's system settings page, the other runs a system request
 * whose code comes from generateRequestCode.
 */
package com.sydato.android.util;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;

public class PermissionsUtil
{
    /**
     * Request codes returned with permission results; calendar works out to 20 + 30 = 50 and
     * external storage to 20 + 20 = 40, so all four values differ.
     */
    public static final int REQUEST_CODE_CAMERA = 10;
    public static final int REQUEST_CODE_LOCATION = 20;
    public static final int REQUEST_CODE_CALENDAR = REQUEST_CODE_LOCATION + 30;
    public static final int WRITE_CODE_EXTERNAL_STORAGE = REQUEST_CODE_LOCATION + 20;

    /**
     * Opens the system app-details settings page for this package, where permissions can be
     * changed by hand. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it; NO_HISTORY and
     * EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents list once
     * left.
     */
    public static void displayPermissionScreen( Context context)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Returns true only when it has shown the explanation dialog; on false each caller in this
     * class makes the system request itself. The message resource is formatted with the
     * application name as its first argument.
     */
    private static boolean displayRequestPermissionRationale(Activity activity, @NonNull String permission, @StringRes int messageId)
    {
        if ( !shouldShowRequestPermissionRationale(activity, permission) )
        {
            return false;
        }

        String messageString = activity.getString( messageId, activity.getString( R.string.application_name ) );

        showPermissionRequestDialog(activity, permission, messageString);

        return true;
    }

    /**
     * Gives the code used when the explanation dialog triggers the request, matching the codes of
     * the direct request paths: both location permissions share 20, both calendar permissions 50,
     * and any permission not listed gets 340.
     */
    private static int generateRequestCode(String permission)
    {
        switch (permission)
        {
            case Manifest.permission.CAMERA:
                return REQUEST_CODE_CAMERA;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return REQUEST_CODE_LOCATION;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return WRITE_CODE_EXTERNAL_STORAGE;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return REQUEST_CODE_CALENDAR;
            default:
                return 340;
        }
    }

    /**
     * True only if both read and write calendar are granted; read alone still returns false, which
     * is why the request paths ask for both.
     */
    public static boolean hasCalendarPermission(Context context)
    {
        int res1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
        int res2 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);

        return res1 == PackageManager.PERMISSION_GRANTED
                && res2 == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context)
    {
        int resultCode = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

        return resultCode == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requires both fine and coarse location, so holding only one of them counts as not permitted.
     */
    public static boolean hasLocationPermission(Context context)
    {
        int res1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int res2 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        return res1 == PackageManager.PERMISSION_GRANTED
                && res2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks only at the first result, so it fits requests whose first permission is the one that
     * matters; an empty array, which the system delivers when a request is interrupted, yields
     * false.
     */
    public static boolean requestedPermissionGranted(int[] grantResults)
    {
        return grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds a SETTINGS action that opens the app-details page, and gives the snackbar view a
     * horizontal swipe detector that slides the view off and then dismisses the snackbar.
     */
    private static void setSnackbarAction(final Activity activity, final Snackbar snackbar)
    {
        snackbar.setAction(R.string.SETTINGS, view -> displayPermissionScreen(activity));

        snackbar.getView().setOnTouchListener( new View.OnTouchListener() {

            // Horizontal distance in pixels the finger must travel from the touch-down point
            // before the gesture counts as a swipe.
            final int MIN_SWIPE_DISTANCE = 100;
            float lastX;
            long swipeStartTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        // lastX is not updated on moves, so every MOVE measures the total distance
                        // from this down point.
                        lastX = event.getX();
                        swipeStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP :
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long swipeEndTime = System.currentTimeMillis();
                        float currX = event.getX();

                        // The distance is absolute, so either direction qualifies; comparing currX
                        // with lastX below picks the exit direction.
                        float deltaX = Math.abs(lastX - currX);
                        if ( deltaX > MIN_SWIPE_DISTANCE) {
                            // Removing the listener first stops later MOVE events from starting a
                            // second animation while this one runs.
                            snackbar.getView().setOnTouchListener(null);
                            // Slides one full width while fading out, with duration width ×
                            // elapsed / deltaX to keep the finger's speed: a 1000 px view swiped
                            // 125 px in 50 ms gives 1000 × 50 / 125 = 400 ms.
                            v.animate()
                                    .translationXBy((currX < lastX ? -1 : 1) * v.getWidth())
                                    .alpha(0)
                                    .setDuration((long) (v.getWidth() * ((swipeEndTime - swipeStartTime) / deltaX)))
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            snackbar.dismiss();
                                        }
                                    });
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's normal touch
                // handling, including the action button, still receives it.
                return false;
            } } );
    }

    private static boolean shouldShowRequestPermissionRationale(Activity activity, String permission)
    {
        return ActivityCompat.shouldShowRequestPermissionRationale( activity, permission );
    }

    /**
     * Requests through the fragment so the result reaches the fragment's
     * onRequestPermissionsResult. The rationale decision looks at READ_CALENDAR only, but both
     * read and write are requested.
     */
    public static void showCalendarRequest(Fragment fragment)
    {
        FragmentActivity activity = fragment.getActivity();

        // Short-circuit order matters: the rationale dialog is only considered when permission is
        // missing, and the direct request only happens when no dialog was shown.
        if ( !hasCalendarPermission(activity) && !displayRequestPermissionRationale(activity, Manifest.permission.READ_CALENDAR, R.string.CALENDAR_PERMISSION_MESSAGE) )
        {
            fragment.requestPermissions(
                    new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    REQUEST_CODE_CALENDAR);
        }
    }

    public static void showCameraRequest(Activity activity)
    {
        showCameraRequest(activity, R.string.CAMERA_PERMISSION_MESSAGE, false);
    }

    /**
     * With forceRequest true the rationale check is skipped and the system request is made at
     * once; otherwise a shown rationale dialog takes the place of the request. Both location
     * permissions are requested together because hasLocationPermission needs both.
     */
    public static void showLocationRequest(Activity activity, @StringRes int messageId, boolean forceRequest)
    {
        if ( !hasLocationPermission(activity) )
        {
            boolean shouldShowRequestDialog = forceRequest
                    || !displayRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION, messageId);

            if ( shouldShowRequestDialog )
            {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_CODE_LOCATION);
            }
        }
    }

    /**
     * showRationale is read again here and handed to the builder with two callbacks: the first
     * opens the app settings page, the second issues the system request.
     */
    public static void showPermissionRequestDialog(Activity activity, String permission, String message)
    {
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

        new PermissionRationaleDialogBuilder(
            activity,
            message,
            showRationale,
                () -> displayPermissionScreen(activity),
                () ->
                {
                    // The permission passed in is requested (read calendar also brings write
                    // calendar), with the code from generateRequestCode.
                    int requestCode = generateRequestCode( permission );

                    // From showLocationRequest only fine location reaches this point, so this path
                    // asks for that single permission under code 20.
                    String[] permissions = Manifest.permission.READ_CALENDAR.equals( permission )
                            ? new String[]{ Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR }
                            : new String[]{ permission };

                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                } ).show();
    }

    /**
     * Same flow as showLocationRequest for the single CAMERA permission: nothing happens when
     * already granted, forceRequest bypasses the rationale dialog, and the request uses code 10.
     */
    public static void showCameraRequest(Activity activity, @StringRes int messageId, boolean forceRequest)
    {
        if ( !hasCameraPermission(activity) )
        {
            boolean shouldShowRequestDialog = forceRequest
                    || !displayRequestPermissionRationale(activity, Manifest.permission.CAMERA, messageId);

            if ( shouldShowRequestDialog )
            {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
            }
        }
    }
}
