/*
 * Ties the attendance-verification tool to the GUIDE_VERIFY_ATTENDEE permission. Once the base
 * class's launch has checked that permission, it opens GuideAttendanceVerificationActivity with
 * the guide id written into the intent extras through GuideParams.
 */
package com.sydato.android.admin.util

import android.content.Context
import android.content.Intent
import com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guide.GuideMenuItem

/**
 * The admin tool that checks attendees in to the guide (scanning badges or by email).
 */
class VerifyGuideAttendanceAction(
    item: GuideMenuItem,
    title: String,
    subtitle: String,
    private val guideId: Int,
) : PermissionedAdminToolsAction(item, title, subtitle) {

    override fun getRequiredPermission(): GBPermission? = GBPermission.GUIDE_VERIFY_ATTENDEE

    public override fun launchAction(c: Context?) {
        // A null context makes launching do nothing.
        if (c != null) {
            val intent = Intent(c, GuideAttendanceVerificationActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            c.startActivity(intent)
        }
    }
}
