/*
 * Lists eight time units from milliseconds up to years, in increasing size.
 */
package com.sydato.util

enum class TimeUnitEnum {
    MS,
    SEC,
    MIN,
    HOUR,
    DAY,
    WEEK,
    MONTH,
    YEAR;
}
