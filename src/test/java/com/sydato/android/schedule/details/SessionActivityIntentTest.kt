package com.sydato.android.schedule.details

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.module_common.GuideParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionActivityIntentTest {

    @Test
    fun intentCarriesEventIdAsStringWithGuideAndFlags() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = SessionActivity.getIntent(context, 7, 9_000_000_000L, isCheckIn = true)

        assertEquals(SessionActivity::class.java.name, intent.component!!.className)
        assertEquals("9000000000", intent.getStringExtra("id"))
        assertEquals(7, GuideParams(intent.extras).guideId)
        assertTrue(intent.getBooleanExtra("isCheckIn", false))
        assertEquals(false, intent.getBooleanExtra("adHoc", true))
    }
}
