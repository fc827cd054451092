package com.sydato.android.identity.viewmodel

import android.app.Activity
import com.google.android.gms.tasks.Task

/**
 * Saving passes to a wallet app. payApiAvailabilityStatus completes with 0 when passes can be
 * saved.
 */
interface WalletClient {
    val payApiAvailabilityStatus: Task<Int>

    fun savePasses(json: String, activity: Activity, requestCode: Int)
}
