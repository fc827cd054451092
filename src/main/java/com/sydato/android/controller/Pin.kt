package com.sydato.android.controller

/**
 * One place of a session or list item to mark on a map. The coordinates are null when the place
 * has none (a room on the guide's own map, for example).
 */
class Pin(
    val latitude: Double?,
    val longitude: Double?,
)
