/*
 * Tests FileLRUCache eviction. Files are put into a temp directory under a size limit, and recency
 * comes from a fake clock advanced by hand. Metadata, including the max size, is kept in
 * SharedPreferences named images, so a second cache built with the same name and directory sees
 * the first one's files.
 */
package com.sydato.util

import androidx.test.core.app.ApplicationProvider
import com.sydato.sync.syncables.TimestampProvider
import com.sydato.util.filelrucache.FileLRUCache
import com.sydato.util.filelrucache.SharedPreferencesMetadataPersister
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileLRUCacheTest {
    /**
     * The cache reads this through TimestampProvider; tests bump it between calls so each access
     * gets a distinct time.
     */
    private var now = 1000L
    private val clock = object : TimestampProvider {
        override fun getCurrentTimeMillis() = now
    }
    /**
     * A fresh directory per test instance, shared by every cache the test builds.
     */
    private val dir = Files.createTempDirectory("lru").toFile()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun source(name: String, bytes: Int): File =
        File.createTempFile("src-$name", ".bin").apply { writeBytes(ByteArray(bytes)) }

    private fun cache(max: Long) =
        FileLRUCache("images", dir, max, SharedPreferencesMetadataPersister(context, "images"), clock)

    @Test
    fun putEvictsTheLeastRecentlyUsedFile() {
        // Two 40-byte files fit in 100, but a third makes 120, so the least recently used one is
        // evicted. Reading a moves it ahead of b, so b goes.
        val cache = cache(100)
        cache.putFile("a", source("a", 40)); now++
        cache.putFile("b", source("b", 40)); now++
        cache.getFile("a"); now++ // reading makes "a" the most recent
        cache.putFile("c", source("c", 40))

        assertTrue(cache.hasFile("a"))
        assertFalse(cache.hasFile("b"))
        assertTrue(cache.hasFile("c"))
    }

    @Test
    fun smallerMaxSizeFromPersistedMetadataEvictsOnConstruction() {
        cache(100).putFile("a", source("a", 60))
        // A 50-byte cache over the same directory and metadata finds the 60-byte file over its
        // limit and evicts it at construction; the new max is persisted.
        val smaller = cache(50)

        assertFalse(smaller.hasFile("a"))
        assertEquals(50L, SharedPreferencesMetadataPersister(context, "images").getMaxSize())
    }

    @Test
    fun maxSizeUnderHalfThePersistedOneStillConstructsAndEvicts() {
        // Three 100-byte files fill 300. The new limit of 100 is under half of that, yet
        // construction must succeed and drop a and b, the two oldest.
        val big = cache(300)
        for (name in listOf("a", "b", "c")) { big.putFile(name, source(name, 100)); now++ }
        val smaller = cache(100)

        assertFalse(smaller.hasFile("a") || smaller.hasFile("b"))
        assertEquals(100L, SharedPreferencesMetadataPersister(context, "images").getMaxSize())
    }
}
