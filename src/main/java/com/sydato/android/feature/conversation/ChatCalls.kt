package com.sydato.android.feature.conversation

import android.content.Context
import com.sydato.android.manager.chat.ChatManager
import com.sydato.persistence.util.GlobalsUtil
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.StatusListener
import com.twilio.util.ErrorInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The chat SDK's callback calls as suspending ones (null on error), and the steps the chat
 * screens share: the client, a two-person conversation, a conversation's row in a list.
 */
object ChatCalls {

    suspend fun <T> await(call: (CallbackListener<T>) -> Unit): T? = suspendCancellableCoroutine { continuation ->
        call(object : CallbackListener<T> {
            override fun onSuccess(result: T) {
                if (continuation.isActive) continuation.resume(result)
            }

            override fun onError(errorInfo: ErrorInfo?) {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }

    suspend fun awaitStatus(call: (StatusListener) -> Unit): Boolean = suspendCancellableCoroutine { continuation ->
        call(object : StatusListener {
            override fun onSuccess() {
                if (continuation.isActive) continuation.resume(true)
            }

            override fun onError(errorInfo: ErrorInfo?) {
                if (continuation.isActive) continuation.resume(false)
            }
        })
    }

    suspend fun client(context: Context): ConversationsClient? =
        await { ChatManager.INSTANCE.getClient(context.applicationContext, it) }

    /** The signed-in user's conversation with user [otherUserId], made when there is none yet. */
    suspend fun directConversation(client: ConversationsClient, otherUserId: Int): Conversation? {
        val me = client.myIdentity.toIntOrNull() ?: return null
        val uniqueName = "direct-${minOf(me, otherUserId)}-${maxOf(me, otherUserId)}"
        await<Conversation> { client.getConversation(uniqueName, it) }?.let { return it }
        val conversation = await<Conversation> { client.createConversation(uniqueName, it) } ?: return null
        val made = awaitStatus { conversation.setUniqueName(uniqueName, it) } &&
            awaitStatus { conversation.addParticipantByIdentity(client.myIdentity, null, it) } &&
            awaitStatus { conversation.addParticipantByIdentity(otherUserId.toString(), null, it) }
        return conversation.takeIf { made }
    }

    /** The identity of the conversation's other participant (the user's own for a conversation with no one else). */
    fun otherIdentity(client: ConversationsClient, conversation: Conversation): String =
        conversation.participantsList.map { it.identity }.firstOrNull { it != client.myIdentity } ?: client.myIdentity

    /** The name a user set in chat (their identity when they set none). */
    suspend fun name(client: ConversationsClient, identity: String): String =
        if (identity == client.myIdentity) GlobalsUtil.CURRENT_USER?.name ?: identity
        else await<com.twilio.conversations.User> { client.getAndSubscribeUser(identity, it) }?.friendlyName ?: identity

    /** A conversation as a list shows it: the other person's name, the last message, the unread count. */
    data class Summary(val sid: String, val title: String, val lastMessage: String?, val unread: Long)

    suspend fun summaries(client: ConversationsClient): List<Summary> = client.myConversations.map { conversation ->
        Summary(
            sid = conversation.sid,
            title = name(client, otherIdentity(client, conversation)),
            lastMessage = await<List<com.twilio.conversations.Message>> { conversation.getLastMessages(1, it) }?.lastOrNull()?.body,
            unread = await<Long> { conversation.getUnreadMessagesCount(it) } ?: 0L,
        )
    }
}
