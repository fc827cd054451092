/*
 * Builds an on-disk guide database for guide 4242 and registers it with the guide set as the
 * current global guide. It then drives the ad hoc session view model through a title, a reminder
 * choice and done, and reads back the one ad hoc schedule item from the app database. Each use
 * case gets Dispatchers.Unconfined, and the main looper is idled after construction and again
 * after done, so posted work has run before the assertions. The tear-down clears the global guide
 * so later tests start without one.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.domain.CurrentUserManager
import android.database.sqlite.SQLiteDatabase
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guideset.GuideSet
import java.io.File
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new ad hoc session saved from the form lands in the user's ad hoc schedule items. */
@RunWith(RobolectricTestRunner::class)
class CreateAdHocSessionViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearGuide() {
        GlobalsUtil.GUIDE = null
    }

    @Test
    fun doneSavesTheNewSessionWithItsReminder() {
        // The file goes at the path GuideBundle derives from the product identifier, so the guide
        // set's rescan below can find it. mkdirs creates the parent folder, which SQLite will not
        // create when opening the file.
        val db = File(GuideBundle("prod-4242", app).databasePath)
        db.parentFile!!.mkdirs()
        val sqlite = SQLiteDatabase.openOrCreateDatabase(db, null)
        val session = DaoMaster(sqlite).newSession()
        DaoMaster.createAllTables(session.database, false)
        session.guideDao.insert(com.sydato.persistence.guide.Guide(4242L).apply {
            productIdentifier = "prod-4242"; timezone = "America/Chicago"
            startDate = "2030-05-01"; endDate = "2030-05-03"
        })
        // The raw handle is closed once the guide row is written; from here on the guide is
        // reached only through the guide set.
        sqlite.close()
        Persistence.setApplication(app)
        // The guide set's static APPLICATION field is pointed at this test's Application by
        // reflection before reInitialize rescans the guides.
        GuideSet::class.java.getDeclaredField("APPLICATION").apply { isAccessible = true }.set(null, app)
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), null)
        // Id 4242 matches the inserted Guide, and the view model reads its guide from this global,
        // which is why the saved item's guideId is 4242.
        GlobalsUtil.GUIDE = GuideSet.get().getDownloadedWithId(4242)
        // Unconfined runs each coroutine on the calling thread until it first suspends, so the use
        // cases' work happens inside the calls below.
        val io = Dispatchers.Unconfined
        val users = CurrentUserManager()
        val vm = CreateAdHocSessionViewModel(
            GetCreateAdhocDefaultDatesUseCase(io, app), GetAdhocSessionDetailsUseCase(io, app, users),
            GetSessionRegistrationDetailsUseCase(app, io, users), GetConferenceLinkTypeUseCase(),
            CreateOrUpdateAdhocSessionUseCase(io, app, users), users, GetIsAddGuestsEnabledUseCase(),
            SavedStateHandle(), app, CurrentGuideManager()
        )
        // Runs whatever the view model posted to the main looper during construction before the
        // form is edited.
        shadowOf(Looper.getMainLooper()).idle()

        vm.onTitleChanged("Coffee with Ana")
        vm.onReminderTimeSelected(30)
        vm.onDoneClicked()
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws unless exactly one ad hoc item exists, so a missing save or a second
        // copy both fail the test.
        val saved = GuidebookDatabase(app).newAppSession().adHocScheduleItemDao.loadAll().single()
        assertEquals("Coffee with Ana", saved.title)
        assertEquals(4242, saved.guideId)
        // The 30 chosen above comes back as the stored reminderMinutesBefore.
        assertEquals(30, saved.reminderMinutesBefore)
    }
}
