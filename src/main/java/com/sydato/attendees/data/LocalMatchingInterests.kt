package com.sydato.attendees.data

import com.sydato.models.Interest

/** The interests a suggested connection shares with the signed-in user. */
data class LocalMatchingInterests(val interests: List<Interest>?)
