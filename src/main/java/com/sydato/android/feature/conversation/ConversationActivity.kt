/*
 * A chat screen for one conversation between the signed-in user and another user. The open step
 * gets the chat client and finds the conversation by its sid, or makes the direct one for a user
 * id. It then titles the screen with the other person's name, loads the latest messages, listens
 * for new ones and marks them read. The input and send button are enabled only when the other user
 * is not blocklisted. Loaded, received and sent messages all pass through add, which resolves
 * author names and keeps one row per message sid.
 */
package com.sydato.android.feature.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.people.TextRowAdapter
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.Message
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A chat with another attendee: the messages so far, each with its author, and a field to write
 * one. Opened for a conversation (from the messages tab) or for a user (from a profile or a
 * connection), whose conversation is made on first use. With a user blocked either way, nothing
 * can be sent.
 */
@AndroidEntryPoint
class ConversationActivity : Hilt_ConversationActivity() {

    @Inject
    lateinit var blocklistRepository: BlocklistRepository

    private val adapter = TextRowAdapter<Message> {}
    private val rows = mutableListOf<TextRowAdapter.TextRow<Message>>()
    /**
     * Maps each chat identity to its display name, so each author's name is looked up once per
     * screen.
     */
    private val names = mutableMapOf<String, String>()
    private var client: ConversationsClient? = null
    private var conversation: Conversation? = null
    private val listener = object : ConversationListener {
        override fun onMessageAdded(message: Message) {
            // The SDK callback is not a coroutine, so each message is added in a new coroutine in
            // the activity's scope. add skips it if its row already exists.
            lifecycleScope.launch { add(listOf(message)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        val list = findViewById<RecyclerView>(R.id.conversationMessages)
        // Rows fill from the bottom, as a chat list does.
        list.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        list.adapter = adapter
        intent.getStringExtra(EXTRA_USER_NAME)?.let { title = it }
        findViewById<Button>(R.id.conversationSend).setOnClickListener { send() }
        lifecycleScope.launch { open() }
    }

    private suspend fun open() {
        val client = ChatCalls.client(this) ?: return notice(R.string.CHAT_NOT_AVAILABLE)
        this.client = client
        val sid = intent.getStringExtra(EXTRA_CONVERSATION_SID)
        // A conversation sid takes precedence over the user id. With neither extra, the user id
        // reads as 0.
        val conversation = (if (sid != null) ChatCalls.await { client.getConversation(sid, it) }
        else ChatCalls.directConversation(client, intent.getIntExtra(EXTRA_USER_ID, 0)))
            ?: return notice(R.string.CHAT_NOT_AVAILABLE)
        this.conversation = conversation
        val other = ChatCalls.otherIdentity(client, conversation)
        title = ChatCalls.name(client, other)
        add(ChatCalls.await<List<Message>> { conversation.getLastMessages(MESSAGES_SHOWN, it) }.orEmpty())
        conversation.addListener(listener)
        conversation.setAllMessagesRead(null)
        // Blocked is true only when the other identity is numeric and the blocklist info lists it.
        // A non-numeric identity or missing blocklist info counts as not blocked. Returning here
        // skips enabling the input and send button.
        val blocked = other.toIntOrNull()?.let { blocklistRepository.getBlocklistInfo()?.isBlocklisted(it) } == true
        if (blocked) return notice(R.string.CHAT_BLOCKED)
        findViewById<EditText>(R.id.conversationInput).isEnabled = true
        findViewById<Button>(R.id.conversationSend).isEnabled = true
    }

    private fun notice(text: Int) {
        findViewById<TextView>(R.id.conversationNotice).apply {
            setText(text)
            visibility = View.VISIBLE
        }
    }

    private suspend fun add(messages: List<Message>) {
        val client = client ?: return
        messages.forEach { message ->
            val author = names.getOrPut(message.author) { ChatCalls.name(client, message.author) }
            // The message the user sent also arrives as an added message: it shows once.
            if (rows.none { it.key == message.sid }) {
                rows += TextRowAdapter.TextRow(message.sid, message.body.orEmpty(), author, false, message)
            }
        }
        // A copy is submitted, so later additions to rows do not change the list already handed to
        // the adapter.
        adapter.submitList(rows.toList())
        conversation?.setAllMessagesRead(null)
    }

    private fun send() {
        val input = findViewById<EditText>(R.id.conversationInput)
        val text = input.text.toString().trim()
        val conversation = conversation ?: return
        // Text that is blank after trimming is never sent.
        if (text.isEmpty()) return
        lifecycleScope.launch {
            // The input is cleared only after a successful send, so text that fails to send stays
            // in the field. The sent message is added right away rather than waiting for the
            // listener.
            ChatCalls.await<Message> { conversation.sendMessage(Message.options().withBody(text), it) }?.let {
                input.setText("")
                add(listOf(it))
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener stops message callbacks from launching work for a destroyed
        // activity.
        conversation?.removeListener(listener)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CONVERSATION_SID = "conversationSid"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_USER_NAME = "userName"
        private const val MESSAGES_SHOWN = 100

        @JvmStatic
        fun getIntent(context: Context, conversationSid: String): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_CONVERSATION_SID, conversationSid)

        /** The chat with user [userId] (named [userName] until the chat names them). */
        @JvmStatic
        fun getIntentForUser(context: Context, userId: Int, userName: String?): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_USER_NAME, userName)
    }
}
