package com.sydato.common.presenter_utils

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Audio feedback as a short system tone (e.g. ToneGenerator.TONE_PROP_ACK for success,
 * TONE_PROP_NACK for failure).
 */
class ToneFeedback(private val toneType: Int) : AudioFeedback {
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME / 2)

    override fun play() {
        toneGenerator.startTone(toneType, DURATION_MILLIS)
    }

    private companion object {
        const val DURATION_MILLIS = 150
    }
}
