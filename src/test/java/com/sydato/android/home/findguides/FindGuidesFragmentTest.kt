/*
 * Tests the home screen's guide discovery. The backend store is seeded with guides, categories or
 * an account, home is started with FromStart.startUntil, and the test then acts on the screen:
 * bottom-navigation tabs, the passphrase entry, the sign-in card, a category and the search box.
 * Each expected text is awaited with settle before the next step. One test instead calls
 * FindGuidesFragment.feedItems directly and checks only the kinds of items it returns.
 */
package com.sydato.android.home.findguides

import android.widget.EditText
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.FromStart.viewWithText
import com.sydato.android.home.container.HomeActivity
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.persistence.Space
import com.sydato.android.home.category.categorydetail.CategoryDetailsActivity
import com.sydato.android.home.guide_search.SearchGuidesActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.util.GlobalsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindGuidesFragmentTest {

    /** Home lists the guides the stand-in offers its space, "My guides" has none yet, and a wrong passphrase finds nothing. */
    @Test
    fun homeShowsTheSpaceGuidesAndAWrongPassphraseFindsNothing() {
        // A guide offered to "space-default", the app's own space, so it appears on home; its
        // passphrase is what the wrong entry below fails to match.
        FromStart.backend.store().insert("guides", JsonParser.parseString(
            """{"id": 7, "name": "Expo", "product_identifier": "pid-7", "spaces": [{"uid": "space-default"}], "passphrase": "open sesame"}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()
        val root = home.window.decorView

        assertTrue(texts(root).toString() + home.javaClass, settle { "Expo" in texts(root) })
        // Setting selectedItemId switches the tab as a tap on the bottom navigation would.
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_my_guides
        assertTrue(texts(root).toString(), settle { home.getString(R.string.my_guides_empty) in texts(root) })
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_find_guides
        // These settle calls are only waits, not assertions: the passphrase card and then its text
        // field must exist before they are used.
        settle { viewWithText(root, home.getString(R.string.bind_enter_passphrase)) != null }
        viewWithText(root, home.getString(R.string.bind_enter_passphrase))!!.performClick()
        settle { home.findViewById<EditText>(R.id.passphraseEditText) != null }
        home.findViewById<EditText>(R.id.passphraseEditText).setText("wrong words")
        home.findViewById<android.view.View>(R.id.passphraseSubmit).performClick()
        // A passphrase matching no guide shows the not-found text on the same screen.
        assertTrue(settle { home.getString(R.string.passphrase_not_found) in texts(root) })
    }

    /** Signed out, home offers a sign-in card that leads to sign-in; the feed reloads without it once signed in, and with it once signed out. */
    @Test
    fun homeOffersSignInWhileSignedOut() {
        // Creates the account the sign-in screen accepts below.
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada")
        val home = FromStart.startUntil<HomeActivity>()
        // Returns the card only while it is both present and shown, so a hidden card counts the
        // same as a missing one.
        fun loginCard() = home.findViewById<android.view.View>(R.id.loginButton)?.takeIf { it.isShown }
        assertTrue(settle { loginCard() != null })

        loginCard()!!.performClick()
        SignInFromStart.logIn(FromStart.next(home) as AuthActivity, "ada@example.org", "Secret-123")
        // Waits for both effects of sign-in: a current user exists and home has reloaded without
        // the card.
        assertTrue(settle { GlobalsUtil.CURRENT_USER != null && loginCard() == null })

        // Signing out through AppStateUtil must bring the card back without restarting home.
        AppStateUtil.onUserSignedOut(home)
        assertTrue(settle { loginCard() != null })
    }

    @Test
    fun failedFetchShowsTheNoConnectionCardAndNoPassphraseCardWithoutPassphrases() {
        // Passphrases are disabled for the space, and the null argument is the case the test name
        // calls a failed fetch; the three callbacks do nothing.
        val items = FindGuidesFragment.feedItems(Space().apply { passphraseEnabled = false }, null, {}, {}, {})

        // Exactly search, no-connection and footer in that order, so no passphrase card and no
        // guide items.
        assertEquals(listOf(HomeFeedUIItem.SearchItem::class, HomeFeedUIItem.NoConnectionItem::class, HomeFeedUIItem.FooterItem::class), items.map { it::class })
    }

    /** Categories: the home card lists the space's categories, and one opens with only its guides. */
    @Test
    fun aCategoryFromHomeShowsOnlyItsGuides() {
        val store = FromStart.backend.store()
        // Category 3 belongs to the app's own space, so home lists it.
        store.insert("guide-categories", JsonParser.parseString("""{"id": 3, "name": "Sports", "space_uid": "space-default"}""").asJsonObject)
        store.insert("guides", JsonParser.parseString(
            """{"id": 7, "name": "Expo", "product_identifier": "pid-7", "spaces": [{"uid": "space-default"}], "categories": [3]}""").asJsonObject)
        // This guide names no category, so it must not show under "Sports".
        store.insert("guides", JsonParser.parseString(
            """{"id": 8, "name": "Fair", "product_identifier": "pid-8", "spaces": [{"uid": "space-default"}]}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()

        assertTrue(settle { "Sports" in texts(home.window.decorView) })
        FromStart.click(home.window.decorView, "Sports")
        val category = FromStart.next(home) as CategoryDetailsActivity

        assertTrue(settle { "Expo" in texts(category.window.decorView) })
        // The category screen takes its title from the category's name.
        assertEquals("Sports", category.title)
        assertTrue("Fair" !in texts(category.window.decorView))
    }

    /** Guide search: the home search box opens the search, which lists only the space's guides whose name matches. */
    @Test
    fun searchFromHomeFindsGuidesByName() {
        val store = FromStart.backend.store()
        store.insert("guides", JsonParser.parseString("""{"id": 7, "name": "Expo", "product_identifier": "pid-7", "spaces": [{"uid": "space-default"}]}""").asJsonObject)
        store.insert("guides", JsonParser.parseString("""{"id": 8, "name": "Fair", "product_identifier": "pid-8", "spaces": [{"uid": "space-default"}]}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()
        assertTrue(settle { FromStart.viewsOf<EditText>(home.window.decorView).isNotEmpty() })

        FromStart.viewsOf<EditText>(home.window.decorView).first().performClick()
        val search = FromStart.next(home) as SearchGuidesActivity
        // A lowercase, partial "exp" must still match "Expo", while "Fair" stays out.
        FromStart.viewsOf<EditText>(search.window.decorView).single().setText("exp")

        assertTrue(settle { "Expo" in texts(search.window.decorView) })
        assertTrue("Fair" !in texts(search.window.decorView))
    }
}
