package com.sydato.android.attendance.ui

import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.module_common.activity.GuideActivity
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil

/**
 * What opening a guide that needs sign-in meets. Signed out, a login-required guide asks for the
 * sign-in and opens after it; an invite-only guide the user holds no access to (GuideAccessManager)
 * opens the invite screen instead. Previews and open guides pass.
 */
object GuideAccessGate {

    /** True when the guide's screen was replaced (and finished). */
    @JvmStatic
    fun interceptOpening(activity: GuideActivity, guide: Guide): Boolean {
        val user = GlobalsUtil.CURRENT_USER
        val next = when {
            guide.isPreview -> null
            guide.inviteOnly ->
                if (user != null && GuideAccessManager.get().hasAccess(guide.guideId, user)) null
                else GuideInviteActivity.makeIntent(activity, guide.guideId, activity.intent)
            guide.loginRequired && user == null ->
                AuthActivity.getIntent(activity, AuthRoute.AuthLanding(), alternateDestination = activity.intent)
            else -> null
        } ?: return false
        activity.startActivity(next)
        activity.finish()
        return true
    }
}
