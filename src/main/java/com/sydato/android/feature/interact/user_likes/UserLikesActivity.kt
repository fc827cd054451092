/*
 * Shows the users who liked one object, as fetched from the server through the injected
 * FeedRemoteDataSource. start packs the object's id and content-type name into the intent.
 * onCreate sets up an empty list first, then loads the likes and hands them to the adapter, which
 * replaces its whole list on each submit. Tapping a name opens that user's public profile.
 */
package com.sydato.android.feature.interact.user_likes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ActivityUserLikesBinding
import com.sydato.android.feature.publicprofile.PublicProfileLauncher
import com.sydato.android.repo.datasource.FeedRemoteDataSource
import com.sydato.models.Attendee
import com.sydato.models.NaturalKey
import com.sydato.models.util.ModelUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.resultOrNull
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Who liked a feed card or photo, as the server lists them; a tap opens the user's public profile.
 */
@AndroidEntryPoint
class UserLikesActivity : Hilt_UserLikesActivity() {

    @Inject
    lateinit var feedRemoteDataSource: FeedRemoteDataSource

    private lateinit var binding: ActivityUserLikesBinding
    /**
     * The adapter is attached to the RecyclerView before any data arrives, so the list shows empty
     * until a load succeeds.
     */
    private val users = UsersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserLikesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.userLikesRowHeader.setText(R.string.feed_liked_by)
        binding.userLikesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.userLikesRecyclerView.adapter = users
        // Without a current guide no request is made and the list stays empty.
        val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier ?: return
        lifecycleScope.launch {
            // A missing object id reads as -1 and a missing content type as an empty string. A
            // failed request leaves the list as it is, and a null user list shows as empty.
            feedRemoteDataSource.getLikes(intent.getIntExtra(EXTRA_OBJECT_ID, -1).toLong(),
                intent.getStringExtra(EXTRA_CONTENT_TYPE).orEmpty(), productIdentifier)
                .resultOrNull()?.let { users.submit(it.userList.orEmpty()) }
        }
    }

    private class UsersAdapter : RecyclerView.Adapter<UsersAdapter.Holder>() {
        private var users: List<Attendee> = emptyList()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(newUsers: List<Attendee>) {
            users = newUsers
            // The whole list is replaced, so every row is redrawn.
            notifyDataSetChanged()
        }

        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.text.text = user.name
            holder.text.setOnClickListener { PublicProfileLauncher().start(it.context, user.id) }
        }
    }

    companion object {
        const val EXTRA_OBJECT_ID = "objectId"
        const val EXTRA_CONTENT_TYPE = "contentType"

        /** Opens who liked a feed card or photo. */
        @JvmStatic
        fun start(context: Context, likedObject: Any) {
            // The content type goes in as its name from NaturalKey.sContentTypeMap, the form
            // onCreate passes on to getLikes.
            context.startActivity(Intent(context, UserLikesActivity::class.java)
                .putExtra(EXTRA_OBJECT_ID, ModelUtil.getIdForObject(likedObject))
                .putExtra(EXTRA_CONTENT_TYPE, NaturalKey.sContentTypeMap[NaturalKey.getContentTypeForObject(likedObject)]))
        }
    }
}
