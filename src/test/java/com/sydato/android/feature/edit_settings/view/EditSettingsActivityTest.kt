package com.sydato.android.feature.edit_settings.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.ChangePasswordFragment
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.auth.view.SignInFromStart.page
import com.sydato.android.auth.view.SignInFromStart.type
import com.sydato.android.feature.own_profile.OwnProfileActivity
import com.sydato.android.privacy.PrivacyCenterActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings, reached signed in from home's "My profile", under a toolbar whose title and
 * Done show; a saved name shows in the profile hub. The change of password from them.
 */
@RunWith(RobolectricTestRunner::class)
class EditSettingsActivityTest {

    /**
     * Holds the hub from the first openSettings call, so a later call in the same test reuses it
     * instead of signing in again.
     */
    private lateinit var profile: OwnProfileActivity

    /**
     * fields only take effect on the first call, when the sign-in happens; later calls ignore
     * them.
     */
    private fun openSettings(vararg fields: Pair<String, Any>): EditSettingsActivity {
        if (!::profile.isInitialized) {
            profile = SignInFromStart.openProfileFromHome(SignInFromStart.signIn(fields = fields)) as OwnProfileActivity
        }
        profile.findViewById<android.view.View>(R.id.ownProfileSettings).performClick()
        return FromStart.next(profile) as EditSettingsActivity
    }

    /**
     * Reads the user as the backend stores it, not the app's cached user.
     */
    private fun stored() = FromStart.backend.store().first("users", "email", "ada@example.org")

    /** How far apart two colours' luminances are (0 to 1). */
    private fun contrast(a: Int, b: Int) = Math.abs(android.graphics.Color.luminance(a) - android.graphics.Color.luminance(b))

