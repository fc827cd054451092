package com.sydato.android.feature.container

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import org.greenrobot.greendao.database.StandardDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContainerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val productIdentifier = "pid-9"

    /** A downloaded guide whose stored database holds its row and two menu items, stored out of rank order. */
    private fun storedGuide(): Guide {
        val root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, app).apply { mkdirs() }
        val db = SQLiteDatabase.openOrCreateDatabase(File(root, GuideBundle.DATABASE_NAME), null)
        DaoMaster.createAllTables(StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        session.guideDao.insert(com.sydato.persistence.guide.Guide(9L, productIdentifier, "Expo", 3L, null, null, "UTC",
            false, false, false, false, false, "icon.png", null, null, null, false, false, false))
        session.guideMenuItemDao.insert(GuideMenuItem(2L, "Schedule", "schedule", "gb://guide/9/schedule", 2))
        session.guideMenuItemDao.insert(GuideMenuItem(1L, "Welcome", "info", "gb://guide/9/info", 1))
        db.close()
        return Guide(GuideBundle(productIdentifier, app), GuideSummary(productIdentifier, app, null), app, null)
    }

    @Test
    fun storedGuideGivesItsMenuInRankOrderAndAHeaderWithExitButNoDates() {
        val guide = storedGuide()

        assertEquals(listOf("Welcome", "Schedule"), ContainerActivity.menuItems(app, guide).map { it.name })
        val header = ContainerActivity.headerInfo(app, guide)
        assertEquals("Expo", header.name)
        // No raw icon: the plain icon goes in the frame.
        assertTrue(header.doesImageHaveFrame)
        assertNull(header.date)
        assertNull(header.location)
        assertTrue(header.shouldShowExitGuideButton)
    }
}
