/*
 * Both tests seed users and records through People, whose store and signed-in user are shared
 * state, so the order of user, signIn and openGuide calls decides what each screen loads. The
 * first test travels as Ada from the Attendees menu item to Grace's profile and into a
 * conversation, and sends a message. It then signs out, signs in as Grace, opens her own profile
 * hub and replies from there. The second test stores a block record and builds the conversation
 * directly from its intent.
 */
package com.sydato.android.feature.conversation

import android.app.Application
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.feature.own_profile.OwnProfileActivity
import com.sydato.attendees.People
import com.sydato.attendees.People.shows
import com.sydato.util.router.UriLauncher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A chat message one attendee sends from another's profile reaches the other in their messages. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The settle result is asserted, so the test stops here if the send button never becomes
     * enabled, rather than typing into a screen that cannot send.
     */
    private fun send(conversation: ConversationActivity, text: String) {
        assertTrue(settle { conversation.findViewById<Button>(R.id.conversationSend).isEnabled })
        conversation.findViewById<EditText>(R.id.conversationInput).setText(text)
        conversation.findViewById<Button>(R.id.conversationSend).performClick()
    }

    @Test
    fun aMessageSentFromAProfileReachesTheOtherUser() {
        People.user("Ada", "Lovelace")
        People.user("Grace", "Hopper")
        People.signIn("Ada")
        val container = People.openGuide("Attendees")
        val attendees = FromStart.openMenuItem(container, "Attendees")!!
        click(attendees.window.decorView, "Grace Hopper")
        val profile = FromStart.next(attendees)!!
        click(profile.window.decorView, "Send Grace a message")
        val conversation = FromStart.next(profile) as ConversationActivity
        send(conversation, "Hello Grace")
        assertTrue(shows(conversation, "Hello Grace", "Ada Lovelace"))

        // Signing out before signing in as Grace makes the hub built next load Grace's messages,
        // not Ada's.
        People.signOut()
        People.signIn("Grace")
        val hub = Robolectric.buildActivity(OwnProfileActivity::class.java, UriLauncher.getIntent("gb://profile", app)).setup().get()
        assertTrue(shows(hub, "Ada Lovelace", "Hello Grace"))
        click(hub.window.decorView, "Ada Lovelace")
        val reply = FromStart.next(hub) as ConversationActivity
        assertTrue(shows(reply, "Hello Grace", "Ada Lovelace"))
        send(reply, "Hi Ada")
        assertTrue(shows(reply, "Hi Ada", "Grace Hopper"))
    }

    @Test
    fun aMessageToAUserWhoBlockedTheSenderCannotBeSent() {
        val ada = People.user("Ada", "Lovelace")
        val grace = People.user("Grace", "Hopper")
        // ada and grace are the ids People.user returned; the record names Grace as requestor and
        // Ada as the user, of type blocked, in People.GUIDE.
        People.store.insert("blacklist", JsonObject().apply {
            addProperty("guide", People.GUIDE)
            addProperty("blacklist_type", "blocked")
            addProperty("requestor", grace)
            add("user", JsonObject().apply { addProperty("id", ada) })
        })
        People.signIn("Ada")
        // The guide is opened only for its effect; the container it returns is unused.
        People.openGuide("Attendees")

        val conversation = Robolectric.buildActivity(ConversationActivity::class.java,
            ConversationActivity.getIntentForUser(app, grace, "Grace Hopper")).setup().get()

        assertTrue(shows(conversation, "You can't message this person."))
        assertFalse(conversation.findViewById<Button>(R.id.conversationSend).isEnabled)
    }
}
