/*
 * Hosts a session container fragment and builds the intent that opens it. Extras from the launch
 * intent are copied into the fragment, which is then told to show its toolbar.
 */
package com.sydato.android.schedule.details

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sydato.android.app.activity.guide.details.session.SessionContainerFragment
import com.sydato.module_common.GuideParams
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SessionActivity : Hilt_SessionActivity() {

    override fun makeFragment(): Fragment =
        SessionContainerFragment().apply {
            // The extras are transferred before the toolbar flag is added, so the flag sits in the
            // same arguments bundle.
            Util.transferExtras(this@SessionActivity, this)
            // Because of the safe call, the toolbar flag is silently skipped if the fragment still
            // has no arguments bundle.
            arguments?.putBoolean("EXTRA_SHOULD_SHOW_TOOLBAR", true)
        }

    companion object {
        /**
         * The two defaulted flags give Java callers static overloads that take three, four or five
         * arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            guideId: Int,
            eventId: Long,
            isAdHoc: Boolean = false,
            isCheckIn: Boolean = false
        ): Intent = Intent(context, SessionActivity::class.java).apply {
            putExtra("adHoc", isAdHoc)
            putExtra("isCheckIn", isCheckIn)
            // The event id is stored as a String, not a Long, so whoever reads "id" must parse it
            // back.
            putExtra("id", eventId.toString())
            GuideParams(guideId).setAsExtras(this)
        }
    }
}
