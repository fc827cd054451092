package com.sydato.sync.syncables

/** The clock that sync bookkeeping and cache metadata read. */
interface TimestampProvider {
    fun getCurrentTimeMillis(): Long
}
