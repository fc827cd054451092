package com.sydato.android.network

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.Guide
import com.sydato.persistence.guide.GuideMenuItem
import org.greenrobot.greendao.database.StandardDatabase
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Guide bundles as the server sends them, for the stand-in's store. */
object GuideBundles {
    /**
     * A bundle zip holding a guide database with the guide's row, its menu items and whatever [fill] adds,
     * and the bundle's [files] (pictures by name) beside it.
     */
    fun zip(context: Context, productIdentifier: String, guideId: Long, name: String, vararg menu: GuideMenuItem,
            files: Map<String, ByteArray> = emptyMap(), fill: (DaoSession) -> Unit = {}): ByteArray {
        val file = File(context.cacheDir, "seed.db").apply { delete() }
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        DaoMaster.createAllTables(StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        session.guideDao.insert(Guide().also {
            it.id = guideId
            it.productIdentifier = productIdentifier
            it.name = name
            it.shortName = name.lowercase()
            it.timezone = "UTC"
        })
        menu.forEach { session.guideMenuItemDao.insert(it) }
        fill(session)
        db.close()
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry(GuideBundle.DATABASE_NAME))
            it.write(file.readBytes())
            it.closeEntry()
            files.forEach { (path, bytes) ->
                it.putNextEntry(ZipEntry(path))
                it.write(bytes)
                it.closeEntry()
            }
        }
        return out.toByteArray()
    }
}
