package com.sydato.android.admin

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.session_verification.AttendanceRecordActivity
import com.sydato.android.session_verification.EmailVerificationActivity
import com.sydato.android.session_verification.SessionAttendanceVerificationActivity
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Staff check attendees in to the guide from the admin screen, by badge and by email, and delete a record. */
@RunWith(RobolectricTestRunner::class)
class GuideAttendanceVerificationTest {
    /**
     * The scanned text must equal the attendee record's qr_badge for the scan to find Ann.
     */
    private val ann = "BADGE:id=9&first_name=Ann&last_name=Lee"

    /**
     * Clears the camera picture so that a later test's camera does not still see this badge.
     */
    @After
    fun tearDown() = StaffFixtures.cameraOff()

    private fun lookUp(screen: EmailVerificationActivity, email: String) {
        screen.findViewById<EditText>(R.id.emailInput).setText(email)
        FromStart.click(screen.window.decorView, "Check in")
    }

    @Test
    fun aScannedBadgeChecksInTheRecordIsDeletedAndEmailLookupsDecide() {
        // pid(52) formats 52 as 40 hex digits: 38 zeros followed by 34.
        StaffFixtures.record("attendees", "product_identifier" to StaffFixtures.pid(52), "id" to 9, "first_name" to "Ann", "last_name" to "Lee",
            "email" to "ann@example.com", "qr_badge" to ann)
        val container = FromStart.openGuide(52, "Expo", GuideMenuItem(1L, "Admin", "admin", "gb://guide/52/admin", 1))
        StaffFixtures.signIn("Sam", "Staff", staffOfGuide = 52)
        // The camera is pointed before the scanner opens, so its first picture already holds the
        // badge.
        StaffFixtures.pointCameraAt(ann)
        val admin = FromStart.openMenuItem(container, "Admin")!!
        FromStart.click(admin.window.decorView, "Verify attendance")
        val scanner = FromStart.next(admin) as GuideAttendanceVerificationActivity
        assertTrue(settle { "Attendance verified" in texts(scanner.window.decorView) })
        assertEquals(1, FromStart.backend.store().all("attendance-verifications").size)

        // The guide's records (ViewGuideAttendanceRecordsAction): Ann's is deleted.
        FromStart.click(admin.window.decorView, "Attendance records")
        val records = FromStart.next(admin) as AttendanceRecordActivity
        val list = records.window.decorView
        assertTrue(settle { "Ann Lee" in texts(list) })
        var row = FromStart.viewWithText(list, "Ann Lee")!!
        // The matched view is the name text. Parents are climbed until one holds the row's more
        // button.
        while (row.findViewById<View>(R.id.recordMore) == null) row = row.parent as View
        row.findViewById<View>(R.id.recordMore).performClick()
        // The remove action sits in the popup window that the more button opens.
        shadowOf(records.application).latestPopupWindow.contentView.findViewById<View>(R.id.removeRecord).performClick()
        assertTrue(settle { "Ann Lee" !in texts(list) })
        assertTrue(FromStart.backend.store().all("attendance-verifications").isEmpty())

        // By email: checked in again; a second lookup offers to delete the record; an unknown email finds no one.
        FromStart.click(scanner.window.decorView, "Verify by email")
        val byEmail = FromStart.next(scanner) as EmailVerificationActivity
        val root = byEmail.window.decorView
        lookUp(byEmail, "ann@example.com")
        assertTrue(settle { "Attendance verified" in texts(root) })
        lookUp(byEmail, "ann@example.com")
        // A lookup after a check-in reports the earlier check-in and offers "Delete record"
        // instead of checking in again.
        assertTrue(settle { "Already checked in" in texts(root) && "Ann has already been checked in." in texts(root) })
        FromStart.click(root, "Delete record")
        assertTrue(settle { "Attendance record deleted" in texts(root) })
        assertTrue(FromStart.backend.store().all("attendance-verifications").isEmpty())

        // An email with no attendee record finds no one.
        lookUp(byEmail, "nobody@example.com")
        assertTrue(settle { "No attendee was found." in texts(root) })
    }

    @Test
    fun staffWithoutThePermissionGetNoToolsAndAreTurnedAwayFromVerification() {
        val container = FromStart.openGuide(53, "Expo", GuideMenuItem(1L, "Admin", "admin", "gb://guide/53/admin", 1),
            GuideMenuItem(2L, "Check-in", "attendance-verification", "gb://guide/53/attendance-verification?id=5", 2))
        // Without staffOfGuide, no permission record is stored and signIn does not wait for a
        // permission.
        StaffFixtures.signIn("Pat", "Helper")
        val admin = FromStart.openMenuItem(container, "Admin")!!
        // Waiting for "Send invite" shows the screen has loaded, so the missing "Verify
        // attendance" is checked on a loaded screen.
        assertTrue(settle { "Send invite" in texts(admin.window.decorView) })
        assertFalse("Verify attendance" in texts(admin.window.decorView))

        val verification = FromStart.openMenuItem(container, "Check-in") as SessionAttendanceVerificationActivity
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Confirming the dialog finishes the check-in screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(settle { verification.isFinishing })
    }
}
