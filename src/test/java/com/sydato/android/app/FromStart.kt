package com.sydato.android.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.sydato.android.R
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.home.container.HomeActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideBundles
import com.sydato.android.network.GuideDownloadTask
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.home.HomeGuide
import com.sydato.rxdownloader.RxDownloader
import com.sydato.android.app.activity.LaunchActivity
import com.sydato.stubs.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job tests that run from the start: LaunchActivity, then each activity started in turn, as the
 * start command ([StartApp]) drives it, against the stand-in the app was created with.
 */
object FromStart {
    val backend: BackendStandIn get() = AppProcessReset.backend()!!

    /**
     * Runs the main looper, a frame at a time, for five seconds; with a condition, until [done] holds (or half a
     * minute passes: the limit of a loaded machine, which a pass never waits for).
     */
    fun settle(done: (() -> Boolean)? = null): Boolean {
        val deadline = System.currentTimeMillis() + if (done == null) 5000 else 30000
        val holds = done ?: { false }
        while (!holds() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        return holds()
    }

    /** The activity [from] starts next, created and resumed; null when it starts none. */
    fun next(from: Activity): Activity? {
        var intent = shadowOf(from).nextStartedActivity
        if (intent == null && settle { shadowOf(from).peekNextStartedActivity() != null }) {
            intent = shadowOf(from).nextStartedActivity
        }
        if (intent == null) return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** LaunchActivity and the activities it starts, up to the first of type [T]. */
    inline fun <reified T : Activity> startUntil(): T {
        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        while (activity !is T) {
            activity = next(activity) ?: throw AssertionError("Start stopped at " + activity.javaClass.name)
        }
        return activity
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view whose text is [text]. */
    fun viewWithText(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits for [text] under [root], then clicks it (or the clickable view holding it). */
    fun click(root: View, text: String) {
        settle { viewWithText(root, text) != null }
        var view: View = viewWithText(root, text) ?: throw AssertionError("No \"$text\" in " + texts(root))
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /**
     * The colour drawn behind [view]: the first opaque plain background (colour, shape) of it or its parents,
     * else the white of a window.
     */
    fun colourBehind(view: View): Int {
        var shown: View? = view
        while (shown != null) {
            var background = shown.background
            while (background is DrawableWrapper) background = background.drawable
            val colour = when (background) {
                is ColorDrawable -> background.color
                is GradientDrawable -> background.color?.defaultColor
                is MaterialShapeDrawable -> background.fillColor?.defaultColor
                else -> null
            }
            if (colour != null && Color.alpha(colour) == 255) return colour
            shown = shown.parent as? View
        }
        return Color.WHITE
    }

    /** [colour] stands out on [background] (an opaque colour) as text and controls must: a contrast of 3 or more. */
    fun readable(colour: Int, background: Int) = ColorUtils.calculateContrast(colour, background) >= 3.0

    /** [text]'s current colour stands out on what is drawn behind it. */
    fun readable(text: TextView) = readable(text.currentTextColor, colourBehind(text))

    /** The shown control whose word (content description) is [word], laid out with a size: one a user sees and taps. */
    fun control(root: View, word: String): View {
        val drawn = { all(root).firstOrNull { it.isShown && it.contentDescription?.toString() == word && it.width > 0 && it.height > 0 } }
        settle { drawn() != null }
        return drawn() ?: throw AssertionError("No \"$word\" drawn in " + all(root).mapNotNull { it.contentDescription })
    }

    /** The views of type [T] under [view]. */
    inline fun <reified T : View> viewsOf(view: View): List<T> = all(view).filterIsInstance<T>()

    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * A guide the stand-in serves ([menu] and what [fill] adds in its database, the bundle's [files]), downloaded
     * as home does, then opened from "My guides" after the start: the guide's container.
     */
    fun openGuide(guideId: Long, name: String, vararg menu: GuideMenuItem, files: Map<String, ByteArray> = emptyMap(),
                  fill: (DaoSession) -> Unit = {}): ContainerActivity {
        download(guideId, name, *menu, files = files, fill = fill)
        val home = startUntil<HomeActivity>()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_my_guides
        click(home.window.decorView, name)
        return next(home) as ContainerActivity
    }

    /** A guide the stand-in serves, downloaded as home does (see [openGuide]). */
    fun download(guideId: Long, name: String, vararg menu: GuideMenuItem, files: Map<String, ByteArray> = emptyMap(),
                 fill: (DaoSession) -> Unit = {}) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val pid = "%040x".format(guideId)
        backend.store().putFile("guide-bundles", pid, GuideBundles.zip(app, pid, guideId, name, *menu, files = files, fill = fill))
        var saved = false
        RxDownloader.download(GuideDownloadTask(app, HomeGuide().apply { id = guideId.toInt(); this.name = name; productIdentifier = pid },
            DownloadExtras.Builder().build(), "space-default", null)).subscribe { saved = true }
        if (!settle { saved }) throw AssertionError("Guide $guideId not downloaded")
    }

    /** Clicks the guide's drawer menu item [name]: the activity it starts, or null when it shows in the container. */
    fun openMenuItem(container: ContainerActivity, name: String): Activity? {
        container.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        click(container.findViewById(R.id.drawerMenu), name)
        return next(container)
    }
}
