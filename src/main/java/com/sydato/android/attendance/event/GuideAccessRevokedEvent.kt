package com.sydato.android.attendance.event

import org.greenrobot.eventbus.EventBus

/**
 * The signed-in user no longer has access to this guide.
 */
class GuideAccessRevokedEvent(val guideId: Int) {
    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }
}
