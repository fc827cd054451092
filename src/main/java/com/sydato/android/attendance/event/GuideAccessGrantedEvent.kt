package com.sydato.android.attendance.event

import org.greenrobot.eventbus.EventBus

/**
 * The signed-in user has been granted access to this guide.
 */
class GuideAccessGrantedEvent(val guideId: Int) {
    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }
}
