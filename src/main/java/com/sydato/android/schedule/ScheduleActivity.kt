package com.sydato.android.schedule

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.ui.component.filter.GuideTrackFilterItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * The guide's schedule module: one ScheduleContainerFragment, given this activity's extras as
 * arguments.
 */
@AndroidEntryPoint
class ScheduleActivity : Hilt_ScheduleActivity() {

    override fun makeFragment(): Fragment {
        // Named by the guide's schedule menu item, as the maps are by theirs (MapActivity), else by
        // the link's "title".
        title = GuideUtil.getMenuItemsWithPurpose(this, guide, "Schedule").firstOrNull()?.name
            ?: intent.getStringExtra("title")
        return ScheduleContainerFragment().apply { arguments = intent.extras }
    }

    companion object {
        /** The track the schedule opens filtered to; it reaches the fragment with the extras. */
        const val EXTRA_TRACK_FILTER = "track_filter"

        /** Opens the current guide's schedule filtered to one track. */
        fun start(context: Context, track: GuideTrackFilterItem) {
            val intent = Intent(context, ScheduleActivity::class.java)
            GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(intent)
            intent.putExtra(EXTRA_TRACK_FILTER, track)
            context.startActivity(intent)
        }
    }
}
