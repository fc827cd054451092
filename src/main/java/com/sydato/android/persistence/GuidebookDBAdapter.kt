package com.sydato.android.persistence

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.sydato.persistence.GuideBundle

/**
 * Raw SQL access to one downloaded guide's database, named by the guide's product identifier.
 */
class GuidebookDBAdapter(private val context: Context, private val productIdentifier: String) {

    private var database: SQLiteDatabase? = null

    /**
     * Opens the guide database of the bundle; throws SQLException when it is missing or
     * unreadable.
     */
    @Throws(SQLException::class)
    fun open(): GuidebookDBAdapter {
        if (database?.isOpen != true) {
            val path = GuideBundle(productIdentifier, context).databasePath
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
        }
        return this
    }
}
