package com.sydato.android.auth.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

/**
 * The message shown when a login (or its two-factor step) fails: no connection, credentials the
 * server refused, or another failure.
 */
internal val ApiRequestError.loginErrorMessageResId: Int
    get() = when (this) {
        is ApiRequestError.ConnectionError -> R.string.auth_error_no_connection
        is ApiRequestError.NetworkError -> if (code in 400..499) R.string.auth_error_login_refused else R.string.auth_error_login_failed
        is ApiRequestError.UnknownError -> R.string.auth_error_login_failed
    }
