/*
 * Checks GuideParams both ways: through a Bundle round trip and when read from a SavedStateHandle
 * whose values have the wrong types.
 */
package com.sydato.module_common

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideParamsTest {

    @Test
    fun bundleRoundTripKeepsIdsAndOnlyTheGuideKeyMarksAGuide() {
        // 4294967301 is 2^32 + 5, so reading back a guideId of 5 shows that only the low 32 bits
        // of the id survive the round trip.
        val params = GuideParams(GuideParams("space-1", 4294967301L).toBundle())
        assertEquals(5, params.guideId)
        assertEquals("space-1", params.spaceUid)

        // A bundle holding just the space uid does not count as a guide. A bundle made from a
        // guide id does.
        assertFalse(GuideParams.containsGuide(Bundle().apply { putString(GuideParams.PARAM_SPACE_UID, "space-1") }))
        assertTrue(GuideParams.containsGuide(GuideParams(9L).toBundle()))
    }

    @Test
    fun savedStateValuesOfTheWrongTypeCountAsAbsent() {
        // An Int under the space uid key and a Long under the guide id key are both treated as
        // absent, which gives a null uid and a guide id of 0.
        val params = GuideParams(SavedStateHandle(mapOf(GuideParams.PARAM_SPACE_UID to 3, GuideParams.PARAM_GUIDE_ID to 12L)))
        assertNull(params.spaceUid)
        assertEquals(0, params.guideId)
    }
}
