package com.sydato.android.persistence

import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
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

    /**
     * Custom list (POI category) id -> title, for the search result dividers.
     */
    val categoryTitles: HashMap<String, String>
        get() {
            val titles = HashMap<String, String>()
            database!!.rawQuery("SELECT _id, name FROM guidebook_poicategory", null).use { cursor ->
                while (cursor.moveToNext()) {
                    titles[cursor.getString(0)] = cursor.getString(1) ?: ""
                }
            }
            return titles
        }

    /**
     * Each schedule track as (track id, (title, colour)); the colour is "" when the track has none.
     */
    val trackTitleColors: ArrayList<Pair<String, Pair<String, String>>>
        get() {
            val tracks = ArrayList<Pair<String, Pair<String, String>>>()
            database!!.rawQuery("SELECT _id, name, color FROM guidebook_scheduletrack", null).use { cursor ->
                while (cursor.moveToNext()) {
                    tracks.add(Pair(cursor.getString(0), Pair(cursor.getString(1) ?: "", cursor.getString(2) ?: "")))
                }
            }
            return tracks
        }

    /**
     * Sessions and custom list items whose name, description, label or location contains the
     * query (ignoring case), one row each with the columns GBSearchAdapter reads: type ("event" or
     * "poi"), obj_id, name, snippet (the description with the first match in <b></b>, else ""),
     * catOrTrack (track ids or category ids joined by "|"), location, label, startTime, endTime,
     * allday ("1"/"0"). sort orders by name, else by stored order; gmaps keeps only items with a
     * location; an empty query lists everything when prepopulate is set, else nothing. The cursor
     * sits on its first row.
     */
    fun newSearch(sort: Boolean, query: String, gmaps: Boolean, prepopulate: Boolean): Cursor? {
        val sql = """
            SELECT * FROM (
              SELECT 'event' AS type, e._id AS obj_id, e.name AS name, e.description AS description,
                e.schedule_tracks AS catOrTrack,
                (SELECT group_concat(l.name, ', ') FROM guidebook_event_location el
                  JOIN guidebook_location l ON l._id = el.location_id WHERE el.event_id = e._id) AS location,
                NULL AS label, e.start_time AS startTime, e.end_time AS endTime,
                CASE WHEN e.all_day = 1 THEN '1' ELSE '0' END AS allday, 0 AS kind, e._id AS stored
              FROM guidebook_event e WHERE coalesce(e.deleted, 0) = 0
              UNION ALL
              SELECT 'poi', p._id, p.name, p.description,
                (SELECT group_concat(c.poicategory_id, '|') FROM guidebook_poicategory_lookup c WHERE c.poi_id = p._id),
                (SELECT group_concat(l.name, ', ') FROM guidebook_poi_location pl
                  JOIN guidebook_location l ON l._id = pl.location_id WHERE pl.poi_id = p._id),
                p.label, NULL, NULL, '0', 1, p._id
              FROM guidebook_poi p WHERE coalesce(p.deleted, 0) = 0
            )
            WHERE ((?1 = '' AND ?2 = '1')
              OR (?1 <> '' AND (instr(lower(name), lower(?1)) > 0
                OR instr(lower(coalesce(description, '')), lower(?1)) > 0
                OR instr(lower(coalesce(label, '')), lower(?1)) > 0
                OR instr(lower(coalesce(location, '')), lower(?1)) > 0)))
        """.trimIndent() +
                (if (gmaps) " AND coalesce(location, '') <> ''" else "")
        val snippet = """
            SELECT *, CASE WHEN ?1 <> '' AND instr(lower(coalesce(description, '')), lower(?1)) > 0 THEN
                substr(description, 1, instr(lower(description), lower(?1)) - 1) || '<b>' ||
                substr(description, instr(lower(description), lower(?1)), length(?1)) || '</b>' ||
                substr(description, instr(lower(description), lower(?1)) + length(?1))
              ELSE '' END AS snippet
            FROM ($sql)
        """.trimIndent() + (if (sort) " ORDER BY name COLLATE NOCASE" else " ORDER BY kind, stored")
        val cursor = database?.rawQuery(snippet, arrayOf(query, if (prepopulate) "1" else "0")) ?: return null
        cursor.moveToFirst()
        return cursor
    }
}
