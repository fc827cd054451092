/*
 * Keeps the fetched attendance records in memory and pushes them into one of two adapter types.
 * refresh starts over with the first page. Scrolling loads the page named by next. refreshCapacity
 * fetches a session's capacity, which is shown above the records. A generation counter drops
 * responses from before the latest refresh. Listener calls report redraws, failures and capacity.
 */
package com.sydato.android.admin.attendance_verification.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.AttendanceRecordAdapter
import com.sydato.android.session_verification.view.AttendanceRecordDelegateAdapter
import com.sydato.android.session_verification.view.recyclerview.AttendanceRecordListAdapter
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem
import com.sydato.models.PaginatedResponse
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.ui.component.PaginationScrollListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the attendance records, a page at a time as the list scrolls, into the adapter: a guide's
 * records, or a session's (sessionId) with its capacity on top.
 */
class AttendanceRecordPaginatorAdapter(
    val adapter: AttendanceRecordAdapter,
    private val api: SessionAttendanceApi,
    private val productIdentifier: String,
    private val spaceUid: String?,
    private val guideId: Long,
    private val sessionId: Long?,
) {
    private var listener: OnItemsUpdatedListener? = null
    private val records = mutableListOf<AttendanceRecordItem>()
    /**
     * Link to the next page from the last response; null before the first load and after the last
     * page, so scrolling loads nothing more.
     */
    private var next: String? = null
    /**
     * Set while a page request is pending; the scroll listener does not start another until it
     * clears.
     */
    private var loading = false
    /**
     * Bumped by each refresh. A response whose captured value differs is stale and is dropped.
     * Example: a page load starts at 1, refresh makes it 2, and the old reply is ignored.
     */
    private var generation = 0
    private var capacity: SessionCapacityUpdate? = null

    /** The rows shown, the capacity row included. */
    val count: Int
        get() = (adapter as RecyclerView.Adapter<*>).itemCount

    fun setOnItemsUpdatedListener(listener: OnItemsUpdatedListener) {
        this.listener = listener
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // Paging needs a LinearLayoutManager; with any other layout manager, no scroll listener is
        // added and only the first page shows.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                // Loads the page named by next, unless a load is already pending.
                next?.let { if (!loading) load(api.getAttendanceRecordForSession(it, spaceUid)) }
            }
        })
    }

    fun refresh() {
        records.clear()
        next = null
        // Records and next are cleared first, and the bump makes any pending page response stale.
        generation++
        load(if (sessionId != null) api.getAttendanceRecordForSession(productIdentifier, sessionId, spaceUid)
        else api.searchAttendanceRecordForGuide(productIdentifier, guideId, "", spaceUid))
    }

    fun refreshCapacity() {
        val session = sessionId ?: return
        api.getCapacityForSession(productIdentifier, session, spaceUid).enqueue(object : Callback<SessionCapacityUpdate> {
            override fun onResponse(call: Call<SessionCapacityUpdate>, response: Response<SessionCapacityUpdate>) {
                // A response with no body, such as an error status, leaves the capacity unchanged.
                val update = response.body() ?: return
                // The list is redrawn only when the capacity changed, but the listener hears about
                // every capacity received.
                if (update != capacity) {
                    capacity = update
                    show()
                }
                listener?.onCapacityUpdated(update)
            }

            // Failures are ignored; the last known capacity stays on screen.
            override fun onFailure(call: Call<SessionCapacityUpdate>, t: Throwable) {}
        })
    }

    fun removeRecord(record: AttendanceRecordItem) {
        // Removal matches by id and happens only locally. Capacity is then fetched again because a
        // removed record changes it.
        records.removeAll { it.id == record.id }
        when (adapter) {
            is AttendanceRecordListAdapter -> adapter.removeRecord(record)
            is AttendanceRecordDelegateAdapter -> adapter.removeItem(record)
        }
        refreshCapacity()
    }

    private fun load(call: Call<out PaginatedResponse<AttendanceRecordItem>>) {
        loading = true
        val gen = generation
        @Suppress("UNCHECKED_CAST")
        (call as Call<PaginatedResponse<AttendanceRecordItem>>).enqueue(object : Callback<PaginatedResponse<AttendanceRecordItem>> {
            override fun onResponse(call: Call<PaginatedResponse<AttendanceRecordItem>>, response: Response<PaginatedResponse<AttendanceRecordItem>>) {
                if (gen != generation) return
                loading = false
                val page = response.body()
                // A non-success status or a missing body reports an error and keeps the records
                // already shown. Because loading was cleared, the next scroll can retry.
                if (!response.isSuccessful || page == null) {
                    listener?.onUnknownError()
                    return
                }
                // A page with null results adds nothing, but its next link is still stored.
                records.addAll(page.results.orEmpty())
                next = page.next
                show()
            }

            override fun onFailure(call: Call<PaginatedResponse<AttendanceRecordItem>>, t: Throwable) {
                if (gen != generation) return
                loading = false
                listener?.onUnknownError()
            }
        })
    }

    private fun show() {
        when (adapter) {
            is AttendanceRecordListAdapter -> {
                val items = records.map<AttendanceRecordItem, AttendanceRecordListItem> { AttendanceRecordListItem.RecordItem(it) }
                // The capacity row, when known, goes before the records. The listener runs once
                // the list adapter has applied the new list.
                adapter.submitList(capacity?.let { listOf(AttendanceRecordListItem.CapacityItem(it)) + items } ?: items) {
                    listener?.onItemsUpdated()
                }
            }
            is AttendanceRecordDelegateAdapter -> {
                capacity?.let { adapter.setSessionCapacityInfo(it) }
                // The delegate adapter gets its own copy, so later changes to records do not reach
                // it until show runs again.
                adapter.setItems(records.toMutableList<Any>())
                listener?.onItemsUpdated()
            }
        }
    }
}
