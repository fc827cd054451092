package com.sydato.android.admin.attendance_verification.view

import com.sydato.models.scanning.SessionCapacityUpdate

/**
 * Told when the records shown change, a request fails, or a session's capacity arrives.
 */
interface OnItemsUpdatedListener {
    fun onItemsUpdated()
    fun onUnknownError()
    fun onCapacityUpdated(sessionCapacityUpdate: SessionCapacityUpdate)
}
