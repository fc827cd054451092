/*
 * Tests ContainerActivity, the screen that shows an open guide. The tests cover its header info,
 * the toolbar and body layout, the drawer menu, the header popup and buttons, the attendee footer,
 * menu items that leave the app, switching guides, and bundle updates. Guides are opened through
 * FromStart with their menu items and a callback that seeds rows into the guide database, or built
 * by hand from a stored database file. Checks on work that completes later go through settle.
 * Backend state is read and written through FromStart.backend's store.
 */
package com.sydato.android.feature.container

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.provider.Settings
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.sydato.android.R
import com.sydato.android.admin.StaffFixtures
import com.sydato.android.schedule.ScheduleGuide
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager
import com.sydato.android.app.FromStart
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideBundles
import com.sydato.android.network.GuideDownloadTask
import com.sydato.persistence.home.HomeGuide
import com.sydato.rxdownloader.RxDownloader
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import org.greenrobot.greendao.database.StandardDatabase
import android.view.View
import android.graphics.Color
import android.widget.TextView
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.ThemeManager
import android.widget.ListView
import androidx.core.view.isVisible
import com.sydato.android.feature.container.update_dialog.GuideUpdateDialogFragment
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.GuideSet
import org.joda.time.DateTime
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.sydato.android.auth.view.SignInFromStart
import com.sydato.android.identity.IdentityActivity
import com.sydato.android.util.AppStateUtil
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.sydato.persistence.guide.DaoSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContainerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Names both the bundle folder and the guide row written by storedGuide.
     */
    private val productIdentifier = "pid-9"

    /** A downloaded guide whose stored database holds its row. */
    private fun storedGuide(): Guide {
        // The folder is made first because the database file cannot be opened inside a folder that
        // does not exist.
        val root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, app).apply { mkdirs() }
        val db = SQLiteDatabase.openOrCreateDatabase(File(root, GuideBundle.DATABASE_NAME), null)
        // With false, the tables are created without an if-not-exists check, so this expects a
        // fresh file.
        DaoMaster.createAllTables(StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        // The row holds id 9, the product identifier, the name Expo, the icon file icon.png and
        // the time zone UTC. Every other field is null or false.
        session.guideDao.insert(com.sydato.persistence.guide.Guide(9L, productIdentifier, "Expo", 3L, null, null, "UTC",
            false, false, false, false, false, "icon.png", null, null, null, false, false, false))
        // Closing releases the file before Guide opens it again through GuideBundle.
        db.close()
        // Guide reads the bundle and the summary for the same product identifier as the row
        // written above.
        return Guide(GuideBundle(productIdentifier, app), GuideSummary(productIdentifier, app, null), app, null)
    }

    @Test
    fun storedGuideGivesAHeaderWithExitButNoDates() {
        val guide = storedGuide()

        val header = ContainerActivity.headerInfo(app, guide)
        assertEquals("Expo", header.name)
        // No raw icon: the plain icon goes in the frame.
        assertTrue(header.doesImageHaveFrame)
        // The row sets no date or location, so both header lines stay null.
        assertNull(header.date)
        assertNull(header.location)
        assertTrue(header.shouldShowExitGuideButton)
    }

    /**
     * A downloaded guide opens from "My guides" in the container: its toolbar on top with the body
     * below it, and in the drawer its stored menu, in rank order, below the guide's header.
     */
    @Test
    fun downloadedGuideOpensFromMyGuidesWithItsMenu() {
        // The menu items are passed out of rank order: Schedule with rank 2 comes before Welcome
        // with rank 1.
        val container = FromStart.openGuide(9L, "Expo",
            GuideMenuItem(2L, "Schedule", "schedule", "gb://guide/9/schedule", 2), GuideMenuItem(1L, "Welcome", "info", "gb://guide/9/info", 1))
        val drawerLayout = container.findViewById<DrawerLayout>(R.id.drawerLayout)
        // false opens the drawer without animation, so its views are laid out at once.
        drawerLayout.openDrawer(GravityCompat.START, false)

        // The drawer sorts by rank, so Welcome comes before Schedule.
        assertTrue(settle { texts(container.findViewById(R.id.drawerMenu)) == listOf("Welcome", "Schedule") })
        assertEquals("Expo", container.title)
        val toolbar = container.findViewById<View>(R.id.toolbar)
        val content = container.findViewById<View>(R.id.content)
        // The body must be shown and take more than half of the drawer layout's height.
        assertTrue(content.isShown && content.height > drawerLayout.height / 2)
        // The toolbar starts at the layout's top, and the body starts at or below the toolbar's
        // bottom edge.
        assertTrue(top(toolbar) == top(drawerLayout) && top(content) >= top(toolbar) + toolbar.height)
        val header = container.findViewById<View>(R.id.guideHeader)
        assertTrue(top(container.findViewById(R.id.drawerMenu)) >= top(header) + header.height)
        // The header's "Exit guide" shows in the theme's colour; its search, share and menu buttons each have their word.
        val exit = container.findViewById<TextView>(R.id.exitGuide)
        // The expected colour is the current theme's cover sub-text colour, not a fixed value.
        assertEquals(ThemeManager.getCurrentTheme()!![ThemeColor.COVER_TEXT_SUB], exit.currentTextColor)
        assertTrue(exit.isShown && Color.alpha(exit.currentTextColor) > 0)
        // A hidden button maps to null, so this also asserts that all three are shown.
        assertEquals(listOf("Search", "Share", "More options"), listOf(R.id.searchButton, R.id.shareButton, R.id.headerMenuButton)
            .map { container.findViewById<View>(it).takeIf { button -> button.isShown }?.contentDescription?.toString() })
    }

    /**
     * Staff signed in before any download exit one guide and open another. The second is
     * the current guide: its body and schedule list its own sessions, its billing ping names it, its verification
     * tools show.
     */
    @Test
    fun aSecondGuideOpenedAfterTheFirstIsTheCurrentOne() {
        // The verify permission is recorded for guide 72 only, and before sign-in. The
        // verification tools can therefore show only in the second guide.
        StaffFixtures.record("guide-permissions", "guide" to "72", "permission" to "guide_verify_attendee")
        StaffFixtures.signIn("Sam", "Staff")
        // Each guide gets one session named after it, so the lists tell the two guides apart.
        val first = FromStart.openGuide(71L, "First", GuideMenuItem(1L, "Agenda", "Schedule", "gb://guide/71/schedule", 1)) {
            it.guideEventDao.insert(ScheduleGuide.session(1L, "First keynote", "2030-05-04 09:00:00", null))
        }
        first.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        first.findViewById<View>(R.id.exitGuide).performClick()
        assertTrue(first.isFinishing)

        val second = FromStart.openGuide(72L, "Second", GuideMenuItem(1L, "Agenda", "Schedule", "gb://guide/72/schedule", 1),
            GuideMenuItem(2L, "Admin", "admin", "gb://guide/72/admin", 2)) {
            it.guideEventDao.insert(ScheduleGuide.session(2L, "Second keynote", "2030-05-04 09:00:00", null))
        }
        // The body shows the guide's first screen, its schedule.
        assertTrue(settle { "Second keynote" in texts(second.findViewById(R.id.content)) })
        // openMenuItem may give null, and !! then fails the test at this point.
        val schedule = FromStart.openMenuItem(second, "Agenda")!!
        // Only names ending in "keynote" are compared, so the first guide's session must not
        // appear here.
        assertEquals(listOf("Second keynote"), texts(ScheduleGuide.shownDay(schedule)).filter { it.endsWith("keynote") })
        // The ping's product identifier is 72 in hex, zero-padded to forty digits: 72 is 0x48,
        // which gives 38 zeros followed by 48.
        assertTrue(settle { FromStart.backend.store().all("billing-pings").any { it.get("product_identifier").asString == "%040x".format(72) } })
        // The recorded permission must be loaded for guide 72.
        assertTrue(settle { PermissionManager.getInstance().hasPermission("72", GBPermission.GUIDE_VERIFY_ATTENDEE) })
        val admin = FromStart.openMenuItem(second, "Admin")!!
        assertTrue(settle { "Verify attendance" in texts(admin.window.decorView) })
    }

    /**
     * The header's popup offers "Enable push notifications" while they are off; it asks for the permission,
     * hides once granted, and a refusal for good opens the app's settings.
     */
    @Test
    fun theHeadersEnablePushAsksForNotificationsAndGoesToSettingsWhenRefused() {
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Welcome", "info", "gb://guide/9/info", 1))
        container.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        val menuButton = container.findViewById<View>(R.id.headerMenuButton)
        assertTrue(menuButton.isVisible)
        menuButton.performClick()
        // The popup lives in its own window, so the test waits until that window holds a ListView.
        assertTrue(settle { shadowOf(app).latestPopupWindow?.contentView?.let { FromStart.viewsOf<ListView>(it).isNotEmpty() } == true })
        val popup = FromStart.viewsOf<ListView>(shadowOf(app).latestPopupWindow.contentView).single()
        // The first item offers to enable push notifications while they are off.
        assertEquals("Enable push notifications", popup.adapter.getItem(0).toString())
        popup.performItemClick(null, 0, popup.adapter.getItemId(0))

        val asked = shadowOf(container).lastRequestedPermission
        // POST_NOTIFICATIONS must be declared in the manifest for the request to have something to
        // ask for.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in app.packageManager.getPackageInfo(app.packageName,
            PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // A denied result opens the app's details settings.
        container.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(container).nextStartedActivity.action)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // After the permission is granted in the shadow and a granted result is reported, the
        // header's menu button hides.
        container.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(menuButton.isVisible)
    }

    /**
     * Returns the view's y position in its window, so comparing tops relies on the views sharing
     * one window.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The drawer's footer shows the signed-in attendee, whose QR code opens their badge; signed out it hides. */
    @Test
    fun theDrawerFooterShowsTheSignedInAttendeeAndOpensTheirBadge() {
        // The extra field gives the last name that the footer shows.
        SignInFromStart.signIn("ada@example.org", "Secret-123", "last_name" to "Lovelace")
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Welcome", "info", "gb://guide/9/info", 1))
        container.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        val footer = container.findViewById<View>(R.id.attendeeFooter)

        // On failure, the message prints the footer's texts.
        assertTrue(texts(footer).toString(), settle { texts(footer) == listOf("Ada Lovelace") && footer.isShown })
        container.findViewById<View>(R.id.attendeeQRCode).performClick()
        val badge = FromStart.next(container)
        // The QR code opens IdentityActivity bound to guide 9.
        assertTrue(badge is IdentityActivity && badge.guide?.guideId == 9)

        // Signing out through AppStateUtil hides the footer without reopening the container.
        AppStateUtil.onUserSignedOut(app)
        assertTrue(settle { !footer.isShown })
    }

    /** A menu item with a YouTube link opens in the web screen, and in the YouTube app where it is installed. */
    @Test
    fun aYoutubeMenuItemOpensInTheYoutubeApp() {
        val container = FromStart.openGuide(9L, "Expo", GuideMenuItem(1L, "Keynote video", "youtube", "https://www.youtube.com/watch?v=abc", 1))
        val web = FromStart.openMenuItem(container, "Keynote video") as WebViewActivity
        // Before YouTube is installed, the item opens in the web screen with its url as the extra.
        assertEquals("https://www.youtube.com/watch?v=abc", web.intent.getStringExtra(WebViewActivity.EXTRA_URL))

        val youtube = ComponentName("com.google.android.youtube", "com.google.android.youtube.HomeActivity")
        // Registers a launchable YouTube activity, so the package manager reports the app as
        // installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(youtube)
        shadowOf(app.packageManager).addIntentFilterForActivity(youtube,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        container.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)

        // Clicking the item in the drawer now hands the link to the YouTube package.
        FromStart.click(container.findViewById(R.id.drawerMenu), "Keynote video")

        val opened = shadowOf(container).nextStartedActivity
        // The started intent targets the YouTube package and carries the link as its data.
        assertEquals("com.google.android.youtube", opened?.`package`)
        assertEquals("https://www.youtube.com/watch?v=abc", opened?.dataString)
    }

    /**
     * "update now" shows once the server holds a newer bundle, also while the guide is open (the drawer's
     * header asks each time it opens), and the update shows the new content at once: the guide's screen comes
     * back with its schedule listing the new session. With none, the update just closes.
     */
    @Test
    fun aNewerBundleIsOfferedAndUpdatesTheGuide() {
        // pid is both the bundle key in the backend store and the downloaded guide's product
        // identifier.
        val pid = "1a0b0c0d0e0f101112131415161718191a1b1c1d"
        val agenda = GuideMenuItem(1L, "Agenda", "Schedule", "gb://guide/9/schedule", 1)
        // The trailing Unit makes the lambda return Unit, so it can serve as the fill callback.
        val keynote = { s: DaoSession -> s.guideEventDao.insert(ScheduleGuide.session(1L, "Keynote", "2030-05-04 09:00:00", null)); Unit }
        // The server starts with a bundle that holds only the Keynote session.
        FromStart.backend.store().putFile("guide-bundles", pid, GuideBundles.zip(app, pid, 9L, "Expo", agenda, fill = keynote))
        var saved = false
        // Downloads that bundle through GuideDownloadTask, and saved flips once the task emits.
        RxDownloader.download(GuideDownloadTask(app, HomeGuide().apply { id = 9; name = "Expo"; productIdentifier = pid },
            DownloadExtras.Builder().build(), "space-default", null)).subscribe { saved = true }
        assertTrue(settle { saved })
        val intent = ContainerActivity.makeIntent(app, GuideParams("space-default", 9), false)
        val container = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        assertTrue(settle { "Keynote" in texts(container.findViewById(R.id.content)) })
        // With no newer bundle on the server, the update dialog closes on its own.
        GuideUpdateDialogFragment.newInstance(9).showNow(container.supportFragmentManager, GuideUpdateDialogFragment.TAG)
        assertTrue(settle { container.supportFragmentManager.findFragmentByTag(GuideUpdateDialogFragment.TAG) == null })
        val updateNow = container.findViewById<View>(R.id.updateNow)
        // "update now" stays hidden while the stored bundle matches the server's bundle.
        assertFalse(updateNow.isVisible)

        // Sets the stored bundle's date to five minutes ago, so the bundle uploaded next is the
        // newer one.
        GuideUtil.setBundleDate(app, GuideSet.get().getDownloadedWithId(9), DateTime.now().minusMinutes(5))
        FromStart.backend.store().putFile("guide-bundles", pid, GuideBundles.zip(app, pid, 9L, "Expo", agenda) {
            keynote(it)
            it.guideEventDao.insert(ScheduleGuide.session(2L, "Closing", "2030-05-04 16:00:00", null))
        })
        container.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        assertTrue(settle { updateNow.isVisible })
        updateNow.performClick()

        // Lists the resumed containers, because the updated guide comes back as a container other
        // than the first.
        fun shown() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<ContainerActivity>()
        // A container other than the first shows the new Closing session in its body.
        assertTrue(settle { shown().any { it !== container && "Closing" in texts(it.findViewById(R.id.content)) } })
    }
}
