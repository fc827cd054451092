/*
 * Sends push payloads through the messaging service that the manifest declares, and checks the
 * notifications the app posts, where their tap leads, and how the legacy payload parses and
 * parcels. push() resolves the service from the manifest and starts it with the payload as extras,
 * the way a delivered message arrives. Posted notifications are read from the NotificationManager
 * shadow, and each tap is followed by resolving the saved content intent. The chat test first
 * builds a real conversation as one user, then signs in as another before pushing. It must wait
 * for asynchronous callbacks and the chat token at each step.
 */
package com.sydato.android.util.push.model

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.LinkActivity
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity
import com.sydato.android.home.container.HomeActivity
import com.sydato.android.manager.chat.ChatManager
import com.sydato.attendees.People
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.Message
import com.twilio.conversations.StatusListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Service

/** A push reaches the app's messaging service and is shown as its payload asks; a tap opens its link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationLegacyTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every read fetches the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Delivers [data] as the platform does: to the service the manifest declares for FCM messages. */
    private fun push(vararg data: Pair<String, String>) {
        // The FCM messaging action, restricted to this app's package, so only services declared
        // here can match.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // single() fails unless exactly one service handles the action. The test then uses
        // whichever service class the manifest names.
        val declared = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        // Creates the service, then delivers the intent as a start command (flags 0, start id 1).
        Robolectric.buildService(Class.forName(declared).asSubclass(Service::class.java), intent).create().startCommand(0, 1)
    }

    @Test
    fun aPushAfterTheStartPostsItsNotificationOpeningItsLink() {
        // Starts the app up to HomeActivity first, so the push arrives after the start.
        FromStart.startUntil<HomeActivity>()

        push("u" to "gb://guide/57/event?id=701", "m" to "Keynote moved to Hall B", "g_id" to "57", "t" to "12",
            "disp" to "1", "meta" to """{"display":true,"target_user_id":9,"internal_notification_id":"n1"}""")

        // Exactly one notification must be posted, on the guide channel, with the m value as its
        // text.
        val posted = notifications.single()
        assertEquals("guideNotificationChannel", posted.channelId)
        assertEquals("Keynote moved to Hall B", posted.extras.getString("android.text"))
        // The pending intent wraps a VIEW intent whose data is the u link.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("gb://guide/57/event?id=701", opens.dataString)
        // A tap opens the link: the app's link screen takes it; the guide is not downloaded, so its download details open.
        assertEquals(LinkActivity::class.java.name, app.packageManager.resolveActivity(opens, 0)?.activityInfo?.name)
        // LinkActivity finishes at once and hands off. Guide 57, taken from the link, is not
        // downloaded, so the next screen is its download details.
        val link = Robolectric.buildActivity(LinkActivity::class.java, opens).setup().get()
        assertTrue(link.isFinishing)
        val next = shadowOf(link).nextStartedActivity
        assertEquals(GuideDownloadDetailsActivity::class.java.name, next.component?.className)
        assertEquals(57, next.getIntExtra(GuideDownloadDetailsActivity.EXTRA_GUIDE_ID, 0))
    }

    @Test
    fun aPayloadWithDisplayOffPostsNothing() {
        // Display flags 0 and 2 and a missing flag all post nothing; only the first test's flag of
        // 1 posts.
        push("u" to "gb://guide/57", "m" to "Quiet", "g_id" to "57", "disp" to "0")
        push("u" to "gb://guide/57", "m" to "Quiet", "g_id" to "57", "disp" to "2")
        push("u" to "gb://guide/57", "m" to "Quiet", "g_id" to "57")

        assertTrue(notifications.isEmpty())
    }

    /**
     * Adds a participant by identity and continues with then only on success.
     */
    private fun join(conversation: Conversation, identity: String, then: () -> Unit) =
        conversation.addParticipantByIdentity(identity, null, object : StatusListener { override fun onSuccess() = then() })

    @Test
    fun aChatPushShowsItsConversationsMessageUnlessTheUserWroteIt() {
        val ada = People.user("Ada", "Lovelace")
        val grace = People.user("Grace", "Hopper")
        // Grace creates the conversation, adds herself and then Ada, and sends the message. sid is
        // set only after the send succeeds.
        People.signIn("Grace")
        var sid: String? = null
        ChatManager.INSTANCE.getClient(app, object : CallbackListener<ConversationsClient> {
            override fun onSuccess(client: ConversationsClient) = client.createConversation("Booth team", object : CallbackListener<Conversation> {
                override fun onSuccess(conversation: Conversation) = join(conversation, "$grace") {
                    join(conversation, "$ada") {
                        conversation.sendMessage(Message.options().withBody("See you at 3"), object : CallbackListener<Message> {
                            override fun onSuccess(message: Message) { sid = conversation.sid }
                        })
                    }
                }
            })
        })
        // Waits until the callback chain has completed.
        assertTrue(FromStart.settle { sid != null })
        People.signOut()
        People.signIn("Ada")
        // After switching to Ada, the chat token must exist before any chat push can be handled.
        assertTrue(FromStart.settle { ChatManager.INSTANCE.token != null })

        // Grace's message is for Ada. The second message is authored by Ada herself and must not
        // be shown.
        push("conversation_sid" to sid!!, "author" to "$grace", "twi_body" to "See you at 3")
        push("conversation_sid" to sid!!, "author" to "$ada", "twi_body" to "On my way")

        // Posting is asynchronous, so the test waits. single() then proves that Ada's own message
        // added nothing.
        assertTrue(FromStart.settle { notifications.isNotEmpty() })
        val posted = notifications.single()
        assertEquals("messagesChannel", posted.channelId)
        // The title is the conversation's friendly name and the text is Grace's message body.
        assertEquals("Booth team", posted.extras.getString("android.title"))
        assertEquals("See you at 3", posted.extras.getString("android.text"))
        assertEquals("gb://profile", shadowOf(posted.contentIntent).savedIntent.dataString)
        assertEquals(LinkActivity::class.java.name,
            app.packageManager.resolveActivity(shadowOf(posted.contentIntent).savedIntent, 0)?.activityInfo?.name)
    }

    @Test
    fun payloadParsesFromShortKeysAndSurvivesAParcel() {
        // Numbers may come as JSON numbers and meta as an object. The key r supplies targetUserId
        // 42.
        val push = Gson().fromJson(
            """{"u":"gb://guide/7","m":"Doors open","g_id":7,"t":3,"disp":1,"r":42,"meta":{"internal_notification_id":"n1"}}""",
            PushNotificationLegacy::class.java,
        )
        assertEquals(42, push.targetUserId)
        assertEquals("n1", push.metadata.get("internal_notification_id").asString)
        // Write, rewind to 0, then read back; the copy must equal the original.
        val parcel = Parcel.obtain()
        push.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(push, PushNotificationLegacy.CREATOR.createFromParcel(parcel))
        // Rewrites the same parcel from position 0 with null metadata. Reading back null shows
        // that a missing metadata survives the round trip.
        push.metadata = null
        parcel.setDataPosition(0)
        push.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertNull(PushNotificationLegacy.CREATOR.createFromParcel(parcel).metadata)
        // Returns the parcel to the platform's pool once it is no longer used.
        parcel.recycle()
    }
}
