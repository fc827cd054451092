package com.sydato.util.filelrucache

import java.io.File
import java.io.IOException
import com.sydato.sync.syncables.TimestampProvider
import org.apache.commons.io.FileUtils

/**
 * A Least Recently Used cache for files that persists last-used timestamps as
 * metadata through a [MetadataPersister].
 *
 * To put a file in the cache, do:
 * cache.putFile("someName", File("some/path"))
 *
 * To get a file from the cache, do:
 * if (cache.hasFile("someName")) {
 *     val cachedFile = cache.getFile("someName")
 * }
 *
 * @param name The name of the cache.  The cache name is not the same as a file name.
 * @param directory The directory of the cache.
 * @param maxSizeBytes The maximum size of the cache.
 */
open class FileLRUCache(
    private val name: String,
    private val directory: File,
    val maxSizeBytes: Long,
    private val metadataPersister: MetadataPersister,
    private val timestampProvider: TimestampProvider) {

    /**
     * A stored max above the new one evicts the difference before the new max is recorded.
     */
    init {
        var excess = metadataPersister.getMaxSize() - maxSizeBytes
        while (excess > 0 && maxSizeBytes > 0) {
            val chunk = minOf(excess, maxSizeBytes)
            makeRoom(chunk)
            excess -= chunk
        }
        metadataPersister.setMaxSize(maxSizeBytes)
    }

    /**
     * Find a file in the cache by its name without extension.
     */
    private fun findFile(nameWithoutExtension: String) : File? {
        // The first match wins when two files share a base name, e.g. "a.png" and "a.jpg".
        directory.listFiles().forEach {
            if (it.nameWithoutExtension == nameWithoutExtension) {
                return it
            }
        }
        return null
    }

    private fun getDirectorySizeBytes() = FileUtils.sizeOfDirectory(directory)

    /**
     * Deletes older files by last-used timestamp to make room for the given bytes.
     */
    private fun makeRoom(bytes: Long) {
        if (bytes > maxSizeBytes) {
            throw IllegalArgumentException("makeRoom(bytes: Long) can't be called with bytes > maxSizeBytes!")
        }

        var needRoomFor = bytes
        // Example: max 100, need 30, directory 60 bytes: 70 > 60, so nothing is deleted.
        if ((maxSizeBytes - needRoomFor) > getDirectorySizeBytes()) {
            // bail, there is already enough room
            return
        }

        val files = ArrayList<File>()
        files.addAll(directory.listFiles())
        // sort the files in ascending order by last used timestamp
        if (files.size > 1) {
            // Files never recorded read as 0 from the SharedPreferences persister, so they sort
            // first and go first.
            files.sortWith(Comparator { a: File, b: File ->
                val aLastUsed = metadataPersister.getLastUsed(a.nameWithoutExtension)
                val bLastUsed = metadataPersister.getLastUsed(b.nameWithoutExtension)
                aLastUsed.compareTo(bLastUsed)
            })
        }

        val removeFiles = ArrayList<File>()
        // Oldest files are taken until their lengths cover the request, and the last one may
        // overshoot: need 30, files of 10 and 25 frees 35.
        for (file in files) {
            needRoomFor -= file.length()
            removeFiles.add(file)
            if (needRoomFor <= 0) {
                break
            }
        }

        for (file in removeFiles) {
            file.delete()
        }
    }

    private fun removeFile(nameWithoutExtension: String) {
        findFile(nameWithoutExtension)?.delete()
    }

    fun getFile(nameWithoutExtension: String) : File? {
        if (hasFile(nameWithoutExtension)) {
            // Reading counts as use, moving the file to the back of the eviction order.
            metadataPersister.setLastUsed(nameWithoutExtension, timestampProvider.getCurrentTimeMillis())
            return findFile(nameWithoutExtension)
        }
        return null
    }

    fun hasFile(nameWithoutExtension: String): Boolean {
        return findFile(nameWithoutExtension)?.exists() ?: false
    }

    @Throws(IOException::class)
    fun putFile(name: String, file: File) {

        // A file bigger than the whole cache is skipped without an error.
        if (file.length() > maxSizeBytes) {
            // bail, the file is just too big
            return
        }

        // The old copy goes first so copyTo, which refuses an existing target, succeeds and its
        // bytes aren't counted.
        if (hasFile(name)) {
            removeFile(name)
        }

        makeRoom(file.length())
        file.copyTo(File(directory, name))
        metadataPersister.setLastUsed(name, timestampProvider.getCurrentTimeMillis())
    }

}
