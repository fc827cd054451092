/*
 * Drives the own-profile hub through Robolectric in two ways. One test seeds the backend store
 * with an alert and a connections list, goes through start-up to the home screen, signs a user in
 * and opens the hub by its deep link. It then walks each tab and the search and settings screens
 * the hub launches. The other test builds the hub straight from its intent with a starting tab and
 * reads the view model's state as the pager moves. Screens started from the hub are picked up with
 * FromStart.next, and asynchronous loading is awaited through FromStart.settle.
 */
package com.sydato.android.feature.own_profile

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.click
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity
import com.sydato.android.feature.own_profile.connections.OwnProfileSearchConnectionsActivity
import com.sydato.android.feature.own_profile.messages.search.ConversationSearchActivity
import com.sydato.android.feature.own_profile.view.OwnProfileTab
import com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel
import com.sydato.android.home.container.HomeActivity
import com.sydato.attendees.People
import com.sydato.attendees.People.shows
import com.sydato.util.router.UriLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The own-profile hub of the signed-in user, its three tabs filled from the stand-in (an
 * alert's time read as a date), and the connections' and conversations' search screens, each under
 * its own search bar only.
 */
@RunWith(RobolectricTestRunner::class)
class OwnProfileActivityTest {
    /**
     * The application context builds the intents and reads the Back and Clear labels used to find
     * the search screens' controls.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun gbProfileShowsTheUserTheirTabsAndAnAlertOpensItsPost() {
        // The same values from People.user fill both the alert's user and the connections list, so
        // both records refer to these two users.
        val ada = People.user("Ada", "Lovelace")
        val grace = People.user("Grace", "Hopper")
        People.store.insert("alerts", JsonObject().apply {
            addProperty("user", ada)
            addProperty("text", "Grace liked your post")
            // The created time is stored as an ISO instant; the alerts tab is checked below to
            // show it as a month and year, not as the raw time part.
            addProperty("created", "2026-05-04T09:00:00Z")
            add("card", JsonObject().apply { addProperty("card_type", "post"); addProperty("text", "Hello all") })
        })
        People.store.insert("connections", JsonObject().apply {
            add("users", JsonArray().apply { add(ada); add(grace) })
            addProperty("guide", People.GUIDE)
        })
        // Start-up reaches HomeActivity and the user signs in before the hub is built, so the hub
        // opens already showing that user's name, as the next assertion checks.
        FromStart.startUntil<HomeActivity>()
        People.signIn("Ada")

        val hub = Robolectric.buildActivity(OwnProfileActivity::class.java, UriLauncher.getIntent("gb://profile", context)).setup().get()
        // "Alerts (1)" counts the single alert inserted above; a second alert would change this
        // label.
        assertTrue(shows(hub, "Ada Lovelace", "Messages", "Alerts (1)", "Connections"))
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.ownProfileSettings).visibility)

        // Tab 1 is alerts, which load asynchronously, so the date check waits in settle.
        hub.findViewById<TabLayout>(R.id.ownProfileTabs).getTabAt(1)!!.select()
        assertTrue(FromStart.settle { FromStart.texts(hub.window.decorView).any { "May" in it && "2026" in it } })
        assertTrue(FromStart.texts(hub.window.decorView).none { "T09:00" in it })
        // The started activity is first peeked without consuming it, so nextStartedActivity can
        // then read the same intent and check it targets the post details screen.
        click(hub.window.decorView, "Grace liked your post")
        assertTrue(FromStart.settle { shadowOf(hub).peekNextStartedActivity() != null })
        assertEquals(PostDetailsActivity::class.java.name, shadowOf(hub).nextStartedActivity.component?.className)

        // On tab 2 the hub's search button opens the connections search rather than the
        // conversation search.
        hub.findViewById<TabLayout>(R.id.ownProfileTabs).getTabAt(2)!!.select()
        assertTrue(shows(hub, "Grace Hopper", "Alerts"))
        hub.findViewById<View>(R.id.ownProfileSearch).performClick()
        val connections = FromStart.next(hub) as OwnProfileSearchConnectionsActivity
        // Neither search screen has an action bar; their Back and Clear controls are found by
        // their string labels in the screen's own search bar.
        assertNull(connections.supportActionBar)
        assertTrue(shows(connections, "Grace Hopper"))
        // Clear empties the search; back leaves it.
        val search = connections.findViewById<android.widget.EditText>(R.id.searchEditText).apply { setText("zzz") }
        assertTrue(FromStart.settle { "Grace Hopper" !in FromStart.texts(connections.window.decorView) })
        FromStart.control(connections.window.decorView, context.getString(R.string.CLEAR)).performClick()
        assertEquals("", search.text.toString())
        assertTrue(shows(connections, "Grace Hopper"))
        FromStart.control(connections.window.decorView, context.getString(R.string.BACK)).performClick()
        assertTrue(connections.isFinishing)
        // The search button's visibility is awaited on tab 0 before clicking, because the hub
        // updates it from the current tab; the second test shows it hidden on tab 1.
        hub.findViewById<TabLayout>(R.id.ownProfileTabs).getTabAt(0)!!.select()
        assertTrue(FromStart.settle { hub.findViewById<View>(R.id.ownProfileSearch).visibility == View.VISIBLE })
        hub.findViewById<View>(R.id.ownProfileSearch).performClick()
        val conversations = FromStart.next(hub) as ConversationSearchActivity
        assertNull(conversations.supportActionBar)
        // The looked-up controls are discarded, so this line only checks that both can be found on
        // the conversation search screen.
        listOf(R.string.BACK, R.string.CLEAR).forEach { FromStart.control(conversations.window.decorView, context.getString(it)) }
        // The settings button, visible since the first assertion, opens the settings screen.
        hub.findViewById<View>(R.id.ownProfileSettings).performClick()
        assertEquals(EditSettingsActivity::class.java.name, FromStart.next(hub)?.javaClass?.name)
    }

    @Test
    fun opensOnTheRequestedTabAndFollowsTabChanges() {
        // getIntent's second argument is the starting tab; visible() attaches the window so the
        // pager lays out, and idling the main looper runs the posted pager and state work before
        // reading.
        val activity = Robolectric.buildActivity(OwnProfileActivity::class.java, OwnProfileActivity.getIntent(context, 2))
            .setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager2>(R.id.ownProfilePager)
        val viewModel = ViewModelProvider(activity)[OwnProfileActivityViewModel::class.java]
        assertEquals(2, pager.currentItem)
        // The view model's tab list agrees with the pager at index 2, holding
        // OwnProfileTab.Connections(0) in this test, which seeds nothing in the store.
        assertEquals(OwnProfileTab.Connections(0), viewModel.uiState.value.tabs[2])

        // Moving the pager without animation and idling the looper lets the page change reach the
        // view model; currentTabPosition follows to 1 and the search icon is hidden there.
        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, viewModel.uiState.value.currentTabPosition)
        assertEquals(false, viewModel.uiState.value.shouldShowSearchIcon)
    }
}
