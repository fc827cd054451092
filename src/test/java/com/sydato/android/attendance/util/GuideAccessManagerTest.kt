package com.sydato.android.attendance.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.attendance.event.GuideAccessRevokedEvent
import com.sydato.models.User
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J33: access to a login-required guide is stored per user; losing it posts a revoke once. */
@RunWith(RobolectricTestRunner::class)
class GuideAccessManagerTest {

    private fun manager(): GuideAccessManager {
        val constructor = GuideAccessManager::class.java.getDeclaredConstructor(Context::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(ApplicationProvider.getApplicationContext<Context>())
    }

    private fun user(id: Int) = User().apply { setId(id) }

    @Test
    fun accessIsPerUserAndRevokedOnlyWhenItWasHeld() {
        val manager = manager()
        val ada = user(1)
        val bob = user(2)
        EventBus.getDefault().removeAllStickyEvents()

        manager.setAccess(5, bob, false)
        assertNull(EventBus.getDefault().getStickyEvent(GuideAccessRevokedEvent::class.java))

        manager.setAccess(5, ada, true)
        assertTrue(manager.hasAccess(5, ada))
        assertFalse(manager.hasAccess(5, bob))

        manager.setAccess(5, ada, false)
        assertFalse(manager.hasAccess(5, ada))
        assertEquals(5, EventBus.getDefault().getStickyEvent(GuideAccessRevokedEvent::class.java).guideId)
    }
}
