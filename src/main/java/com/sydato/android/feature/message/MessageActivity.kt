/*
 * Shows one inbox message of a guide and marks it read. The message comes from MessagesRepo's
 * local store. If it is not there, the messages are fetched once and the lookup is repeated.
 */
package com.sydato.android.feature.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.android.repo.MessagesRepo
import com.sydato.module_common.GuideParams
import com.sydato.util.DateUtil
import java.util.TimeZone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One inbox message: its title, when it was sent and its text. Opening it marks it read.
 */
@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity() {

    @Inject
    lateinit var messagesRepo: MessagesRepo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        val guideId = GuideParams(intent.extras).guideId
        // From the inbox the id is a long; from a gb:// link ("message?id=...") it is text.
        val messageId = intent.getLongExtra(EXTRA_ID, -1L).takeIf { it != -1L }
            ?: intent.getStringExtra(EXTRA_ID)?.toLongOrNull() ?: return
        // Reaching here needs a message id. A long extra of -1 counts as absent, and text that
        // does not parse as a number ends onCreate with an empty layout.
        lifecycleScope.launch {
            // If the message is still missing after the fetch, nothing is shown and nothing is
            // marked read.
            val message = messagesRepo.getMessage(guideId, messageId)
                ?: messagesRepo.fetchMessages(guideId).let { messagesRepo.getMessage(guideId, messageId) }
                ?: return@launch
            show(message)
            messagesRepo.markAsRead(message.id)
        }
    }

    private fun show(message: InboxMessage) {
        title = message.title
        findViewById<TextView>(R.id.messageTitle).text = message.title
        // The sent time is parsed in UTC by DateUtil.iso8601WithT_ToDate and formatted with day,
        // year and time. A missing or unparsable value leaves the field empty.
        findViewById<TextView>(R.id.messageSent).text =
            message.sent?.let { DateUtil.iso8601WithT_ToDate(it, TimeZone.getTimeZone("UTC"))
                ?.let { sent -> DateUtil.formatDateTime(this, sent, DateUtil.DATE_DAY_YEAR_TIME_FLAGS) } }
        findViewById<TextView>(R.id.messageBody).text = message.message
    }

    companion object {
        const val EXTRA_ID = "id"

        /**
         * The id is put as a long, the form onCreate reads first, and the guide id is added as
         * guide extras.
         */
        @JvmStatic
        fun getIntent(context: Context, guideId: Int, messageId: Long): Intent =
            Intent(context, MessageActivity::class.java).putExtra(EXTRA_ID, messageId)
                .also { GuideParams(guideId).setAsExtras(it) }
    }
}
