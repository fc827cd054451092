/*
 * openInbox stores each title and text pair as a guide-messages record for People.GUIDE, then
 * opens the guide's "News" menu item. The tests read a message, switch the unread filter, and
 * check the empty texts for no messages and for none unread.
 */
package com.sydato.android.feature.inbox

import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.feature.inbox.view.InboxActivity
import com.sydato.android.feature.message.MessageActivity
import com.sydato.attendees.People
import com.sydato.attendees.People.shows
import com.sydato.attendees.People.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guide's inbox (under its menu name), a message opened (its time read as a date) and so read, the unread filter. */
@RunWith(RobolectricTestRunner::class)
class InboxJobTest {

    private fun openInbox(vararg messages: Pair<String, String>): InboxActivity {
        messages.forEachIndexed { i, (title, text) ->
            People.store.insert("guide-messages", JsonObject().apply {
                addProperty("guide", People.GUIDE)
                addProperty("title", title)
                addProperty("message", text)
                // Message i gets day i + 1 of May 2026 at 09:00 UTC; the zero-plus-one-digit day
                // keeps valid dates for at most nine messages.
                addProperty("sent", "2026-05-0${i + 1}T09:00:00Z")
            })
        }
        return FromStart.openMenuItem(People.openGuide("News"), "News") as InboxActivity
    }

    private fun read(inbox: InboxActivity, title: String): MessageActivity {
        click(inbox.window.decorView, title)
        return FromStart.next(inbox) as MessageActivity
    }

    @Test
    fun readsAMessageAndFiltersTheUnreadOnes() {
        val inbox = openInbox("Welcome" to "Doors open at nine", "Lunch" to "Served in hall B")
        assertTrue(shows(inbox, "Lunch", "Welcome"))
        assertEquals("News", inbox.title)

        val welcome = read(inbox, "Welcome")
        assertTrue(shows(welcome, "Welcome", "Doors open at nine"))
        // The expected month is formatted in the system zone and locale. For example, in a UTC-10
        // zone the sent time becomes 30 April 23:00, so "Apr" is expected, and the raw "T09:00"
        // must not show.
        val sent = java.time.Instant.parse("2026-05-01T09:00:00Z").atZone(java.time.ZoneId.systemDefault())
        val month = java.time.format.DateTimeFormatter.ofPattern("MMM", java.util.Locale.getDefault()).format(sent)
        assertTrue(texts(welcome).any { month in it && "2026" in it && "T09:00" !in it })
        // Welcome was just read, so the unread filter must leave only Lunch.
        inbox.findViewById<SwitchCompat>(R.id.inboxUnreadFilter).performClick()

        assertTrue(settle { "Lunch" in texts(inbox) && "Welcome" !in texts(inbox) })
    }

    @Test
    fun anEmptyInboxSaysSo() {
        val inbox = openInbox()

        assertTrue(shows(inbox, "No messages yet"))
    }

    @Test
    fun theUnreadFilterWithNoneUnreadSaysSo() {
        val inbox = openInbox("Welcome" to "Doors open at nine")
        // Reading the only message marks it read, so the filter leaves nothing to list.
        read(inbox, "Welcome")
        inbox.findViewById<SwitchCompat>(R.id.inboxUnreadFilter).performClick()

        assertTrue(shows(inbox, "No unread messages"))
        assertTrue("Welcome" !in texts(inbox))
    }
}
