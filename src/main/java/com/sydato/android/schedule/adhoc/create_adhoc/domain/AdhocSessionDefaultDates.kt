/*
 * Pairs the default start and end local date-times for a new session.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import org.joda.time.LocalDateTime

data class AdhocSessionDefaultDates(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime
)
