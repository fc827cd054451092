/*
 * Checks when PermissionsUtil shows a rationale dialog and when it sends the permission request
 * straight away. Robolectric's package-manager shadow is told that a rationale should be shown.
 * Requests are then read from the activity shadow's last requested permission.
 */
package com.sydato.android.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.sydato.android.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionsUtilTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun rationaleDialogRequestsOnlyWhenConfirmed() {
        // Makes the system report that a rationale should be shown for the camera, which sends
        // showCameraRequest down the dialog path.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)

        PermissionsUtil.showCameraRequest(activity)
        // Showing the dialog alone must not request anything.
        assertNull(shadowOf(activity).lastRequestedPermission)

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs work the click posted to the main looper, so the request exists before it is read.
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission, the camera, under the camera request code.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertEquals(PermissionsUtil.REQUEST_CODE_CAMERA, request.requestCode)
    }

    @Test
    fun forcedLocationRequestSkipsTheRationale() {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)

        // The final true forces the request. Even though a rationale is due, no dialog may appear
        // and the request goes out directly. The message resource passed in is never displayed
        // here.
        PermissionsUtil.showLocationRequest(activity, R.string.CAMERA_PERMISSION_MESSAGE, true)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(PermissionsUtil.REQUEST_CODE_LOCATION, shadowOf(activity).lastRequestedPermission.requestCode)
    }
}
