/*
 * Admin tools action that opens the attendance record screen for one guide, gated by the attendee
 * verification permission.
 */
package com.sydato.android.admin.util

import android.content.Context
import com.sydato.android.session_verification.AttendanceRecordActivity
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission
import com.sydato.persistence.guide.GuideMenuItem

class ViewGuideAttendanceRecordsAction(
    item: GuideMenuItem,
    title: String,
    subtitle: String,
    private val guideId: Int,
) : PermissionedAdminToolsAction(
    item,
    title,
    subtitle
) {
    override fun getRequiredPermission(): GBPermission? {
        return GBPermission.GUIDE_VERIFY_ATTENDEE
    }

    /**
     * Does nothing when the context is null. Any exception thrown while starting the activity is
     * sent to the crash logger instead of propagating to the caller.
     */
    public override fun launchAction(c: Context?) {
        if (c != null) {
            try {
                AttendanceRecordActivity.start(c, guideId)
            } catch (e: Exception) {
                CrashLogger.logException(e)
            }
        }
    }
}
