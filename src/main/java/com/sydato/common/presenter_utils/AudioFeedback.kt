package com.sydato.common.presenter_utils

/**
 * A short sound a presenter plays to confirm an outcome to the user (e.g. a scan that succeeded
 * or failed).
 */
interface AudioFeedback {
    fun play()
}
