package com.sydato.util

/**
 * One field of a time span: its unit and the signed amount of it.
 */
class TimeUnit(val type: TimeUnitEnum, val value: Int)
