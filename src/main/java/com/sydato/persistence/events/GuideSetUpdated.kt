package com.sydato.persistence.events

import org.greenrobot.eventbus.EventBus

/**
 * Posted on the default EventBus when the set of guides on the device changes.
 */
sealed class GuideSetUpdated {
    class Added(val productIdentifier: String) : GuideSetUpdated()
    class Removed(val productIdentifier: String) : GuideSetUpdated()

    fun post() {
        EventBus.getDefault().post(this)
    }
}
