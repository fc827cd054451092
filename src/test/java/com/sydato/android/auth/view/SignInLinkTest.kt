/*
 * Covers the two sign-in routes that do not use the password form. An emailed link: the login form
 * sends its email to the magic-link page, the backend stores a token, and opening the link through
 * UriLauncher starts a fresh AuthActivity that signs in and consumes the token. A single sign-on
 * page: a space flagged as gated is joined through home's switch-spaces search, after which the
 * profile row opens a splash screen that leads to a WebView. The test then posts the sign-in form
 * to the backend itself and hands the redirect back to the WebView's client. Success is read from
 * GlobalsUtil.CURRENT_USER and from the sign-in activity finishing.
 */
package com.sydato.android.auth.view

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.auth.view.SignInFromStart.page
import com.sydato.android.auth.view.SignInFromStart.type
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity
import com.sydato.android.home.container.HomeActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.router.UriLauncher
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in by an emailed link (SignInUriLauncher) and by a space's single sign-on page. */
@RunWith(RobolectricTestRunner::class)
class SignInLinkTest {

    /**
     * Builds a sign-in link whose last path segment is the token, the same shape the app routes to
     * AuthActivity.
     */
    private fun linkTo(token: String) = "https://app.exampleapp.example/s/space-default/g/login/$token"

    @Test
    fun aRequestedSignInLinkSignsInWhenOpened() {
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada")
        val home = FromStart.startUntil<HomeActivity>()
        val auth = SignInFromStart.openProfileFromHome(home) as AuthActivity
        val login = page<LoginFragment>(auth)
        type(login, R.id.emailTextInput, "ada@example.org")
        // The magic-link button carries the typed email over to the request page; the assertion
        // below checks it is prefilled.
        login.requireView().findViewById<View>(R.id.emailMagicLinkButton).performClick()
        val request = page<SendMagicLinkEmailFragment>(auth).requireView()
        assertEquals("ada@example.org", request.findViewById<EditText>(R.id.magicLinkEmailTextInput).text.toString())

        request.findViewById<View>(R.id.sendMagicLinkButton).performClick()
        // The confirmation message becoming visible shows the request was answered.
        assertTrue(FromStart.settle { request.findViewById<View>(R.id.magicLinkSentMessage).visibility == View.VISIBLE })
        // single() also asserts that exactly one link was stored for the request.
        val token = FromStart.backend.store().all("magic-links").single().get("token").asString
        // Requesting a link does not sign anyone in by itself.
        assertNull(GlobalsUtil.CURRENT_USER)

        // The link is opened from home, as an external open would be, and starts a new
        // AuthActivity.
        UriLauncher.launch(linkTo(token), home)
        val linked = FromStart.next(home) as AuthActivity
        assertTrue(FromStart.settle { linked.isFinishing })
        assertEquals("Ada", GlobalsUtil.CURRENT_USER?.firstName)
        // The token is removed once used, so the same link cannot sign in twice.
        assertTrue(FromStart.backend.store().all("magic-links").isEmpty())
    }

    @Test
    fun anExpiredSignInLinkIsRefused() {
        // The link is inserted directly with no matching account; the expiry alone must cause the
        // refusal.
        FromStart.backend.store().insert("magic-links", JsonObject().apply {
            addProperty("email", "ada@example.org")
            addProperty("token", "old-token")
            // Expiry is in seconds since the epoch; subtracting 60 makes the link one minute past
            // expiry.
            addProperty("expires_at", System.currentTimeMillis() / 1000 - 60)
        })
        val home = FromStart.startUntil<HomeActivity>()

        UriLauncher.launch(linkTo("old-token"), home)
        val linked = FromStart.next(home) as AuthActivity

        // An expired link shows its error on the magic-link page instead of finishing.
        val message = page<MagicLinkFragment>(linked).requireView().findViewById<TextView>(R.id.magicLinkMessage)
        assertTrue(FromStart.settle { message.text.toString() == linked.getString(R.string.auth_error_magic_link_invalid) })
        assertNull(GlobalsUtil.CURRENT_USER)
        // The screen stays open so the user can read the error.
        assertFalse(linked.isFinishing)
    }

    @Test
    fun aGatedSpaceSignsInOnItsSingleSignOnPage() {
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada")
        val backend = FromStart.backend
        // isGatedSso marks the space as requiring single sign-on; ssoUrl points at the backend's
        // own login path so the test can serve the page.
        backend.store().insert("spaces", JsonParser.parseString("""{"id": 5, "space_uid": "acme", "uid": "acme",
            "name": "Acme", "ssoUrl": "${backend.url()}/sso/login/", "isGatedSso": true}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()
        // The user joins the space (home's drawer, switch spaces, search by its id).
        home.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        FromStart.click(home.window.decorView, home.getString(R.string.switch_spaces))
        val switch = FromStart.next(home)!!
        FromStart.click(switch.window.decorView, home.getString(R.string.switch_spaces_search))
        val search = FromStart.next(switch)!!
        FromStart.viewsOf<EditText>(search.window.decorView).single().setText("acme")
        FromStart.click(search.window.decorView, home.getString(R.string.search_spaces_button))
        // The search screen finishing shows the space was joined.
        assertTrue(FromStart.settle { search.isFinishing })

        // With a gated space joined, the profile row opens the single sign-on splash screen
        // instead of the login form.
        val splash = SignInFromStart.openProfileFromHome(home) as SSOLoginSplashActivity
        FromStart.control(splash.window.decorView, splash.getString(R.string.CLOSE))
        splash.findViewById<View>(R.id.ssoLoginButton).performClick()
        val auth = FromStart.next(splash) as AuthActivity
        val webView = FromStart.viewsOf<SSOLoginWebView>(page<SSOLoginFragment>(auth).requireView()).single()
        // The URL the WebView last loaded carries the redirect_uri and state that the form post
        // must send back.
        val signInPage = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertTrue(signInPage.toString().startsWith(backend.url() + "/sso/login/"))

        // The user signs in on the page (the stand-in plays the sign-in service): its form's post.
        val form = mapOf("email" to "ada@example.org", "password" to "Secret-123",
            "redirect_uri" to signInPage.getQueryParameter("redirect_uri")!!, "state" to signInPage.getQueryParameter("state")!!)
        // The form's post is sent directly to the backend, as the page would submit it.
        val post = URL(backend.url() + "/sso/login/").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 response and its Location header can be read.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { out ->
            out.write(form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        // A 302 means the backend accepted the credentials and redirected to redirect_uri.
        assertEquals(302, post.responseCode)
        // Feeding the redirect to the WebView's client is how the app learns the result, as it
        // would during a real page load.
        webView.webViewClient.onPageStarted(webView, post.getHeaderField("Location"), null)

        assertTrue(FromStart.settle { auth.isFinishing })
        assertEquals("Ada", GlobalsUtil.CURRENT_USER?.firstName)
        // The splash screen gets AuthActivity's result code, as it would from
        // startActivityForResult, and finishes on success.
        shadowOf(splash).receiveResult(auth.intent, shadowOf(auth).resultCode, null)
        assertTrue(splash.isFinishing)
    }
}
