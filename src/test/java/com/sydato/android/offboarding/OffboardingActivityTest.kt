package com.sydato.android.offboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Persistence
import com.sydato.persistence.Space
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J3: the offboarding screen stays until the server stops retiring the app. */
@RunWith(RobolectricTestRunner::class)
class OffboardingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        Persistence.setApplication(app)
        GuideSet.initialize(app, BaseSessionState.getInstance(), null)
        SpacesManager.init(AndroidSpaceFilePersister(app), DaoSpaceDbPersister(app), SharedPrefsCurrentSpacePersister(app))
        SpacesManager.get().add(Space().apply { id = 72L; uid = "space-8"; name = "Space" })
        SpacesManager.get().setCurrentSpace("space-8")
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun aDismissalPostedBeforeTheScreenOpensClosesItAtOnce() {
        val open = Robolectric.buildActivity(OffboardingActivity::class.java).setup().get()
        assertFalse(open.isFinishing)

        DismissOffboardingEvent().postSticky()
        assertTrue(open.isFinishing)
        val late = Robolectric.buildActivity(OffboardingActivity::class.java).setup().get()
        assertTrue(late.isFinishing)
    }
}
