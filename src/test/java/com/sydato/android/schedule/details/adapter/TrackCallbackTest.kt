/*
 * Checks the track diff callback: two states with equal name, colour and id count as the same item
 * with the same contents even though their click lambdas differ, while a different hexValue makes
 * the contents differ.
 */
package com.sydato.android.schedule.details.adapter

import com.sydato.android.schedule.details.model.SessionTrackUIState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackCallbackTest {

    @Test
    fun contentsCompareNameAndColourButNotTheClickAction() {
        val old = SessionTrackUIState("Keynotes", "#FF0000", 4L) { }
        val rebuilt = SessionTrackUIState("Keynotes", "#FF0000", 4L) { println() }

        assertTrue(TrackCallback.areItemsTheSame(old, rebuilt))
        assertTrue(TrackCallback.areContentsTheSame(old, rebuilt))
        assertFalse(TrackCallback.areContentsTheSame(old, rebuilt.copy(hexValue = "#00FF00")))
    }
}
