package com.sydato.android.offboarding

import org.greenrobot.eventbus.EventBus

/**
 * Tells an open offboarding screen that the server no longer retires the app.
 */
class DismissOffboardingEvent {
    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }
}
