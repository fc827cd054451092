/*
 * Shows a session's verified count as one padded text row, adding its capacity when it has one.
 * bindObject chooses between two format strings.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.bindableadapter.Bindable
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.util.DimensionUtil

/**
 * A session's check-in count against its capacity ("12 of 40 checked in"; just the count for a
 * session without a limit).
 */
class AttendanceRecordScanCapacityView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs),
    Bindable<SessionCapacityUpdate> {

    init {
        val padding = DimensionUtil.dpToPx(context, 16f)
        setPadding(padding, padding, padding, padding)
    }

    override fun bindObject(capacity: SessionCapacityUpdate) {
        // A null capacity means there is no limit. For example, verifiedCount 12 gives
        // VERIFIED_COUNT with 12, while capacity 40 gives VERIFIED_COUNT_OF_CAPACITY with 12 and
        // 40.
        text = if (capacity.capacity == null) {
            context.getString(R.string.VERIFIED_COUNT, capacity.verifiedCount)
        } else {
            context.getString(R.string.VERIFIED_COUNT_OF_CAPACITY, capacity.verifiedCount, capacity.capacity)
        }
    }
}
