/*
 * Adapts the Pay client to the WalletClient interface, passing availability checks and pass saving
 * straight through.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tasks.Task

class WalletClientImpl(private val payClient: PayClient) : WalletClient {
    // request type 2: saving passes
    override val payApiAvailabilityStatus: Task<Int>
        get() = payClient.getPayApiAvailabilityStatus(2)

    override fun savePasses(json: String, activity: Activity, requestCode: Int) {
        payClient.savePasses(json, activity, requestCode)
    }
}
