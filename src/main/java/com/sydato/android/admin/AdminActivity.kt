package com.sydato.android.admin

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.ui.AdminGuideInviteView
import com.sydato.android.admin.util.PermissionedAdminToolsAction
import com.sydato.android.admin.util.VerifyGuideAttendanceAction
import com.sydato.android.admin.util.ViewGuideAttendanceRecordsAction
import com.sydato.module_common.activity.ModuleActivity
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.util.DimensionUtil

/**
 * The guide's admin module screen ("admin" module links): the admin tools the user holds the
 * permission for (attendance verification and records), and the form that invites a user to the
 * guide by email.
 */
class AdminActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guide = guide ?: return
        setContentView(R.layout.activity_admin)
        SingleFragmentModuleActivity.menuItemName(this)?.let { title = it }
        val item = GuideMenuItem(null, title?.toString(), "admin", null, null)
        val actions = listOf(
            VerifyGuideAttendanceAction(item, getString(R.string.ADMIN_VERIFY_ATTENDANCE),
                getString(R.string.ADMIN_VERIFY_ATTENDANCE_SUBTITLE), guide.guideId),
            ViewGuideAttendanceRecordsAction(item, getString(R.string.ADMIN_ATTENDANCE_RECORDS),
                getString(R.string.ADMIN_ATTENDANCE_RECORDS_SUBTITLE), guide.guideId),
        )
        val tools = findViewById<LinearLayout>(R.id.adminTools)
        actions.filter { it.isPermitted(guide.guideId) }.forEach { tools.addView(row(it, guide.guideId)) }
        val invite = findViewById<AdminGuideInviteView>(R.id.adminGuideInvite)
        invite.onCreate(guide.guideId)
        // The screen's action bar has the title; the form's own toolbar (for a screen of its own) stays out.
        invite.guideInviteToolbar.visibility = View.GONE
    }

    private fun row(action: PermissionedAdminToolsAction, guideId: Int): LinearLayout {
        val padding = DimensionUtil.dpToPx(this, 12f)
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            isClickable = true
            addView(TextView(context).apply { text = action.title; textSize = 16f })
            addView(TextView(context).apply { text = action.subtitle })
            setOnClickListener { action.launch(context, guideId) }
        }
    }
}
