package com.sydato.android.admin

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sydato.android.app.FromStart
import com.sydato.android.util.AppStateUtil
import com.sydato.models.GBPermission
import com.sydato.models.User
import com.sydato.permissions.PermissionManager
import io.fotoapparat.Fotoapparat
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What the badge, check-in and admin tests share: stand-in records, a signed-in user, staff permission, the camera's picture. */
object StaffFixtures {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    fun pid(guideId: Long) = "%040x".format(guideId)

    fun record(collection: String, vararg fields: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        fields.forEach { (key, value) -> if (value is Number) json.addProperty(key, value) else json.addProperty(key, value?.toString()) }
        return FromStart.backend.store().insert(collection, json)
    }

    /**
     * Signs a new user in as the sign-in screen ends (AccountManager.onUserSignIn): the stand-in's user and its JWT.
     * As [staffOfGuide]'s staff, they hold its verify-attendee permission, which the app fetches on sign-in.
     */
    fun signIn(first: String, last: String, staffOfGuide: Long? = null): User {
        if (staffOfGuide != null) {
            record("guide-permissions", "guide" to staffOfGuide.toString(), "permission" to "guide_verify_attendee")
        }
        allowCamera()
        val saved = record("users", "email" to "${first.lowercase()}@example.org", "first_name" to first, "last_name" to last)
        val user = User().apply { id = saved.get("id").asInt; firstName = first; lastName = last }
        AppStateUtil.onUserSignedIn("jwt-${user.id}", user, app)
        if (staffOfGuide != null && !FromStart.settle {
                PermissionManager.getInstance().hasPermission(staffOfGuide.toString(), GBPermission.GUIDE_VERIFY_ATTENDEE) }) {
            throw AssertionError("The permission was not fetched")
        }
        return user
    }

    /** The user has let the app use the camera (and post notifications, which guide screens ask for). */
    fun allowCamera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)

    /** The camera may be used, and sees [text] as a QR code in the middle of a white picture (null: just white). */
    fun pointCameraAt(text: String?) {
        allowCamera()
        val image = BufferedImage(600, 600, BufferedImage.TYPE_BYTE_GRAY)
        for (y in 0 until 600) for (x in 0 until 600) image.setRGB(x, y, -1)
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) image.setRGB(200 + x, 200 + y, 0xff000000.toInt())
            }
        }
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty(Fotoapparat.PICTURE_PROPERTY, file.path)
    }

    fun cameraOff() {
        System.clearProperty(Fotoapparat.PICTURE_PROPERTY)
    }
}
