package com.sydato.android.auth.view

import android.annotation.SuppressLint
import android.content.Context
import com.sydato.android.R
import com.sydato.android.view.AuthenticationWebView
import java.util.UUID

/**
 * The web view of a single sign-on page. The page ends on the app's redirect address, passing the
 * JWT it issued as "code" with the state this view sent.
 */
@SuppressLint("ViewConstructor")
class SSOLoginWebView(context: Context) : AuthenticationWebView(context) {

    private var state: String = UUID.randomUUID().toString()

    public override fun getState(): String = state

    override fun setState(state: String) {
        this.state = state
    }

    override fun getRedirectUrl(): String = "https://" + context.getString(R.string.applink_host) + "/sso/complete/"
}
