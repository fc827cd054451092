/*
 * Drives UriLauncher, whose shared launcher provider maps a uri and a context to a launcher.
 * launch reports whether a screen started, and getIntent returns the intent, or throws
 * LauncherNotFoundException when the provider gives no launcher. Most tests install a single
 * launcher as the provider. The home test sets none and routes every link form through a
 * HomeActivity. Started activities are read from Robolectric's shadow queue, one per call.
 */
package com.sydato.android.controller.urilauncher

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.feature.notes.note_list.NotesActivity
import com.sydato.android.home.container.HomeActivity
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuidePoi
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UriLauncherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = UriLauncher.setLauncherProvider(null)

    @Test
    fun redeemLinkOpensDownloadDetailsWithItsCode() {
        // The provider ignores the context and hands every uri to a RedeemUriLauncher.
        UriLauncher.setLauncherProvider { uri, _ -> RedeemUriLauncher(uri) }

        // The code query value, ABC, becomes the redeem extra.
        assertTrue(UriLauncher.launch("gb://redeem?code=ABC", app))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(GuideDownloadDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("ABC", started.getStringExtra(GuideDownloadDetailsActivity.EXTRA_REDEEM_URI))
    }

    @Test
    fun redeemLinkWithoutCodeIsRejectedAndStartsNothing() {
        UriLauncher.setLauncherProvider { uri, _ -> RedeemUriLauncher(uri) }

        // With no code query, launch returns false and no activity is queued.
        assertFalse(UriLauncher.launch("gb://redeem", app))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loginAppLinkOpensMagicLinkSignInWithItsToken() {
        UriLauncher.setLauncherProvider { uri, context -> SignInUriLauncher(context, uri) }

        // getIntent builds the intent without starting anything. The path segment after login,
        // T0K3N, becomes the magic-link route.
        val intent = UriLauncher.getIntent("https://exampleapp.example/a/b/acme/login/T0K3N", app)

        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertEquals(AuthRoute.MagicLink("T0K3N"), intent.getSerializableExtra(AuthActivity.EXTRA_AUTH_ROUTE))
    }

    /**
     * From the home screen, each link form opens its screen (guide, module, session, list item,
     * profile, settings, check-in, sign-in); an unknown link or module opens nothing.
     */
    @Test
    fun eachLinkFormOpensItsScreenFromHome() {
        // Seeds guide 1807 with poi 5 and event 7, so that the poi and event links below find rows
        // to open.
        FromStart.openGuide(1807L, "Expo") {
            it.guidePoiDao.insert(GuidePoi(5L).apply { guideId = 1807; name = "Booth 12" })
            it.guideEventDao.insert(GuideEvent(7L).apply { guideId = 1807; name = "Keynote" })
        }
        // What opening the guide left started is not part of the links.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Links launch from a home activity, so each started intent is read from that activity's
        // shadow.
        val home = FromStart.startUntil<HomeActivity>()
        // Launches the uri and returns the class name of the next activity started from home, or
        // null if none started.
        fun opens(uri: String): String? {
            UriLauncher.launch(uri, home)
            return shadowOf(home).nextStartedActivity?.component?.className
        }

        assertEquals(ContainerActivity::class.java.name, opens("gb://guide/1807"))
        assertEquals(NotesActivity::class.java.name, opens("gb://guide/1807/notes"))
        // The space-prefixed form of the notes link opens the same screen as the short form.
        assertEquals(NotesActivity::class.java.name, opens("gb://space/space-default/guide/1807/notes"))
        // The id query picks the row seeded above: event 7 and poi 5.
        assertEquals(SessionActivity::class.java.name, opens("gb://guide/1807/event?id=7"))
        assertEquals(CustomListItemActivity::class.java.name, opens("gb://guide/1807/poi?id=5"))
        // Signed out, the profile and settings links lead to sign-in first.
        assertEquals(AuthActivity::class.java.name, opens("gb://profile"))
        assertEquals(AuthActivity::class.java.name, opens("gb://profile/settings"))
        // A check-in link on the web host opens the web screen, and its gbUrl query carries a
        // guide link.
        assertEquals(WebViewActivity::class.java.name, opens("https://exampleapp.example/a/b/space-default/check-in?gbUrl=gb://guide/1807"))
        assertEquals(AuthActivity::class.java.name, opens("https://exampleapp.example/a/b/space-default/login/T0K3N"))

        // An unknown host, an unknown module and an unknown profile subpath each return false. The
        // assertNull after them confirms that none queued an activity, and home stays open.
        assertFalse(UriLauncher.launch("gb://unknown/1807", home))
        assertFalse(UriLauncher.launch("gb://guide/1807/no-such-module", home))
        assertFalse(UriLauncher.launch("gb://profile/nowhere", home))
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)
    }

    @Test(expected = UriLauncher.LauncherNotFoundException::class)
    fun linkNoLauncherTakesIsNotFound() {
        UriLauncher.setLauncherProvider { _, _ -> null }

        UriLauncher.getIntent("gb://unknown", app)
    }
}
