/*
 * Runs attendee flows end to end through People. People creates users, signs them in and out,
 * opens a guide with an Attendees menu item, and exposes the backend store that the tests read to
 * confirm writes. A test acts as one user through the UI, then often signs in as another user on
 * the same container to see the other side. Checks on work that completes later go through settle
 * with a condition. shows and texts read the strings a screen displays.
 */
package com.sydato.android.feature.attendee

import android.app.Application
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.app.FromStart.settle
import com.sydato.android.feature.publicprofile.ProfileActivity
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.attendees.People
import com.sydato.attendees.People.shows
import com.sydato.attendees.People.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guide's attendees (under their menu item's name), a public profile, a connect request another user accepts, blocking. */
@RunWith(RobolectricTestRunner::class)
class AttendeesJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun searchesOptsInAndConnectsWithAnAttendeeWhoAccepts() {
        // Ada is created with public set to null. Her returned account id is kept to find her
        // attendees row once she opts in.
        val ada = People.user("Ada", "Lovelace", public = null)
        People.user("Grace", "Hopper")
        People.user("Alan", "Turing")
        People.signIn("Ada")
        val container = People.openGuide("Attendees")
        val attendees = FromStart.openMenuItem(container, "Attendees") as AttendeesActivity
        assertTrue(shows(attendees, "Grace Hopper", "Alan Turing"))
        assertEquals("Attendees", attendees.title)

        attendees.findViewById<EditText>(R.id.attendeesSearch).setText("grace")
        // The list filters as the text changes. Lower-case "grace" still matches Grace Hopper and
        // drops Alan Turing.
        assertTrue(settle { "Grace Hopper" in texts(attendees) && "Alan Turing" !in texts(attendees) })
        attendees.findViewById<SwitchCompat>(R.id.attendeesPublicSwitch).performClick()
        // Toggling the public switch must leave exactly one attendees row with Ada's account id.
        assertTrue(settle { People.store.find("attendees") { it.get("account_id").asInt == ada }.size == 1 })

        click(attendees.window.decorView, "Grace Hopper")
        val profile = FromStart.next(attendees) as ProfileActivity
        click(profile.window.decorView, "Connect")
        // The message field exists only after Connect opens it, so the test waits for it before
        // typing.
        assertTrue(settle { profile.findViewById<EditText>(R.id.sendConnectMessage) != null })
        profile.findViewById<EditText>(R.id.sendConnectMessage).setText("Hi Grace")
        click(profile.window.decorView, "Send")
        assertTrue(shows(profile, "Requested"))
        // single fails unless exactly one invitation is stored, and that invitation carries the
        // typed message.
        assertEquals("Hi Grace", People.store.all("invitations").single().get("message").asString)

        People.signOut()
        // Grace signs in and opens a fresh attendee screen from the same container, this time as
        // the receiver of the request.
        People.signIn("Grace")
        val again = FromStart.openMenuItem(container, "Attendees") as AttendeesActivity
        // Tab index 1 lists Ada's pending request with its Accept button.
        again.findViewById<TabLayout>(R.id.attendeesTabs).getTabAt(1)!!.select()
        assertTrue(shows(again, "Ada Lovelace", "Accept"))
        click(again.window.decorView, "Accept")
        // Accepting stores one connection and removes the Accept button, while Ada stays listed.
        assertTrue(settle { People.store.all("connections").size == 1 && "Accept" !in texts(again) })
        assertTrue(shows(again, "Ada Lovelace"))
    }

    @Test
    fun aBlockedUserVanishesFromTheListBothWays() {
        People.user("Ada", "Lovelace")
        People.user("Grace", "Hopper")
        People.user("Alan", "Turing")
        People.signIn("Grace")
        val container = People.openGuide("Attendees")
        val attendees = FromStart.openMenuItem(container, "Attendees") as AttendeesActivity
        assertTrue(shows(attendees, "Ada Lovelace", "Alan Turing"))

        click(attendees.window.decorView, "Ada Lovelace")
        val profile = FromStart.next(attendees) as ProfileActivity
        click(profile.window.decorView, "Block")
        assertTrue(settle { profile.isFinishing })
        // Blocking closes the profile and removes Ada from the list but keeps Alan. On failure,
        // the message prints the shown texts.
        assertTrue(texts(attendees).toString(), settle { "Ada Lovelace" !in texts(attendees) && "Alan Turing" in texts(attendees) })

        People.signOut()
        People.signIn("Ada")
        val hers = FromStart.openMenuItem(container, "Attendees") as AttendeesActivity
        // Signed in as Ada, the list shows Alan but not Grace, so the block applies in both
        // directions.
        assertTrue(settle { "Alan Turing" in texts(hers) && "Grace Hopper" !in texts(hers) })
    }

    /** A public profile starts a meeting with that attendee as its first guest. */
    @Test
    fun aProfileStartsAMeetingWithThatAttendeeAsGuest() {
        People.user("Ada", "Lovelace")
        People.user("Grace", "Hopper")
        People.signIn("Ada")
        val container = People.openGuide("Attendees")
        val attendees = FromStart.openMenuItem(container, "Attendees") as AttendeesActivity
        click(attendees.window.decorView, "Grace Hopper")
        val profile = FromStart.next(attendees) as ProfileActivity
        // The send-message row shows its icon and chevron.
        assertTrue(settle { listOf(R.id.row_chat_icon, R.id.row_chat_chevron).all { profile.findViewById<android.view.View>(it).width > 0 } })

        click(profile.window.decorView, "Schedule meeting")
        // next may give null, hence the type check and the !! below.
        val meeting = FromStart.next(profile)

        assertTrue(meeting is CreateAdhocSessionActivity)
        // The new meeting lists Grace as its guest.
        assertTrue(shows(meeting!!, "Grace Hopper"))
    }

    @Test
    fun aProfileThatIsNotPublicShowsNoDetails() {
        People.user("Ada", "Lovelace")
        // user returns Greta's id as an Int, which is converted to a Long for getIntent.
        val greta = People.user("Greta", "Garbo", public = false)
        People.signIn("Ada")
        People.openGuide("Attendees")

        // The profile opens straight from its intent with Greta's id, without going through the
        // attendee list.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.getIntent(app, greta.toLong())).setup().get()

        assertTrue(shows(profile, "This profile is not public."))
        // Neither her name nor the Connect action shows.
        assertFalse("Greta Garbo" in texts(profile))
        assertFalse("Connect" in texts(profile))
    }
}
