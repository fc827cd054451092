/*
 * Seeds three pending invitations for meeting 10 and one for meeting 11, then saves a new guest
 * list for meeting 10 only. Traced through the expected map: id 2 is kept and updated to accepted,
 * id 4 is inserted, ids 1 and 3 are deleted as missing from the list, and id 9 stays because it
 * belongs to meeting 11.
 */
package com.sydato.android.schedule.adhoc.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingInvitationUtilTest {

    /**
     * Only the id, meeting and status vary; the third argument reuses the id as an Int and the
     * fifth is "G" followed by the id.
     */
    private fun invitation(id: Long, meetingId: Int, status: String) =
        MeetingInvitation(id, meetingId, id.toInt(), null, "G$id", null, null, null, null, status)

    @Test
    fun savingAMeetingsGuestsUpdatesKeptOnesInsertsNewOnesAndDeletesTheRestOfThatMeetingOnly() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dao = GuidebookDatabase(app).newAppSession().meetingInvitationDao
        listOf(invitation(1, 10, "pending"), invitation(2, 10, "pending"), invitation(3, 10, "pending"),
            invitation(9, 11, "pending")).forEach { dao.insert(it) }

        MeetingInvitationUtil.saveMeetingInvitationsAndClear(app, listOf(invitation(2, 10, "accepted"), invitation(4, 10, "pending")))

        val stored = GuidebookDatabase(app).newAppSession().meetingInvitationDao.loadAll().associate { it.id to it.status }
        assertEquals(mapOf(2L to "accepted", 4L to "pending", 9L to "pending"), stored)
    }
}
