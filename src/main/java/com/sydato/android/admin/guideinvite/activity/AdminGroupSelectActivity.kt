/*
 * Lets the user pick the groups an invite assigns, using the AdminGroupSelectView that onCreate
 * sets up for the guide. A toolbar action reveals and focuses the view's search field. Back closes
 * the search first, then asks before discarding unsaved changes. finishWithResult returns the
 * chosen groups to the caller as an array extra.
 */
package com.sydato.android.admin.guideinvite.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectView
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuideActivity

/**
 * Picks the groups an invite puts the invitee in: the guide's groups, searchable, with the picked
 * ones as chips. Saving returns them (under SELECTED_GROUPS) to the invite form.
 */
class AdminGroupSelectActivity : GuideActivity() {

    private lateinit var groupSelectView: AdminGroupSelectView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (guide == null) return
        setContentView(R.layout.activity_admin_group_select)
        groupSelectView = findViewById(R.id.adminGroupSelect)
        setTitle(R.string.ADMIN_INVITE_ASSIGN_GROUPS)
        groupSelectView.onCreate(guideId.toInt())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The search action stays in the toolbar at all times, never in the overflow menu.
        menu.add(Menu.NONE, R.id.searchGroups, Menu.NONE, R.string.SEARCH_HINT)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.searchGroups) {
            // The search field stays hidden until this item is tapped; focusing it lets the user
            // type right away.
            groupSelectView.searchView.visibility = View.VISIBLE
            groupSelectView.searchView.requestFocus()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open search without leaving. With unsaved picks, it asks first, and OK
        // finishes without setting a result. Otherwise the default back runs.
        if (groupSelectView.searchView.visibility == View.VISIBLE) {
            groupSelectView.onBack()
        } else if (groupSelectView.hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                .setMessage(R.string.ADMIN_INVITE_DISCARD_CHANGES)
                .setPositiveButton(R.string.OK) { _, _ -> finish() }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
        } else {
            super.onBackPressed()
        }
    }

    fun finishWithResult(groups: List<AdminInviteGroup>) {
        // The groups travel as an array under SELECTED_GROUPS, and RESULT_OK tells the caller to
        // read them.
        setResult(Activity.RESULT_OK, Intent().putExtra(SELECTED_GROUPS, groups.toTypedArray()))
        finish()
    }

    companion object {
        const val SELECTED_GROUPS = "SELECTED_GROUPS"

        fun getIntent(context: Context, guideId: Int, groups: List<AdminInviteGroup>): Intent {
            val intent = Intent(context, AdminGroupSelectActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            // The caller's current picks go in as an array under this key, so the screen opens
            // with them already chosen.
            intent.putExtra("INITIAL_GROUP_SELECTION", groups.toTypedArray())
            return intent
        }
    }
}
