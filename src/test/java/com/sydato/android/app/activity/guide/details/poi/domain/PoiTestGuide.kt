package com.sydato.android.app.activity.guide.details.poi.domain

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.Guide
import com.sydato.persistence.guide.GuideGatedFeature
import com.sydato.persistence.guideset.GuideSet
import java.io.File
import org.greenrobot.greendao.database.StandardDatabase

/**
 * A downloaded guide (id 7) for tests: its bundle database holds the guide row and whatever
 * [fill] adds; custom list "5" is gated for everyone.
 */
object PoiTestGuide {
    const val GUIDE_ID = 7L

    fun install(app: Application, fill: (DaoSession) -> Unit = {}) {
        val productIdentifier = "poi-test-guide"
        val root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, app).apply { mkdirs() }
        val file = File(root, GuideBundle.DATABASE_NAME).apply { delete() }
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        DaoMaster.createAllTables(StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        session.guideDao.insert(Guide(GUIDE_ID).apply {
            this.productIdentifier = productIdentifier
            name = "Expo"
            ownerId = 3L
            timezone = "UTC"
        })
        session.guideGatedFeatureDao.insert(
            GuideGatedFeature(null, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST, "5", null)
        )
        fill(session)
        db.close()
        Persistence.setApplication(app)
        Persistence.clearGuideScope(productIdentifier)
        GuideSet.initialize(app, null, null)
        // The set keeps the first test's application; point it at this one so it scans this
        // test's files.
        GuideSet::class.java.getDeclaredField("APPLICATION").apply { isAccessible = true }.set(null, app)
        GuideSet.reInitialize(app, null, null)
    }
}
