package com.sydato.android.feature.interact.postdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.CommentsCellBinding
import com.sydato.android.feature.publicprofile.PublicProfileLauncher
import com.sydato.android.feed.ui.FeedAdapter
import com.sydato.android.feed.ui.FeedViewHelper
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.repo.datasource.FeedRemoteDataSource
import com.sydato.android.util.FeedUtil
import com.sydato.models.NaturalKey
import com.sydato.models.User
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post
import com.sydato.models.feed.card.Posting
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.NetworkResult
import com.sydato.util.DeviceUtil
import com.sydato.rest.rest.resultOrNull
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * A feed card with its comments as the server lists them; a new comment is sent and the comments
 * read again. Users tagged in the card or a comment open their public profile. The menu deletes the
 * user's own post (after asking) or reports another user's.
 */
@AndroidEntryPoint
class PostDetailsActivity : Hilt_PostDetailsActivity() {

    @Inject
    lateinit var feedRemoteDataSource: FeedRemoteDataSource

    private lateinit var card: Posting
    private lateinit var commentText: EditText
    private lateinit var comments: CommentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_details)
        @Suppress("DEPRECATION")
        card = intent.getParcelableExtra<FeedCard>(EXTRA_CARD) as Posting
        commentText = findViewById(R.id.postDetailsCommentText)
        val onUserClicked = PostDetailsUserClickedCallback(this)
        val cardAdapter = FeedAdapter(false, onUserClicked) { commentText.requestFocus() }
        cardAdapter.setCards(listOf(card))
        comments = CommentsAdapter(onUserClicked)
        findViewById<RecyclerView>(R.id.postDetailsList).apply {
            layoutManager = LinearLayoutManager(this@PostDetailsActivity)
            adapter = ConcatAdapter(cardAdapter, comments)
        }
        val send = findViewById<View>(R.id.postDetailsSend)
        send.setOnClickListener { sendComment(send) }
        if (intent.getBooleanExtra(EXTRA_SHOW_KEYBOARD, false)) {
            commentText.requestFocus()
        }
        loadComments()
    }

    private val contentType get() = NaturalKey.getContentTypeForObject(card)

    private fun loadComments() {
        val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier ?: return
        lifecycleScope.launch {
            feedRemoteDataSource.getComments(productIdentifier, NaturalKey.sContentTypeMap[contentType]!!, card.id)
                .resultOrNull()?.let { comments.submit(it.comments.orEmpty()) }
        }
    }

    private fun sendComment(send: View) {
        val text = commentText.text.toString().trim()
        val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier
        if (text.isEmpty() || productIdentifier == null) return
        send.isEnabled = false
        lifecycleScope.launch {
            val comment = feedRemoteDataSource.createComment(productIdentifier, contentType!!, card.id, text,
                GlobalsUtil.CURRENT_USER?.id ?: -1).resultOrNull()
            send.isEnabled = true
            if (comment == null) {
                ToastUtil.showToastBottom(this@PostDetailsActivity, R.string.ERROR)
            } else {
                FeedUtil.trackCreatedComment(card.id, comment.id)
                commentText.setText("")
                loadComments()
            }
        }
    }

    private val isOwn get() = card.user?.let { it.id == GlobalsUtil.CURRENT_USER?.id } == true

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isOwn) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.DELETE)
        } else if (card is Post) {
            menu.add(Menu.NONE, MENU_REPORT, Menu.NONE, R.string.feed_report)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        MENU_DELETE -> true.also { confirmDelete() }
        MENU_REPORT -> true.also { report() }
        else -> super.onOptionsItemSelected(item)
    }

    private fun confirmDelete() {
        val noun = getString(if (card is Comment) R.string.COMMENT else R.string.POST)
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.ALERT_DELETE_POSTING, noun.lowercase()))
            .setPositiveButton(R.string.DELETE) { _, _ ->
                lifecycleScope.launch {
                    if (feedRemoteDataSource.deletePostOrComment(card.id.toLong()) is NetworkResult.Success) {
                        EventBus.getDefault().post(FeedEvent(card, FeedEvent.EventType.DELETED))
                        ToastUtil.showToastBottom(this@PostDetailsActivity, getString(R.string.CONFIRMATION_DELETE_POSTING, noun))
                        finish()
                    } else {
                        ToastUtil.showToastBottom(this@PostDetailsActivity, R.string.ERROR)
                    }
                }
            }
            .setNegativeButton(R.string.CANCEL, null)
            .show()
    }

    private fun report() {
        val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier ?: return
        lifecycleScope.launch {
            val reported = feedRemoteDataSource.reportPostOrComment(DeviceUtil.getDeviceId(this@PostDetailsActivity).orEmpty(),
                card.id.toLong(), productIdentifier) is NetworkResult.Success
            ToastUtil.showToastBottom(this@PostDetailsActivity, if (reported) R.string.REPORTED_SUCCESSFULLY else R.string.ERROR)
        }
    }

    /** One row a comment: its author (a tap opens their profile) and text, tags shown as their titles. */
    private class CommentsAdapter(
        private val onUserClicked: PublicProfileLauncher.OnUserClickedCallback,
    ) : RecyclerView.Adapter<CommentsAdapter.Holder>() {
        private var comments: List<Comment> = emptyList()

        class Holder(val binding: CommentsCellBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(newComments: List<Comment>) {
            comments = newComments
            notifyDataSetChanged()
        }

        override fun getItemCount() = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CommentsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            FeedViewHelper.setTextWithClickableTags(holder.itemView.context, holder.binding.userComment, comments[position], onUserClicked)
            val user = comments[position].user
            holder.binding.userName.visibility = if (user != null) View.VISIBLE else View.GONE
            holder.binding.userName.text = user?.getName(holder.itemView.context)
            holder.binding.userName.setOnClickListener { user?.let { onUserClicked.onUserClicked(it.id.toLong(), it) } }
        }
    }

    companion object {
        const val EXTRA_CARD = "card"
        const val EXTRA_SHOW_KEYBOARD = "show_keyboard"
        const val MENU_DELETE = Menu.FIRST
        const val MENU_REPORT = Menu.FIRST + 1

        /** Opens the details of a feed card, with the comment keyboard up when asked; extras are added to the intent. */
        @JvmStatic
        fun start(context: Context, card: FeedCard, showKeyboard: Boolean, extras: Bundle?) {
            val intent = Intent(context, PostDetailsActivity::class.java)
                .putExtra(EXTRA_CARD, card)
                .putExtra(EXTRA_SHOW_KEYBOARD, showKeyboard)
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        /** A user tapped on the details screen (author, liker, tagged user): opens their public profile. */
        @JvmStatic
        fun onUserClicked(activity: PostDetailsActivity, userId: Long, user: User?) {
            PublicProfileLauncher().start(activity, userId.toInt())
        }
    }
}
