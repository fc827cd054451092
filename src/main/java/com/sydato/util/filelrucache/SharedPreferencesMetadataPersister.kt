/*
 * Keeps the cache metadata in a private SharedPreferences file named after the cache plus
 * "_metadata", storing one long per key.
 */
package com.sydato.util.filelrucache

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesMetadataPersister(context: Context, name: String) : MetadataPersister(name) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(name + "_metadata", Context.MODE_PRIVATE)
    private val maxSizeKey = "MAX_SIZE"

    /**
     * The prefix keeps per-file keys apart from the MAX_SIZE key.
     */
    private fun makeKey(fileName: String) = "lastUsed_" + fileName

    override fun getLastUsed(fileName: String): Long {
        // A file with no recorded timestamp reads as 0, so it sorts as least recently used.
        return sharedPreferences.getLong(makeKey(fileName), 0)
    }

    override fun setLastUsed(fileName: String, timestampMillis: Long) {
        // apply returns before the value reaches disk.
        sharedPreferences.edit().putLong(makeKey(fileName), timestampMillis).apply()
    }

    override fun getMaxSize(): Long {
        return sharedPreferences.getLong(maxSizeKey, 0)
    }

    override fun setMaxSize(sizeBytes: Long) {
        sharedPreferences.edit().putLong(maxSizeKey, sizeBytes).apply()
    }

}
