/*
 * Builds the screen in code. It reads the guide's sessions from that guide's local database,
 * sorted by name, and adds one padded text row per session to a vertical list inside a scroll
 * view. Each row starts attendance verification for that guide and session.
 */
package com.sydato.android.admin.sessions.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.sydato.android.session_verification.SessionAttendanceVerificationActivity
import com.sydato.module_common.activity.ModuleActivity
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.util.DimensionUtil

/**
 * The guide's admin sessions module screen ("sessions" module links): the guide's sessions by
 * name; picking one opens its attendance verification.
 */
class AdminSessionsActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a guide, this method returns before any content is set.
        val guide = guide ?: return
        val sessions = guide.getDatabase(this).session.guideEventDao.queryBuilder()
            .orderAsc(GuideEventDao.Properties.Name).list()
        // 16 dp is converted to pixels once, and that value pads all four sides of every row.
        val padding = DimensionUtil.dpToPx(this, 16f)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        sessions.forEach { session ->
            list.addView(TextView(this).apply {
                text = session.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The row's own context starts the activity, and the guide id and session id
                    // are the values captured for this row.
                    startActivity(SessionAttendanceVerificationActivity.getIntent(context, guide.guideId, session.id))
                }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
