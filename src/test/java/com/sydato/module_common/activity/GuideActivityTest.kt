/*
 * Launches GuideActivity with extras for guide id 99 after GuideSet has been initialized with only
 * a context. It checks that the activity is already finishing after create() and that the latest
 * toast is the guide launch failure text.
 */
package com.sydato.module_common.activity

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.GuideSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun unknownGuideFinishesWithToast() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        GuideSet.initialize(context, null, null)
        val intent = Intent(context, GuideActivity::class.java)
        GuideParams(99L).setAsExtras(intent)

        // Only create() runs, so the activity gives up during creation, before it would be
        // started.
        val activity = Robolectric.buildActivity(GuideActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
        assertEquals(context.getString(com.sydato.module_common.R.string.GUIDE_LAUNCH_FAIL), ShadowToast.getTextOfLatestToast())
    }
}
