/*
 * Robolectric tests of IdentityActivity opened from a guide's menu: it shows the signed-in
 * attendee's badge as a QR code and scans codes with the camera. badgeScreen opens a guide with a
 * badge item and a support item, signs in, waits for an attendee id and opens the badge item.
 * decode reads the shown bitmap back with ZXing. The tests point the fixture camera at a known
 * badge, a guide link or an unknown badge, then check the connect flow, the opened screen or the
 * error.
 */
package com.sydato.android.identity

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sydato.android.admin.StaffFixtures
import com.sydato.android.admin.support.AdminSupportActivity
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.persistence.guide.GuideMenuItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The attendee badge from the guide's menu: my code, and scanning another attendee's code or a link. */
@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {

    /**
     * Turns the fixture camera off after each test, since badgeScreen turns it on.
     */
    @After
    fun tearDown() = StaffFixtures.cameraOff()

    /** The guide's badge screen for a signed-in attendee. */
    private fun badgeScreen(guideId: Long): IdentityActivity {
        StaffFixtures.allowCamera()
        val container = FromStart.openGuide(guideId, "Expo", GuideMenuItem(1L, "My badge", "attendee-badge", "gb://guide/$guideId/attendee-badge", 1),
            GuideMenuItem(2L, "Help", "support", "gb://guide/$guideId/support", 2))
        StaffFixtures.signIn("Ada", "Lee")
        // The attendee id is set after sign-in, so settle polls until it is no longer -1 before
        // the menu item is opened.
        assertTrue(settle { RegisterUserManager.get().attendeeId != -1L })
        return FromStart.openMenuItem(container, "My badge") as IdentityActivity
    }

    /**
     * Copies the bitmap's pixels row by row, with the stride equal to the width, then binarizes
     * and decodes them as a QR code; ZXing throws if it finds no code.
     */
    private fun decode(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun myCodeShowsTheBadgeAndScanningAnotherAttendeeSendsAConnection() {
        // Seeds the attendee the scan will look up: record 500 in guide 41. The invitation's
        // invitee id checked below is 77, not 500.
        StaffFixtures.record("guide-attendees", "id" to 500, "guide" to "41", "requester" to "JWT jwt-77", "first_name" to "Grace", "last_name" to "Hopper")
        val badge = badgeScreen(41)
        val root = badge.window.decorView
        val attendeeId = RegisterUserManager.get().attendeeId

        // Finds the first ImageView showing a bitmap, which is the rendered code; it is
        // re-evaluated on each call because the code may not be drawn yet.
        val code = { FromStart.viewsOf<ImageView>(root).firstOrNull { it.drawable is BitmapDrawable } }
        assertTrue(settle { code() != null })
        // The code must begin with the signed-in attendee's own id; the part after the first & is
        // not checked.
        assertTrue(decode(code()!!).startsWith("BADGE:id=$attendeeId&"))
        // The Pay stand-in answers "not eligible": no Wallet button.
        assertFalse("Add to Google Wallet" in texts(root))

        // The scanned badge carries another attendee's id and names, so the screen should offer to
        // connect with that person.
        StaffFixtures.pointCameraAt("BADGE:id=500&first_name=Grace&last_name=Hopper")
        FromStart.click(root, "Scan code")
        assertTrue(settle { "Connect with Grace Hopper" in texts(root) })
        FromStart.click(root, "Send request")

        assertTrue(settle { "Request sent" in texts(root) })
        // Exactly one invitation must be stored, and it must be marked as made by scan.
        val invitation = FromStart.backend.store().all("invitations").single()
        assertEquals(77, invitation.getAsJsonObject("invitee").get("id").asInt)
        assertEquals("scan", invitation.get("connection_method").asString)
    }

    @Test
    fun aScannedGuideLinkIsOpened() {
        val badge = badgeScreen(42)
        StaffFixtures.pointCameraAt("gb://guide/42/support")
        FromStart.click(badge.window.decorView, "Scan code")

        // A scanned guide link is routed like a menu link, so the support item's link opens
        // AdminSupportActivity.
        val opened = FromStart.next(badge)
        assertTrue(opened is AdminSupportActivity)
    }

    @Test
    fun aBadgeTheServerDoesNotKnowOffersARetry() {
        val badge = badgeScreen(43)
        val root = badge.window.decorView
        // Id 999 has no guide-attendees record, so the lookup fails and the screen shows an error
        // that offers a retry.
        StaffFixtures.pointCameraAt("BADGE:id=999&first_name=Nobody&last_name=Known")
        FromStart.click(root, "Scan code")

        assertTrue(settle { "Whoops!" in texts(root) })
        assertTrue("Retry" in texts(root))
    }
}
