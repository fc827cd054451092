package com.sydato.android.admin.util

import android.content.Context
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.guide.GuideMenuItem

/**
 * An admin tool offered on the guide's admin screen (for its menu item): shown with a title and
 * subtitle, and only to a user who holds the tool's permission in the guide.
 */
abstract class PermissionedAdminToolsAction(
    val item: GuideMenuItem,
    val title: String,
    val subtitle: String
) {
    /** The permission the tool needs; null when any admin may use it. */
    abstract fun getRequiredPermission(): GBPermission?

    protected abstract fun launchAction(c: Context?)

    /** Whether the signed-in user may use the tool in the guide. */
    fun isPermitted(guideId: Int): Boolean {
        val permission = getRequiredPermission() ?: return true
        return PermissionManager.getInstance().hasPermission(guideId.toString(), permission)
    }

    /** Opens the tool, for a user who may use it. */
    fun launch(c: Context?, guideId: Int) {
        if (isPermitted(guideId)) {
            launchAction(c)
        }
    }
}
