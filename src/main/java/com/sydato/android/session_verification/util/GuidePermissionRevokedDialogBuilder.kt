/*
 * Shows a one-time, non-cancelable alert saying the user no longer has access to a guide, and
 * reports whether it was shown. A companion map keyed by product identifier is shared by every
 * instance. Once a guide's dialog has shown, later show() calls for it return false until
 * permissionGranted sets that entry back to false.
 */
package com.sydato.android.session_verification.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.persistence.guideset.guide.Guide

class GuidePermissionRevokedDialogBuilder(
    private val activity: Activity,
    private val guide: Guide,
    private val onDismiss: (() -> Unit)? = null,
) {

    private fun setShown() {
        shownMap[guide.productIdentifier] = true
    }

    private fun shouldShow(): Boolean {
        if (shownMap.containsKey(guide.productIdentifier)) {
            // The non-null assertion holds because the key was just found and the map stores only
            // non-null Booleans.
            return !shownMap[guide.productIdentifier]!!
        } else {
            return true
        }
    }

    companion object {
        // Whether the dialog has already been shown, keyed by product identifier
        private val shownMap = hashMapOf<String, Boolean>()

        @JvmStatic
        fun permissionGranted(productIdentifier: String) {
            shownMap[productIdentifier] = false
        }
    }

    fun show(): Boolean {
        if (shouldShow()) {
            // The guide is marked as shown before the dialog is built, so a second show() while
            // this dialog is open returns false.
            setShown()
            AlertDialog.Builder(activity)
                .setTitle(R.string.NOT_AVAILABLE)
                .setMessage(R.string.USER_NO_LONGER_HAS_ACCESS)
                .setPositiveButton(R.string.OK) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .setOnDismissListener {
                    onDismiss?.invoke()
                }
                .show()
            return true
        }
        return false
    }
}
