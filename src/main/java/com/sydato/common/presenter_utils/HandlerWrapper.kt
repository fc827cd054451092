/*
 * Wraps a Handler, by default one on the main looper, to schedule and cancel delayed runnables;
 * both methods are open so a subclass can replace them.
 */
package com.sydato.common.presenter_utils

import android.os.Handler
import android.os.Looper

/**
 * Delayed work on the main thread for presenters.
 */
open class HandlerWrapper(private val handler: Handler = Handler(Looper.getMainLooper())) {
    open fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    open fun removeCallbacks(runnable: Runnable) {
        // Removes only pending posts of this same runnable instance.
        handler.removeCallbacks(runnable)
    }
}
