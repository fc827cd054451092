package com.sydato.util

import org.joda.time.DateTime

/**
 * The current time, as a seam for code that records dates.
 */
open class DateProvider {
    open fun now(): DateTime = DateTime.now()
}
