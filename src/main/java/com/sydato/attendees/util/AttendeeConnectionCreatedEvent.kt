package com.sydato.attendees.util

import org.greenrobot.eventbus.EventBus

/**
 * Posted on the default EventBus when the user and another attendee become connected.
 */
class AttendeeConnectionCreatedEvent {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
