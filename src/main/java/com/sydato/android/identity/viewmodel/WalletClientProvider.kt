package com.sydato.android.identity.viewmodel

import android.content.Context
import com.google.android.gms.pay.Pay
import javax.inject.Inject

/**
 * Gives the view model a wallet client bound to the Google Pay API.
 */
class WalletClientProvider @Inject constructor() {
    fun getWalletClient(context: Context): WalletClient = WalletClientImpl(Pay.getClient(context))
}
