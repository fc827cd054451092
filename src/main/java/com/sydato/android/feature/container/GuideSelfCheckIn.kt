/*
 * Checks the signed-in attendee in to a guide by their email. The progress view shows while the
 * check-in use case runs in the activity's lifecycle scope. The outcome becomes one message: the
 * text for the verification state on success, or a generic error for any other result.
 */
package com.sydato.android.feature.container

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.launch

/**
 * What a guide-level check-in link opens the guide for ([ContainerActivity.EXTRA_CHECK_IN]): the
 * signed-in attendee checks in to the guide by their email. [progress] shows meanwhile, the result
 * dialog after.
 */
object GuideSelfCheckIn {
    const val TAG = "CheckInResultDialogFragment"

    @JvmStatic
    fun run(activity: FragmentActivity, guide: Guide, checkInToGuide: CheckInToGuideUseCase, progress: View) {
        // With no signed-in user nothing happens at all: the progress view never shows and no call
        // is made.
        val user = GlobalsUtil.CURRENT_USER ?: return
        progress.isVisible = true
        activity.lifecycleScope.launch {
            val result = checkInToGuide(guide.productIdentifier, guide.guideId, user.email, null)
            progress.isVisible = false
            val message = if (result is NetworkResult.Success) {
                activity.getString(CheckInToGuideResponse.getResIdForState(result.data.verificationState))
            } else {
                activity.getString(R.string.GENERIC_ERROR_MESSAGE)
            }
            // withStarted suspends until the activity is at least started, so a check-in that ends
            // while the activity is stopped waits to commit the dialog. If the activity is
            // destroyed first, the lifecycle scope is cancelled and no dialog is shown.
            activity.lifecycle.withStarted {
                CheckInResultDialogFragment.newInstance(user.avatar, user.firstName.orEmpty(), message)
                    .show(activity.supportFragmentManager, TAG)
            }
        }
    }
}
