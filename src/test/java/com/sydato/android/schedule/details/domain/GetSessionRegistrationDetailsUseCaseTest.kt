/*
 * Builds guide 4242 on disk with three registration-required sessions of capacity 10, registers it
 * with the guide set and signs in user 77. The use case is then asked for each session's
 * registration details. Session 1 has 3 of 10 places taken and a registered My Schedule row, so it
 * maps to LimitedRegistered and is not full; sessions 2 and 3 both have 10 of 10 taken and differ
 * only in whether a waitlist exists. The signed-in user is cleared after each test.
 */
package com.sydato.android.schedule.details.domain

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.Guide
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The register button's state for limited sessions (registered, full with or without waitlist). */
@RunWith(RobolectricTestRunner::class)
class GetSessionRegistrationDetailsUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The positional arguments fix guide 4242, the name "S" followed by the id and a one-hour
     * slot; the apply block then sets the capacity, the number registered and the waitlist, and
     * requires registration.
     */
    private fun limited(id: Long, capacity: Int, registered: Int, waitlist: Boolean) =
        GuideEvent(id, 4242, null, "S$id", null, null, true, true, false, null, null, null,
            false, "2030-05-01 10:00:00", "2030-05-01 11:00:00", null, 0, false, 0, 0, false, false, null, null, null)
            .apply {
                maxCapacity = capacity; registeredAttendees = registered
                // this. is needed because the parameter waitlist shadows the property, and a
                // Kotlin parameter cannot be assigned.
                this.waitlist = waitlist; registrationRequired = true
            }

    @Before
    fun downloadGuide() {
        val db = File(GuideBundle("prod-4242", app).databasePath)
        db.parentFile!!.mkdirs()
        val sqlite = SQLiteDatabase.openOrCreateDatabase(db, null)
        val session = DaoMaster(sqlite).newSession()
        DaoMaster.createAllTables(session.database, false)
        session.guideDao.insert(Guide(4242L).apply { productIdentifier = "prod-4242"; timezone = "America/Chicago" })
        session.guideEventDao.insert(limited(1, 10, 3, false))
        session.guideEventDao.insert(limited(2, 10, 10, true))
        session.guideEventDao.insert(limited(3, 10, 10, false))
        sqlite.close()
        Persistence.setApplication(app)
        GuideSet::class.java.getDeclaredField("APPLICATION").apply { isAccessible = true }.set(null, app)
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), null)
        // Clears what GUIDE_SESSION holds for this product identifier, so the test reads from the
        // file just written.
        Persistence.GUIDE_SESSION.clear("prod-4242")
        // User 77 becomes the global current user; signOut sets it back to null after the test.
        GlobalsUtil.CURRENT_USER = User().apply { id = 77 }
    }

    @After
    fun signOut() {
        GlobalsUtil.CURRENT_USER = null
    }

    @Test
    fun limitedSessionsMapToRegisteredOrTheWaitlistOffer() = runBlocking {
        // Session 1 is held with STATUS_REGISTERED for guide 4242, using id 1 for both the row and
        // the schedule id.
        GuidebookDatabase(app).newAppSession().myScheduleItemDao
            .insert(MyScheduleItem(1L, 4242, 1L, 0, ScheduleUtil.STATUS_REGISTERED, false, null, null))
        val useCase = GetSessionRegistrationDetailsUseCase(app, Dispatchers.IO, CurrentUserManager())

        val registered = useCase(1, 4242, false)
        assertTrue(registered is RegistrationDetails.LimitedRegistered)
        // 3 registered of a capacity of 10 leaves places, so isFull is false.
        assertEquals(false, (registered as RegistrationDetails.LimitedRegistered).isFull)
        // 10 of 10 with a waitlist offers the waitlist, while session 3, also 10 of 10 but without
        // one, offers nothing.
        assertEquals(RegistrationDetails.LimitedSessionFullWithWaitlistAvailable, useCase(2, 4242, false))
        assertEquals(RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable, useCase(3, 4242, false))
    }
}
