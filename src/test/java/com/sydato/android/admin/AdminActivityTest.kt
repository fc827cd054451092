package com.sydato.android.admin

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectView
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.ui.component.SlidingSnackbar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide's admin tools: an invite by email into groups picked from the searchable list; sessions; support. */
@RunWith(RobolectricTestRunner::class)
class AdminActivityTest {

    /**
     * The guide event is inserted through the openGuide callback so that Sessions has "Keynote" to
     * show. Signing in comes after the guide opens and before Admin does, so the screen opens with
     * the staff permission already fetched. The container is returned with the screen so that
     * other menu items can be opened from it.
     */
    private fun adminScreen(guideId: Long): Pair<com.sydato.android.feature.container.ContainerActivity, AdminActivity> {
        val container = FromStart.openGuide(guideId, "Expo", GuideMenuItem(1L, "Admin", "admin", "gb://guide/$guideId/admin", 1),
            GuideMenuItem(2L, "Sessions", "sessions", "gb://guide/$guideId/sessions", 2),
            GuideMenuItem(3L, "Support", "support", "gb://guide/$guideId/support", 3)) {
            it.guideEventDao.insert(GuideEvent(5L).apply { name = "Keynote" })
        }
        StaffFixtures.signIn("Sam", "Staff", staffOfGuide = guideId)
        return container to FromStart.openMenuItem(container, "Admin") as AdminActivity
    }

    private fun send(admin: AdminActivity, email: String) {
        admin.findViewById<EditText>(R.id.emailInput).setText(email)
        FromStart.click(admin.window.decorView, "Send invite")
    }

    @Test
    fun anInviteGoesOutWithTheGroupsPickedAndSessionsAndSupportOpen() {
        // "guide" is stored as the text "61" because record turns non-numbers into strings; it
        // must match the guide id passed below.
        StaffFixtures.record("invite-groups", "guide" to "61", "id" to 1, "name" to "Speakers")
        StaffFixtures.record("invite-groups", "guide" to "61", "id" to 2, "name" to "Sponsors")
        val (container, admin) = adminScreen(61)
        val root = admin.window.decorView
        // Titled with its menu item's name, with no second, empty bar.
        assertEquals(listOf("Admin"), texts(admin.findViewById(R.id.action_bar)))
        // Exactly one Toolbar is shown, so the screen adds no empty second bar.
        assertEquals(1, FromStart.viewsOf<Toolbar>(root).count { it.isShown })

        FromStart.click(root, "Assign groups")
        val picker = FromStart.next(admin) as AdminGroupSelectActivity
        val pickerRoot = picker.window.decorView
        // The groups load asynchronously, so the check waits through settle.
        assertTrue(settle { "Speakers" in texts(pickerRoot) && "Sponsors" in texts(pickerRoot) })
        shadowOf(picker).clickMenuItem(R.id.searchGroups)
        // "spo" matches "Sponsors" but not "Speakers", which starts "spe".
        picker.findViewById<AdminGroupSelectView>(R.id.adminGroupSelect).searchView.input.setText("spo")
        assertTrue(settle { "Speakers" !in texts(pickerRoot) })
        FromStart.click(pickerRoot, "Sponsors")
        FromStart.click(pickerRoot, "Save")
        assertTrue(picker.isFinishing)
        // Robolectric does not hand results back itself, so the picker's result intent is
        // delivered to the admin screen by hand.
        shadowOf(admin).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(settle { "Sponsors" in texts(root) })

        send(admin, "new@example.org")
        assertTrue(settle { "Invite sent" in texts(root) })
        // The result reads on a background of its own, which covers the button it slides over.
        val result = admin.findViewById<TextView>(R.id.snackbar)
        // An alpha of 255 means a fully opaque background. A background that is not a
        // ColorDrawable counts as alpha 0 and fails.
        assertTrue(Color.alpha((result.background as? ColorDrawable)?.color ?: 0) == 255 && FromStart.readable(result))
        val invite = FromStart.backend.store().all("guide-invites").single()
        assertEquals("new@example.org", invite.get("email").asString)
        // Only Sponsors, id 2, was picked, so it is the single group sent.
        assertEquals(2, invite.getAsJsonArray("groups").single().asInt)

        val sessions = FromStart.openMenuItem(container, "Sessions")!!
        assertTrue(settle { "Keynote" in texts(sessions.window.decorView) })
        val support = FromStart.openMenuItem(container, "Support")!!
        FromStart.click(support.window.decorView, "Contact support")
        // The started intent wraps the email intent in EXTRA_INTENT, so the email's action and
        // subject are read from the inner intent.
        val email = shadowOf(support).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("Support for Expo", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun anEmptyOrMalformedEmailIsNotSentAndARefusalShowsItsCode() {
        val (_, admin) = adminScreen(62)
        val root = admin.window.decorView
        val emailLayout = admin.findViewById<TextInputLayout>(R.id.userEmailLayout)

        // Both the empty and the malformed address are stopped with a field error, and neither
        // reaches the store.
        send(admin, "")
        assertEquals("Enter a valid email address.", emailLayout.error)
        send(admin, "not-an-email")
        assertEquals("Enter a valid email address.", emailLayout.error)
        assertTrue(FromStart.backend.store().all("guide-invites").isEmpty())

        // The server has revoked the inviter's access: error code 2.
        StaffFixtures.record("guide-access-revoked", "guide" to "62")
        // The revoked-access record for guide 62 makes the server refuse, and the screen shows the
        // refusal's own text.
        send(admin, "new@example.org")
        assertTrue(settle { "You no longer have access to invite people to this guide." in texts(root) })
        assertTrue(FromStart.backend.store().all("guide-invites").isEmpty())

        // An invite sent while the refusal shows has its own full wait: the refusal's slide-out is withdrawn.
        val snackbar = admin.findViewById<SlidingSnackbar>(R.id.snackbar)
        // translationY of 0 means the bar has fully slid in.
        assertTrue(settle { snackbar.translationY == 0f })
        // The refusal has now been shown for 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The predicate accepts every record, so the refusal is gone and the next invite goes
        // through.
        FromStart.backend.store().remove("guide-access-revoked") { true }
        send(admin, "new@example.org")
        assertTrue(settle { "Invite sent" in texts(root) })
        assertTrue(settle { snackbar.translationY == 0f })
        // Another 1500 ms pass, 2500 ms in all since the refusal, and the bar must still be in.
        // The wait is therefore counted from the second message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(0f, snackbar.translationY)
    }
}
