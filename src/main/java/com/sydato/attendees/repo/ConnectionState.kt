package com.sydato.attendees.repo

/**
 * The change a server answer makes to the signed-in user's standing with an attendee, as the repo
 * writes it to the local cache.
 */
enum class ConnectionState {
    /** No connection and no request (a request cancelled or declined, a connection removed, a user unblocked). */
    NONE,

    /** The user sent a connect request. */
    REQUESTED,

    /** The two are connected. */
    ACCEPTED,

    /** The user blocked the attendee. */
    BLOCKED,
}
