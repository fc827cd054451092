/*
 * Unit tests of the group picker's presenter, run against a view that records what it is given and
 * an API whose calls all throw. They set the presenter's lists and flags directly. They then check
 * three things: the filtered list a query produces, when the empty state appears, and when a
 * selection counts as unsaved.
 */
package com.sydato.android.admin.guideinvite.presenter

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call

class AdminGroupSelectPresenterTest {
    /**
     * Any API call fails the test, so these paths must work without fetching or sending.
     */
    private val api = object : GuideInviteApi {
        override fun getGroups(guideId: Int): Call<List<AdminInviteGroup>> = throw UnsupportedOperationException()
        override fun sendEmail(body: GuideInviteEmailBody): Call<ResponseBody> = throw UnsupportedOperationException()
    }

    private var shown: List<AdminInviteGroup> = emptyList()
    private var emptyStateVisible = false

    /**
     * Only the adapter items and the empty-state flag are recorded; the other view calls are
     * ignored.
     */
    private val presenter = AdminGroupSelectPresenter(api).also {
        it.view = object : AdminGroupSelectPresenter.View {
            override fun setAdapterItems(items: List<AdminInviteGroup>) { shown = items }
            override fun setSearchEmptyStateVisibility(isVisible: Boolean) { emptyStateVisible = isVisible }
            override fun setNoAvailableGroupsState() {}
            override fun setChipGroupVisibility(isVisible: Boolean) {}
            override fun addItemToChipGroup(item: AdminInviteGroup) {}
            override fun showProgressOverlay() {}
            override fun hideProgressOverlay() {}
            override fun setSaveChangesButton(isEnabled: Boolean) {}
            override fun showUnknownError() {}
        }
    }

    private val crab = AdminInviteGroup(1, "Crab")
    private val abby = AdminInviteGroup(2, "Abby")
    private val staff = AdminInviteGroup(3, "Staff")

    @Test
    fun queryKeepsUnselectedMatchesEarliestMatchFirst() {
        presenter.masterList = mutableListOf(crab, abby, staff)
        presenter.selectedGroups.add(staff)
        presenter.applyQuery("ab")
        // "ab" matches Abby at index 0 and Crab at index 2, so Abby comes first. Staff matches
        // nothing, and it is also selected.
        assertEquals(listOf(abby, crab), shown)
    }

    @Test
    fun noMatchShowsEmptyStateOnlyAfterTheFirstFetch() {
        // Before the first fetch completes, a query with no match keeps the empty state hidden.
        presenter.applyQuery("zzz")
        assertFalse(emptyStateVisible)
        presenter.initialRequestIsComplete = true
        presenter.applyQuery("zzz")
        assertTrue(emptyStateVisible)
    }

    @Test
    fun sameGroupsInAnotherOrderAreNoChange() {
        // The loaded groups serve as the saved selection. Selecting the same groups in another
        // order is no change, but swapping Crab for Staff is.
        presenter.loadInitalGroups(listOf(crab, abby))
        presenter.selectedGroups.addAll(listOf(abby, crab))
        assertFalse(presenter.hasUnsavedChanges())
        presenter.selectedGroups.remove(crab)
        presenter.selectedGroups.add(staff)
        assertTrue(presenter.hasUnsavedChanges())
    }
}
