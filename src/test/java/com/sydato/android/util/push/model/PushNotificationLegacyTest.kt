package com.sydato.android.util.push.model

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushNotificationLegacyTest {

    private fun parcelled(push: PushNotificationLegacy): PushNotificationLegacy {
        val parcel = Parcel.obtain()
        push.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return PushNotificationLegacy.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun payloadParsesFromShortKeysAndSurvivesAParcel() {
        val push = Gson().fromJson(
            """{"u":"gb://guide/7","m":"Doors open","g_id":7,"t":3,"disp":1,"r":42,"meta":{"internal_notification_id":"n1"}}""",
            PushNotificationLegacy::class.java,
        )
        assertEquals("gb://guide/7", push.gbUrl)
        assertEquals(42, push.targetUserId)
        assertTrue(push.shouldDisplay())
        assertEquals("n1", push.metadata.get("internal_notification_id").asString)
        assertEquals(push, parcelled(push))
    }

    @Test
    fun onlyDisplayOneShowsAndMissingMetadataStaysNull() {
        val push = Gson().fromJson("""{"m":"Quiet","disp":2}""", PushNotificationLegacy::class.java)
        assertFalse(push.shouldDisplay())
        assertNull(parcelled(push).metadata)
        assertEquals("Quiet", parcelled(push).message)
    }
}
