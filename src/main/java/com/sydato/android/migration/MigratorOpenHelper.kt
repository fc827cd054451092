/*
 * Opens a SQLite database whose schema version is the number of migrations, so migrations[i] lifts
 * the schema from version i to i+1. A new database runs every migration in array order, while an
 * existing one runs only those past its stored version.
 */
package com.sydato.android.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MigratorOpenHelper : SQLiteOpenHelper {

    private val migrations: Array<Migration>

    constructor(
        context: Context?,
        name: String?,
        migrations: Array<Migration>
    ) : super(context, name, null, migrations.size) {
        this.migrations = migrations
    }

    @SuppressLint("NewApi")
    constructor(
        context: Context?,
        name: String?,
        migrations: Array<Migration>,
        errorHandler: DatabaseErrorHandler?
    ) : super(context, name, null, migrations.size, errorHandler) {
        this.migrations = migrations
    }

    override fun onCreate(db: SQLiteDatabase) =
        migrations.forEach { it.patch(db) }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Going from version 2 to 4 runs migrations[2] and then migrations[3].
        for (i in oldVersion until newVersion) {
            migrations[i].patch(db)
        }
    }

}