    @Test
    fun settingsShowTheStoredProfileAndSaveItsChangesAndTheAvatar() {
        // app_profile is passed as a parsed JSON object; its company must reach the company field.
        val settings = openSettings("last_name" to "Lovelace",
            "app_profile" to JsonParser.parseString("""{"company": "Engines Ltd"}"""))
        val company = settings.findViewById<EditText>(R.id.company)
        assertTrue(FromStart.settle { company.text.toString() == "Engines Ltd" })
        assertEquals("Ada", settings.findViewById<EditText>(R.id.first_name).text.toString())
        assertEquals("Lovelace", settings.findViewById<EditText>(R.id.last_name).text.toString())
        // The toolbar is painted, and its title and Done (white placeholder art) stand out from it.
        val toolbar = settings.findViewById<Toolbar>(R.id.toolbar)
        // The cast fails the test if the toolbar background is anything but a ColorDrawable; the
        // bar must also be fully opaque.
        val bar = (toolbar.background as android.graphics.drawable.ColorDrawable).color
        val title = FromStart.viewWithText(toolbar, settings.getString(R.string.EDIT_SETTINGS)) as android.widget.TextView
        assertEquals(255, android.graphics.Color.alpha(bar))
        // The luminance gap must exceed 0.4. For example, white text (luminance 1) on a bar of
        // luminance 0.3 gives 0.7 and passes.
        assertTrue(contrast(title.currentTextColor, bar) > 0.4 && android.graphics.Color.alpha(title.currentTextColor) == 255)
        assertTrue(FromStart.viewsOf<ActionMenuItemView>(toolbar).single { it.itemData.itemId == R.id.done }.itemData.icon != null)
        // Done's art is white placeholder art, so the check uses WHITE against the bar instead of
        // reading the icon's pixels.
        assertTrue(contrast(android.graphics.Color.WHITE, bar) > 0.4)

        settings.findViewById<EditText>(R.id.last_name).setText("King")
        company.setText("Analytical Engines")
        settings.findViewById<EditText>(R.id.position).setText("Analyst")
        // The avatar: picked, then cropped. The crop library can't run here (see the README), so the
        // crop screen's answer (a file:// URI of the cropped picture) is handed back as it sends it.
        settings.findViewById<View>(R.id.edit_settings_change_avatar).performClick()
        // Changing the avatar first starts a pick for result, answered with a content URI.
        // Settings then starts CropProfileImageActivity, answered with a file URI to a three-byte
        // cropped.jpg in cacheDir.
        val pick = shadowOf(settings).nextStartedActivityForResult
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/1")))
        val crop = shadowOf(settings).nextStartedActivityForResult
        assertEquals(CropProfileImageActivity::class.java.name, crop.intent.component?.className)
        val cropped = File(settings.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cropped)))
        // Done saves. The next checks wait for CURRENT_USER's avatar, then read company, position
        // and avatar from the stored user.
        shadowOf(settings).clickMenuItem(R.id.done)

        assertTrue(FromStart.settle { GlobalsUtil.CURRENT_USER?.avatar?.endsWith("/cropped.jpg") == true })
        val profile = stored().getAsJsonObject("app_profile")
        assertEquals("Analytical Engines", profile.get("company").asString)
        assertEquals("Analyst", profile.get("position").asString)
        assertEquals("Analytical Engines", GlobalsUtil.CURRENT_USER?.appProfile?.company)
        assertTrue(stored().get("avatar").asString.endsWith("/cropped.jpg"))
        // this.profile is the hub field; the bare name profile here is the app_profile JSON from
        // the line above.
        assertTrue(FromStart.settle { "Ada King" in FromStart.texts(this.profile.window.decorView) })
        settings.finish()
        // A few frames for the saved user's event to reach the app's listeners (the main thread's).
        var frames = 0
        // The block turns true on its sixth evaluation, so settle keeps waiting through five
        // before it returns.
        FromStart.settle { ++frames > 5 }
        // The reused hub opens a fresh settings screen, which must load the saved company.
        val again = openSettings()
        assertTrue(FromStart.settle { again.findViewById<EditText>(R.id.company).text.toString() == "Analytical Engines" })
    }

    @Test
    fun aNameLeftEmptyIsRefusedWithItsMessage() {
        val settings = openSettings()
        val firstName = settings.findViewById<EditText>(R.id.first_name)
        assertTrue(FromStart.settle { firstName.text.toString() == "Ada" })

        // With the first name cleared, Done must show the required message and leave the stored
        // first_name as Ada.
        firstName.setText("")
        shadowOf(settings).clickMenuItem(R.id.done)

        val message = settings.getString(R.string.FIRST_NAME_REQUIRED_ERROR)
        assertTrue(FromStart.settle { message in FromStart.texts(settings.window.decorView) })
        assertEquals("Ada", stored().get("first_name").asString)
    }

    @Test
    fun privacySettingsOpenAndLogoutSignsOutEverywhere() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.privacy_center).performClick()
        assertTrue(FromStart.next(settings) is PrivacyCenterActivity)
        // Logout must finish settings, clear CURRENT_USER and leave the session logged out.
        settings.findViewById<View>(R.id.logout).performClick()

        assertTrue(FromStart.settle { settings.isFinishing })
        assertNull(GlobalsUtil.CURRENT_USER)
        assertFalse(BaseSessionState.getInstance().isUserLoggedIn)
    }

    @Test
    fun changePasswordFromTheSettingsNeedsTheCurrentOne() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.change_password).performClick()
        val auth = FromStart.next(settings) as AuthActivity
        val change = page<ChangePasswordFragment>(auth)
        val save = change.requireView().findViewById<View>(R.id.changePasswordButton)

        // A wrong current password must bring the wrong-password toast and no finish.
        type(change, R.id.currentPasswordTextInput, "not-it")
        type(change, R.id.newPasswordTextInput, "Better-456")
        save.performClick()
        assertTrue(FromStart.settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == auth.getString(R.string.auth_error_current_password_wrong) })

        // The new-password field still holds Better-456, so only the current password is retyped.
        // Success finishes AuthActivity and stores Better-456 as the password.
        type(change, R.id.currentPasswordTextInput, "Secret-123")
        save.performClick()
        assertTrue(FromStart.settle { auth.isFinishing })
        assertEquals("Better-456", stored().get("password").asString)
    }
}
