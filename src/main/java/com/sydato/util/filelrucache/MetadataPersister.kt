/*
 * Storage contract for a cache's per-file last-used timestamps and its recorded maximum size.
 */
package com.sydato.util.filelrucache

abstract class MetadataPersister(protected val cacheName: String) {
    abstract fun getLastUsed(fileName: String): Long
    abstract fun setLastUsed(fileName: String, timestampMillis: Long)
    abstract fun getMaxSize() : Long
    abstract fun setMaxSize(sizeBytes: Long)
}
