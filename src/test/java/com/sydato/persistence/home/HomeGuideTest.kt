/*
 * Writes a HomeGuide with scalar fields set to a Parcel and reads it back through CREATOR. It
 * checks that those fields survive, that an icon never set comes back as an empty collection, and
 * that unset spaces come back null.
 */
package com.sydato.persistence.home

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeGuideTest {

    @Test
    fun parcelRoundTripKeepsFieldsAfterSpacesAndEmptiesNullImageSets() {
        val guide = HomeGuide().apply {
            id = 4; name = "G"; isInviteOnly = true; productIdentifier = "p4"
            timezone = "Europe/Paris"; bundleSize = 10; isTimeZoneLocked = true
        }
        val parcel = Parcel.obtain()
        guide.writeToParcel(parcel, 0)
        // Writing left the position at the end, so it must be rewound to 0 before reading.
        parcel.setDataPosition(0)
        val copy = HomeGuide.CREATOR.createFromParcel(parcel)

        assertEquals("p4", copy.productIdentifier)
        assertTrue(copy.isInviteOnly)
        assertEquals("Europe/Paris", copy.timezone)
        assertEquals(10, copy.bundleSize)
        assertTrue(copy.isTimeZoneLocked)
        assertTrue(copy.icon!!.isEmpty())
        assertNull(copy.spaces)
    }
}
