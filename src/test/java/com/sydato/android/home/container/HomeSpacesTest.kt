/*
 * Walks from home through the drawer to switching spaces, then searches for a space by uid and
 * finally removes it again. The outcome is checked against SpacesManager's current space, not only
 * the screens. The backend store is seeded with the single space "acme" before home starts, so
 * only that uid can be joined. Each step finds its control by string resource and follows the
 * activity it starts through FromStart.next.
 */
package com.sydato.android.home.container

import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.FromStart.viewWithText
import com.sydato.android.home.space_search.SearchSpacesActivity
import com.sydato.android.home.switch_space.SwitchSpacesActivity
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.android.home.space_setting.SpaceSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeSpacesTest {

    /** From home's drawer to the spaces; an unknown space id is not found, a known one becomes current, and removing it in its settings goes back. */
    @Test
    fun drawerLeadsToSpaceSearchWhichJoinsOnlyAKnownSpace() {
        // The only space on the backend, matched below by its uid "acme".
        FromStart.backend.store().insert("spaces", JsonParser.parseString("""{"id": 5, "space_uid": "acme", "uid": "acme", "name": "Acme"}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()

        // The drawer opens without animation, so its entries are laid out at once.
        home.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        // The result of settle is not asserted here; it only waits for the drawer entry to show up
        // before it is clicked.
        settle { viewWithText(home.window.decorView, home.getString(R.string.switch_spaces)) != null }
        viewWithText(home.window.decorView, home.getString(R.string.switch_spaces))!!.performClick()
        val switch = FromStart.next(home) as SwitchSpacesActivity
        viewWithText(switch.window.decorView, home.getString(R.string.switch_spaces_search))!!.performClick()
        val search = FromStart.next(switch) as SearchSpacesActivity
        val input = FromStart.viewsOf<EditText>(search.window.decorView).single()
        val join = viewWithText(search.window.decorView, home.getString(R.string.search_spaces_button))!!

        // An unknown uid must show the not-found text and leave the app's own space,
        // "space-default", current.
        input.setText("nowhere")
        join.performClick()
        assertTrue(settle { home.getString(R.string.search_spaces_not_found) in texts(search.window.decorView) })
        assertEquals("space-default", SpacesManager.get().currentSpace.uid)
        // A known uid makes the search screen finish, and the joined space becomes current.
        input.setText("acme")
        join.performClick()
        assertTrue(settle { search.isFinishing })
        assertEquals("Acme", SpacesManager.get().currentSpace.name)

        // Removing the joined space in its settings returns to the app's own space.
        viewWithText(home.window.decorView, home.getString(R.string.space_settings))!!.performClick()
        val settings = FromStart.next(home) as SpaceSettingsActivity
        assertTrue("Acme" in texts(settings.window.decorView))
        // Removing the space switches back to "space-default" at once and deletes "acme" from the
        // known spaces.
        viewWithText(settings.window.decorView, home.getString(R.string.bind_remove_space))!!.performClick()
        assertEquals("space-default", SpacesManager.get().currentSpace.uid)
        assertFalse(SpacesManager.get().spaceExists("acme"))
    }
}
