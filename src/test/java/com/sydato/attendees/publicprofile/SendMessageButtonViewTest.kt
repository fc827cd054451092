/*
 * Checks SendMessageButtonView's update: the label names the user, and disabling turns off both
 * the view and its bound root and dims the root. JUnit builds a fresh test instance for each test,
 * so each test gets its own view.
 */
package com.sydato.attendees.publicprofile

import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The public profile's send-message button names the user and is dimmed and disabled on request. */
@RunWith(RobolectricTestRunner::class)
class SendMessageButtonViewTest {

    /**
     * Wraps the application context in an AppCompat theme, since AppCompat widgets inflated from a
     * bare application context would lack the theme they require.
     */
    private val view = SendMessageButtonView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light),
        null,
    )

    @Test
    fun disabledButtonIsDimmedAndNamesTheUser() {
        // Disabling must turn off both the outer view and the binding root and set the root's
        // alpha to 0.5.
        view.update("Ada", shouldDisableActionButtons = true)

        assertTrue(view.binding.messageButton.text.contains("Ada"))
        assertFalse(view.isEnabled)
        assertFalse(view.binding.root.isEnabled)
        assertEquals(0.5f, view.binding.root.alpha)
    }

    @Test
    fun enabledButtonIsOpaque() {
        // Enabling leaves the view enabled and fully opaque.
        view.update("Ada", shouldDisableActionButtons = false)

        assertTrue(view.isEnabled)
        assertEquals(1f, view.binding.root.alpha)
    }
}
