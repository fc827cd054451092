/*
 * Writes a fully populated Sponsor to a Parcel, rewinds it and reads it back through CREATOR. An
 * equal copy shows every field was read back in the order it was written, and changing likeCount
 * afterwards shows that equals compares that field too.
 */
package com.sydato.models.feed.card

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SponsorTest {

    @Test
    fun parcelKeepsPostingAndSponsorFieldsInOrder() {
        val sponsor = Sponsor().apply { title = "T"; text = "X"; imageUrl = "i"; url = "u"; logoUrl = "l"; name = "N"; likeCount = 3 }
        val parcel = Parcel.obtain()
        sponsor.writeToParcel(parcel, 0)
        // Writing left the read position at the end, so it must go back to 0 before reading.
        parcel.setDataPosition(0)
        val copy = Sponsor.CREATOR.createFromParcel(parcel)

        assertEquals(sponsor, copy)
        copy.likeCount = 4
        assertNotEquals(sponsor, copy)
    }
}
