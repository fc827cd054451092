/*
 * Shows a session's attendance records in a swipe-to-refresh list with sticky date headers, along
 * with a loading indicator, a footer holding a manual-verify button and an empty state with its
 * own capacity view. init must be called before refresh, removeRecord or a swipe refresh, because
 * they go through the lateinit paginator adapter. The paginator reports back through a listener.
 * An item update toggles list visibility and footer color, then asks for capacity, and a capacity
 * update refreshes the empty state and binds the capacity view.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.view.AttendanceRecordPaginatorAdapter
import com.sydato.android.admin.attendance_verification.view.OnItemsUpdatedListener
import com.sydato.android.databinding.ViewAttendanceRecordBinding
import com.sydato.android.schedule.eventlist.recycler.StickyRecyclerHeadersDecoration
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.recyclerview.AttendanceRecordListAdapter
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.lightenOrDarkenBy

class AttendanceRecordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated with this view as its root, so its child views are attached to this
     * FrameLayout during construction.
     */
    private val binding = ViewAttendanceRecordBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var paginatorAdapter: AttendanceRecordPaginatorAdapter
    val manuallyVerifyUser: ComponentButton = binding.manuallyVerifyUser
    val swipeRefreshLayout: SwipeRefreshLayout = binding.swipeRefreshLayout

    @ColorInt
    private var appBgd: Int = -1

    @ColorInt
    private var appBgdModified: Int = -1
    override fun onFinishInflate() {
        super.onFinishInflate()
        appBgd = AppThemeUtil.getColor(context, R.color.app_bgd)
        // The 3% shifted shade sets the empty state, and the footer while the list is empty, apart
        // from the normal background.
        appBgdModified = appBgd.lightenOrDarkenBy(0.03f)
        binding.emptyState.setBackgroundColor(appBgdModified)

        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    fun init(paginatorAdapter: AttendanceRecordPaginatorAdapter) {
        this.paginatorAdapter = paginatorAdapter
        val adapter = paginatorAdapter.adapter
        // Both adapter types get the same setup. Any other adapter type leaves the RecyclerView
        // without an adapter, though the paginator still attaches to it.
        if (adapter is AttendanceRecordListAdapter) {
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        } else if (adapter is AttendanceRecordDelegateAdapter) {
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        }
        paginatorAdapter.attachRecyclerView(binding.recyclerView)
        paginatorAdapter.setOnItemsUpdatedListener(object : OnItemsUpdatedListener {
            override fun onItemsUpdated() {
                binding.recyclerView.visibility =
                    if (paginatorAdapter.count == 0) GONE else VISIBLE
                // The footer matches the empty-state shade when the count is 0 and uses the normal
                // background otherwise.
                binding.footer.setBackgroundColor(if (paginatorAdapter.count == 0) appBgdModified else appBgd)
                // Each item update also requests capacity and clears both the loading indicator
                // and the swipe refresh spinner.
                refreshCapacity()
                setLoading(false)
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onUnknownError() {
                Snackbar.make(
                    this@AttendanceRecordView,
                    R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN,
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            override fun onCapacityUpdated(sessionCapacityUpdate: SessionCapacityUpdate) {
                // The empty state is refreshed here and again in removeRecord, not in
                // onItemsUpdated.
                refreshEmptyState()
                bindCapacity(sessionCapacityUpdate)
            }
        })
    }

    fun showFooter() {
        // Cancelling any running animation first stops overlapping show and hide calls from
        // conflicting. The fade-in starts after 150 ms and runs for 150 ms.
        binding.footer.animate().cancel()
        binding.footer.animate()
            .translationY(0f)
            .alpha(1f)
            .setStartDelay(150)
            .setDuration(150)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    fun hideFooter() {
        binding.footer.animate().cancel()
        // Moves the footer down by its own height without animating. Before layout the height is
        // 0, so the footer is only made transparent.
        binding.footer.translationY = binding.footer.height.toFloat()
        binding.footer.alpha = 0f
    }

    fun refresh() {
        paginatorAdapter.refresh()
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.show()
        } else {
            binding.loading.hide()
        }
    }

    private fun refreshCapacity() {
        paginatorAdapter.refreshCapacity()
    }

    private fun refreshEmptyState() {
        // The empty state stays visible while the paginator count is 0 or 1 and hides from 2
        // upward.
        binding.emptyStateContainer.visibility = if (paginatorAdapter.count > 1) GONE else VISIBLE
    }

    private fun bindCapacity(sessionCapacityUpdate: SessionCapacityUpdate) {
        binding.emptyStateCapacityView.bindObject(sessionCapacityUpdate)
    }

    fun removeRecord(record: AttendanceRecordItem) {
        paginatorAdapter.removeRecord(record)
        // The empty state is rechecked because removing a record can drop the count to 1 or below.
        refreshEmptyState()
    }
}
