/*
 * Checks InviteViewInteractor's email lookup against a backend holding one invite, for guide 7, in
 * "guide-invites". Every Listener callback appends a tag to `calls`. lookUp runs one verification
 * and returns the single tag produced. An email on the list is reported through onUserOnWhitelist
 * with that email, and any other email through onUserNotOnWhitelist.
 */
package com.sydato.android.attendance.ui

import android.os.Looper
import com.google.gson.JsonObject
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An email is looked up on the guide's invite list; 200 and 404 lead to different callbacks. */
@RunWith(RobolectricTestRunner::class)
class InviteViewInteractorTest {
    private lateinit var backend: BackendStandIn
    /**
     * Cleared before each lookup. lookUp requires exactly one entry, so a duplicate or a second
     * callback fails the test.
     */
    private val calls = mutableListOf<String>()

    private val listener = object : InviteViewInteractor.Listener {
        override fun onSendInviteSucess(email: String, guideId: Int, spaceUid: String?, isResend: Boolean) { calls += "sent" }
        override fun onSendInviteBadData() { calls += "sendBadData" }
        override fun onSendInviteUnknownFailure() { calls += "sendFailure" }
        override fun onUserOnWhitelist(email: String) { calls += "invited:$email" }
        override fun onUserNotOnWhitelist() { calls += "notInvited" }
        override fun onUserWhitelistBadData() { calls += "badEmail" }
        override fun onUserWhitelistUnknownError() { calls += "lookupError" }
        override fun onUserVerified() { calls += "verified" }
        override fun onUserVerificationError() { calls += "verificationError" }
        override fun onUserNotVerified() { calls += "notVerified" }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        // Retrofit needs a base URL ending in "/", so one is appended to the backend's root.
        // tearDown sets it back to null.
        RetrofitProvider.BASE_URL_DEFAULT = backend.url() + "/"
        val invite = JsonObject()
        invite.addProperty("guide", "7")
        invite.addProperty("email", "ada@example.com")
        // The only invite is for guide 7, the same id lookUp passes to the interactor.
        backend.store().insert("guide-invites", invite)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
        RetrofitProvider.BASE_URL_DEFAULT = null
    }

    private fun lookUp(email: String): String {
        calls.clear()
        // Guide 7 and space "space-1". The null argument is passed as it stands.
        val interactor = InviteViewInteractor(RetrofitProvider.newBuilderApi(AttendanceApi::class.java), listener, null, "space-1", 7)
        interactor.verifyEmailAddress(email)
        // The reply comes back asynchronously. The main looper is idled every 10 ms so posted
        // callbacks run, for at most 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (calls.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Throws if no callback came before the deadline or if more than one came.
        return calls.single()
    }

    @Test
    fun emailNotOnTheInviteListIsReportedAsNotInvited() {
        assertEquals("notInvited", lookUp("bob@example.com"))
    }

    @Test
    fun invitedEmailIsReportedWithTheEmail() {
        assertEquals("invited:ada@example.com", lookUp("ada@example.com"))
    }
}
