package com.sydato.attendees.data

/**
 * An attendee's public profile in a guide as the API returns it.
 */
class RemoteProfile
