/*
 * Initializes SpacesManager with file, database and shared-preference persisters, adds a space and
 * sets it as current twice. Meanwhile it counts the SpaceChangedEvent posts on the default
 * EventBus. A second init over the same storage then checks that the current space is restored.
 */
package com.sydato.persistence.spaces

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.events.SpaceChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacesManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var events = 0

    /**
     * EventBus calls this only while the test instance is registered, and the counter is the
     * test's only view of the posts.
     */
    @Subscribe
    fun onEvent(event: SpaceChangedEvent) {
        events++
    }

    private fun initManager() = SpacesManager.init(
        AndroidSpaceFilePersister(context), DaoSpaceDbPersister(context), SharedPrefsCurrentSpacePersister(context))

    @Test
    fun currentSpaceSurvivesRestartAndOnlyAChangePostsEvent() {
        initManager()
        SpacesManager.get().add(Space().apply { id = 7L; uid = "space-a"; name = "A" })
        // Registering after add means any event posted by add itself is not counted.
        EventBus.getDefault().register(this)
        try {
            SpacesManager.get().setCurrentSpace("space-a")
            // Setting the same space again is not a change and posts nothing, which leaves the
            // count at 1.
            SpacesManager.get().setCurrentSpace("space-a")
            assertEquals(1, events)
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the test subscribed
            // to the shared default bus.
            EventBus.getDefault().unregister(this)
        }

        // A second init rebuilds the manager from what the persisters stored, so the name comes
        // from storage rather than from memory.
        initManager()
        assertEquals("A", SpacesManager.get().currentSpace.name)
    }
}
