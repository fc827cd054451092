/*
 * Opens a bare SingleFragmentModuleActivity for guide id 99, which the freshly initialized
 * GuideSet does not resolve. It checks that the activity finishes and that nothing was placed in
 * the single fragment container.
 */
package com.sydato.module_common.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.GuideSet
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.sydato.module_common.R

@RunWith(RobolectricTestRunner::class)
class SingleFragmentModuleActivityTest {

    /**
     * The subclass exists only to supply makeFragment. A fragment found in the container
     * afterwards would show that it had been used.
     */
    class PlainModuleActivity : SingleFragmentModuleActivity() {
        override fun makeFragment(): Fragment = Fragment()
    }

    @Test
    fun activityWithoutGuideFinishesWithoutMakingItsFragment() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        GuideSet.initialize(context, null, null)
        val intent = Intent(context, PlainModuleActivity::class.java)
        GuideParams(99L).setAsExtras(intent)

        // setup() runs the whole create, start and resume sequence, so a fragment that were going
        // to be added would be there by the time of the check.
        val activity = Robolectric.buildActivity(PlainModuleActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.single_fragment_container))
    }
}
