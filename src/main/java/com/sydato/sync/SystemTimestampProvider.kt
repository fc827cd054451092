/*
 * Supplies the device's wall-clock time in milliseconds to TimestampProvider readers.
 */
package com.sydato.sync

import com.sydato.sync.syncables.TimestampProvider

class SystemTimestampProvider : TimestampProvider {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
