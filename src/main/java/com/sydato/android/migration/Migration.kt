package com.sydato.android.migration

import android.database.sqlite.SQLiteDatabase

/**
 * One schema step of a [MigratorOpenHelper] database.
 */
fun interface Migration {
    fun patch(db: SQLiteDatabase)
}
