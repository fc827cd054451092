package com.sydato.attendees.suggestedconnections

/**
 * An attendee the API recommends connecting with.
 */
class SuggestedConnection
