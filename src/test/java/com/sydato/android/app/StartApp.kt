package com.sydato.android.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sydato.android.app.activity.LaunchActivity
import com.sydato.rest.Settings
import com.sydato.stubs.backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start"), not a test: the backend stand-in, then the app as the manifest
 * names it (Robolectric creates GuidebookApplication), LaunchActivity and each activity it starts in
 * turn; prints the texts on the last screen and writes its PNG. `-Dstart.uri=gb://...` opens that link
 * from the last screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        init {
            // The app reads the host while it is created, before any test code runs.
            System.setProperty(Settings.API_HOST_PROPERTY, BackendStandIn.start(0).url())
        }
    }

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        println("app: " + activity.application.javaClass.name)
        for (hop in 0 until 8) {
            settle()
            println("screen: " + activity.javaClass.name)
            val uri = System.getProperty("start.uri")
            val next = shadowOf(activity).nextStartedActivity
                ?: if (hop > 0 && !uri.isNullOrEmpty() && System.getProperty("start.opened") == null) {
                    System.setProperty("start.opened", uri)
                    com.sydato.util.router.UriLauncher.launch(uri, activity)
                    settle()
                    shadowOf(activity).nextStartedActivity
                } else null
            if (next == null) break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        settle()
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/start/screen.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: $png")
    }

    private fun settle() {
        val deadline = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
