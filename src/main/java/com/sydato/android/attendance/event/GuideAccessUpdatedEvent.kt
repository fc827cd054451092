package com.sydato.android.attendance.event

import org.greenrobot.eventbus.EventBus

/**
 * The stored guide access of the signed-in user was checked or changed.
 */
class GuideAccessUpdatedEvent {
    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }
}
