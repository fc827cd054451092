package com.sydato.android.feed

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.util.AppStateUtil
import com.sydato.models.User
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import java.io.File

/**
 * The guide the feed and photo job tests open from the start, Ada signed in: its feed ("Activity"),
 * an album of photos and an empty album, and a session to tag.
 */
object FeedGuide {
    const val ID = 16L
    val productIdentifier = "%040x".format(ID)
    const val TOKEN = "jwt-501"
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    fun store() = FromStart.backend.store()

    /** A user the stand-in knows by their token. */
    fun user(id: Int, token: String, firstName: String, lastName: String): JsonObject = store().insert("users", JsonObject().apply {
        addProperty("id", id)
        addProperty("token", token)
        addProperty("first_name", firstName)
        addProperty("last_name", lastName)
    })

    /** Ada has signed in (the stand-in knows her by her token); the guide opens from "My guides". */
    fun open(): ContainerActivity {
        user(501, TOKEN, "Ada", "Lovelace")
        AppStateUtil.onUserSignedIn(TOKEN, User().apply { id = 501; firstName = "Ada"; lastName = "Lovelace" }, app)
        return FromStart.openGuide(ID, "Expo",
            GuideMenuItem(1L, "Activity", "Guide feed", "gb://guide/16/guidefeed", 1),
            GuideMenuItem(2L, "Keynote photos", "Photos", "gb://guide/16/photos?album=5", 2),
            GuideMenuItem(3L, "Empty album", "Photos", "gb://guide/16/photos?album=6", 3)) { session ->
            session.guideEventDao.insert(GuideEvent(12L).apply { name = "Keynote" })
        }
    }

    /** A post in the stand-in's feed of the guide. */
    fun post(cardType: String, vararg fields: Pair<String, String>): JsonObject = store().insert("feed-postings", JsonObject().apply {
        addProperty("card_type", cardType)
        addProperty("product_identifier", productIdentifier)
        addProperty("like_count", 0)
        fields.forEach { (key, value) -> addProperty(key, value) }
    })

    /** A picture on the device, as the photo picker hands it back. */
    fun picture(): Uri {
        val file = File(app.cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The feed card showing [text]. */
    fun card(root: View, text: String): View {
        FromStart.settle { FromStart.viewWithText(root, text) != null }
        var view = FromStart.viewWithText(root, text) ?: throw AssertionError("No \"$text\" in " + FromStart.texts(root))
        while (view.findViewById<View>(R.id.feedCardFooter) == null) view = view.parent as View
        return view
    }
}
