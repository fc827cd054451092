package com.sydato.android.admin

import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.models.GBPermission
import com.sydato.module_common.activity.GuideActivity
import com.sydato.permissions.PermissionManager

/**
 * Base of the guide activities that only users holding a guide permission (staff, admins) open.
 * A user without it (or who lost it) is told they no longer have access, and the screen closes.
 */
open class PermissionedGuideActivity : GuideActivity() {

    /** The permission the screen needs in its guide. */
    open val requiredPermission: GBPermission
        get() = GBPermission.GUIDE_VERIFY_ATTENDEE

    override fun onResume() {
        super.onResume()
        val guide = guide ?: return
        if (!PermissionManager.getInstance().hasPermission(guide.guideId.toString(), requiredPermission)) {
            if (!GuidePermissionRevokedDialogBuilder(this, guide) { finish() }.show()) {
                finish()
            }
        }
    }
}
