/*
 * Checks that GuideDoOnceCache keeps its done flags per guide id and stores them beyond one
 * instance. A new cache for guide-a sees a flag set through an earlier instance, while a cache for
 * guide-b does not.
 */
package com.sydato.persistence.cache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideDoOnceCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun doneFlagsAreKeptPerGuide() {
        val cache = GuideDoOnceCache(context, "guide-a")
        assertFalse(cache.hasDone(GuideDoOnceCache.MENU_TIP_KEY))
        cache.setHasDoneOnce(GuideDoOnceCache.MENU_TIP_KEY)
        assertTrue(GuideDoOnceCache(context, "guide-a").hasDone(GuideDoOnceCache.MENU_TIP_KEY))
        assertFalse(GuideDoOnceCache(context, "guide-b").hasDone(GuideDoOnceCache.MENU_TIP_KEY))
    }
}
