package com.sydato.android.admin.sessions.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.sydato.android.session_verification.SessionAttendanceVerificationActivity
import com.sydato.module_common.activity.ModuleActivity
import com.sydato.persistence.guide.GuideEventDao

/**
 * The guide's admin sessions module screen ("sessions" module links): the guide's sessions by
 * name; picking one opens its attendance verification.
 */
class AdminSessionsActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val guide = guide ?: return
        val sessions = guide.getDatabase(this).session.guideEventDao.queryBuilder()
            .orderAsc(GuideEventDao.Properties.Name).list()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, sessions.map { it.name.orEmpty() })
        list.setOnItemClickListener { _, _, position, _ ->
            startActivity(SessionAttendanceVerificationActivity.getIntent(this, guide.guideId, sessions[position].id))
        }
        setContentView(list)
    }
}
