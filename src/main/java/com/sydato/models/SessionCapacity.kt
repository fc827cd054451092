package com.sydato.models

/**
 * A session's capacity as the verification screens show it; answers of the attendance endpoints
 * carry one after each change.
 */
interface SessionCapacity {
    val capacity: Int?
    val verifiedCount: Int
}
