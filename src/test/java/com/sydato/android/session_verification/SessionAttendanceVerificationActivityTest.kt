/*
 * A staff flow through the attendance scanner. Backend records set up session 5 with capacity 1,
 * one registered attendee and one who is not registered. As signed-in staff, the test opens guide
 * 51's sessions menu with the camera already pointed at the first badge and opens the scanner by
 * tapping the session. The registered badge is verified automatically to 1 of 1; the second badge
 * then meets a full session and is verified by hand to 2 of 1. Deleting the first record in the
 * records screen removes it from the backend and brings the count back to 1 of 1. Tear-down turns
 * the camera off.
 */
package com.sydato.android.session_verification

import android.view.View
import com.sydato.android.R
import com.sydato.android.admin.StaffFixtures
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Staff verify attendance at a session by scanning badges, decide on one not registered, and delete a record. */
@RunWith(RobolectricTestRunner::class)
class SessionAttendanceVerificationActivityTest {
    /**
     * These badge strings equal the qr_badge values of the two attendee records below, so each
     * scan can be matched to its attendee.
     */
    private val ann = "BADGE:id=9&first_name=Ann&last_name=Lee"
    private val bob = "BADGE:id=10&first_name=Bob&last_name=Ray"

    @After
    fun tearDown() = StaffFixtures.cameraOff()

    @Test
    fun scannedBadgesAreCheckedInOrDecidedOnAndARecordIsDeleted() {
        StaffFixtures.allowCamera()
        // pid is the value every backend record below stores as its product_identifier for guide
        // 51.
        val pid = StaffFixtures.pid(51)
        // A capacity of 1 makes the session full after the first check-in, which the second badge
        // depends on.
        StaffFixtures.record("sessions", "product_identifier" to pid, "id" to 5, "name" to "Keynote", "capacity" to 1)
        StaffFixtures.record("session-registrations", "product_identifier" to pid, "session" to 5, "email" to "ann@example.com", "status" to "registered")
        StaffFixtures.record("attendees", "product_identifier" to pid, "id" to 9, "first_name" to "Ann", "last_name" to "Lee", "email" to "ann@example.com", "qr_badge" to ann)
        StaffFixtures.record("attendees", "product_identifier" to pid, "id" to 10, "first_name" to "Bob", "last_name" to "Ray", "email" to "bob@example.com", "qr_badge" to bob)
        val container = FromStart.openGuide(51, "Expo", GuideMenuItem(1L, "Sessions", "sessions", "gb://guide/51/sessions", 1)) {
            it.guideEventDao.insert(GuideEvent(5L).apply { name = "Keynote" })
        }
        StaffFixtures.signIn("Sam", "Staff", staffOfGuide = 51)
        // The camera is pointed before the scanner opens, so the first scan happens as soon as the
        // scanner starts.
        StaffFixtures.pointCameraAt(ann)
        val sessions = FromStart.openMenuItem(container, "Sessions")!!
        FromStart.click(sessions.window.decorView, "Keynote")
        val scanner = FromStart.next(sessions) as SessionAttendanceVerificationActivity
        val root = scanner.window.decorView

        assertTrue(settle { "Ann Lee" in texts(root) && "Attendance verified" in texts(root) })
        assertTrue("1 of 1 checked in" in texts(root))

        // Bob is not registered and the session is full now: the manual-decision card.
        StaffFixtures.pointCameraAt(bob)
        assertTrue(settle { "Not registered, session full" in texts(root) })
        FromStart.click(root, "Verify anyway")
        // A manual verification may exceed capacity, so the count reads 2 of 1.
        assertTrue(settle { "2 of 1 checked in" in texts(root) })

        FromStart.click(root, "Attendance records")
        val records = FromStart.next(scanner) as AttendanceRecordActivity
        val list = records.window.decorView
        assertTrue(settle { "ann@example.com" in texts(list) && "bob@example.com" in texts(list) })
        var row = FromStart.viewWithText(list, "ann@example.com")!!
        // Climbs from the email's text view through its parents until reaching a view that
        // contains the recordMore button, which is that record's row.
        while (row.findViewById<View>(R.id.recordMore) == null) row = row.parent as View
        row.findViewById<View>(R.id.recordMore).performClick()
        // latestPopupWindow is the popup the recordMore click opened, and its removeRecord entry
        // deletes that record.
        shadowOf(records.application).latestPopupWindow.contentView.findViewById<View>(R.id.removeRecord).performClick()

        assertTrue(settle { "ann@example.com" !in texts(list) })
        // Only the second attendee's verification may remain in the backend's collection.
        assertEquals(listOf("bob@example.com"), FromStart.backend.store().all("attendance-verifications").map { it.get("email").asString })
        assertTrue(settle { "1 of 1 checked in" in texts(list) })
        // The old count must be gone, not merely joined by the new one.
        assertFalse("2 of 1 checked in" in texts(list))
    }
}
