/*
 * Shows a camera-permission empty state only while the camera permission is missing, and points
 * its button either at the settings screen or at the in-app permission request. It re-checks on
 * construction and every time the hosting activity resumes, through an observer that is registered
 * only while the view is attached to a window. The context is cast to both ObservableActivity and
 * Activity, so hosting it in any other context throws.
 */
package com.sydato.android.session_verification.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import com.sydato.android.R
import com.sydato.android.util.PermissionsUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.SpaceAwareEmptyState

class CameraPermissionOverlay : SpaceAwareEmptyState {

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        refresh()
    }

    /**
     * Resuming is when a permission granted or revoked from the settings screen becomes visible,
     * so the state is rebuilt then.
     */
    private val observer = object:ActivityDelegate.Observer() {
        override fun onResume() {
            refresh()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as ObservableActivity).activityObservable.register(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as ObservableActivity).activityObservable.unregister(observer)
    }

    fun refresh() {
        // A true rationale flag sends the user to the settings screen; otherwise the button asks
        // for the permission directly.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA)
        if (shouldShowRationale) {
            button.setText(R.string.SETTINGS)
            button.setOnClickListener {
                PermissionsUtil.displayPermissionScreen(context)
            }
        }
        else {
            button.setText(R.string.ALLOW_PERMISSION)
            button.setOnClickListener {
                PermissionsUtil.showCameraRequest(context as Activity)
            }
        }
        // Visibility depends only on whether the permission is held, separately from the button
        // choice above.
        if (PermissionsUtil.hasCameraPermission(context)) {
            visibility = View.GONE
        }
        else {
            visibility = View.VISIBLE
        }
    }
}
