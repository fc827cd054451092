/*
 * Lists the current guide's sessions sorted by name and returns the one tapped to the caller as a
 * session Tag under EXTRA_TAG, then closes. onCreate reads the sessions once and hands them to a
 * private adapter, whose click callback sets the result.
 */
package com.sydato.android.feature.interact.tag_sesion

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.NaturalKey
import com.sydato.models.feed.Tag
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks a session of the guide to tag a post with: the guide's sessions by name; the one tapped
 * comes back as a session tag ([EXTRA_TAG]).
 */
@AndroidEntryPoint
class TagSessionActivity : Hilt_TagSessionActivity() {

    companion object {
        const val EXTRA_TAG = "tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a guide the activity stays blank and sets no result.
        val guide = guide ?: return
        val sessions = guide.getDatabase(this).session.guideEventDao.queryBuilder()
            .orderAsc(GuideEventDao.Properties.Name).list()
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@TagSessionActivity)
            // The result wraps the session as a Tag of content type SESSION with its id and name,
            // and finishing right after hands it back to the caller.
            adapter = SessionsAdapter(sessions) { session ->
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TAG, Tag(NaturalKey.ContentType.SESSION, session.id, session.name) as Parcelable))
                finish()
            }
        })
    }

    private class SessionsAdapter(
        private val sessions: List<GuideEvent>,
        private val onPicked: (GuideEvent) -> Unit,
    ) : RecyclerView.Adapter<SessionsAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount() = sessions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = sessions[position].name
            // Each row reports the session at the position it was bound at.
            holder.text.setOnClickListener { onPicked(sessions[position]) }
        }
    }
}
