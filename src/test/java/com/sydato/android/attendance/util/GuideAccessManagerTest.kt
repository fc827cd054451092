/*
 * Opens guides that need sign-in or an invite from "My guides" and follows the screens that
 * FromStart.next reports. A login-required guide finishes at once, hands off to AuthActivity, and
 * after logging in opens the guide and records the user in "guide-attendees". On an invite-only
 * guide, a signed-in account not on the server's invite list sees the wrong-account text. Only an
 * invited email gets a magic link, and access stays off. An invited user goes straight to the
 * guide, which closes once the invites are removed and GuideAccessManager.onAppOpened checks
 * again.
 */
package com.sydato.android.attendance.util

import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.attendance.ui.GuideInviteActivity
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.util.GlobalsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Guides that need sign-in or an invite, opened from "My guides" (GuideAccessManager, AttendanceApi on the stand-in). */
@RunWith(RobolectricTestRunner::class)
class GuideAccessManagerTest {

    /**
     * Marks the guide's only stored row as needing sign-in. single() requires the installed guide
     * to be the only one.
     */
    private fun loginRequired(session: DaoSession) =
        session.guideDao.update(session.guideDao.loadAll().single().apply { loginRequired = true })

    /**
     * Invite-only also sets loginRequired, so both checks apply.
     */
    private fun inviteOnly(session: DaoSession) =
        session.guideDao.update(session.guideDao.loadAll().single().apply { loginRequired = true; inviteOnly = true })

    /**
     * Builds a flat JSON record of string properties from the pairs.
     */
    private fun record(vararg fields: Pair<String, String>) = JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }

    private fun attendees(guide: String) = FromStart.backend.store().find("guide-attendees") { it.get("guide").asString == guide }

    @Test
    fun aLoginRequiredGuideAsksForSignInAndOpensAfterItWithTheUserRegistered() {
        SignInFromStart.account("ada@example.org", "Secret-123", "first_name" to "Ada")
        // The guide screen finishes straight away because the guide needs sign-in and nobody is
        // signed in yet.
        val closed = FromStart.openGuide(31, "Expo", fill = ::loginRequired)
        assertTrue(closed.isFinishing)
        val auth = FromStart.next(closed) as AuthActivity

        SignInFromStart.logIn(auth, "ada@example.org", "Secret-123")

        assertTrue(FromStart.settle { auth.isFinishing })
        val guide = FromStart.next(auth) as ContainerActivity
        assertFalse(guide.isFinishing)
        assertEquals("Expo", guide.title)
        // Polled because the attendee record is written after the guide opens. Exactly one record
        // must exist.
        assertTrue(FromStart.settle { attendees("31").size == 1 })
    }

    @Test
    fun anInviteOnlyGuideRefusesAnAccountNotInvitedAndSendsAnInvitedEmailALink() {
        // The server must list guide 32 as invite-only as well as the local flag set by
        // `inviteOnly`.
        FromStart.backend.store().insert("invite-only-guides", record("guide" to "32"))
        FromStart.backend.store().insert("guide-invites", record("guide" to "32", "email" to "bob@example.org"))
        SignInFromStart.signIn()
        val invite = FromStart.next(FromStart.openGuide(32, "Fair", fill = ::inviteOnly)) as GuideInviteActivity
        // The message is formatted with the signed-in account's email, which is not on guide 32's
        // list.
        val wrongAccount = invite.getString(R.string.invite_wrong_account, "ada@example.org")
        assertTrue(FromStart.settle { wrongAccount in FromStart.texts(invite.window.decorView) })
        val email = invite.findViewById<EditText>(R.id.emailInput)
        val next = invite.findViewById<View>(R.id.continueButton)

        email.setText("carl@example.org")
        next.performClick()
        // An email not on the list gets the not-on-list toast and no link.
        assertTrue(FromStart.settle { ShadowToast.getTextOfLatestToast() == invite.getString(R.string.invite_not_on_list) })
        email.setText("bob@example.org")
        next.performClick()

        assertTrue(FromStart.settle { ShadowToast.getTextOfLatestToast() == invite.getString(R.string.invite_link_sent, "bob@example.org") })
        // Only the invited email has a magic-link record. The refused email produced none.
        assertEquals(listOf("bob@example.org"), FromStart.backend.store().all("magic-links").map { it.get("email").asString })
        // Sending a link does not give the signed-in account access to the guide.
        assertFalse(GuideAccessManager.get().currentUserHasAccess(32))
    }

    @Test
    fun anInvitedUserIsLetInUntilAccessIsRevokedWhileTheGuideIsOpen() {
        FromStart.backend.store().insert("invite-only-guides", record("guide" to "33"))
        FromStart.backend.store().insert("guide-invites", record("guide" to "33", "email" to "ada@example.org"))
        SignInFromStart.signIn()
        val invite = FromStart.next(FromStart.openGuide(33, "Gala", fill = ::inviteOnly)) as GuideInviteActivity

        // Guide 33 lists the signed-in account's email, so the invite screen moves on to the guide
        // by itself.
        val guide = FromStart.next(invite) as ContainerActivity
        assertFalse(guide.isFinishing)
        assertTrue(GuideAccessManager.get().hasAccess(33, GlobalsUtil.CURRENT_USER))

        // Removes every invite, which revokes access on the server.
        FromStart.backend.store().remove("guide-invites") { true }
        // The access check runs again here, and the open guide must finish as a result.
        GuideAccessManager.get().onAppOpened()

        assertTrue(FromStart.settle { guide.isFinishing })
        assertFalse(GuideAccessManager.get().hasAccess(33, GlobalsUtil.CURRENT_USER))
    }
}
