package com.sydato.android.auth.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

/**
 * The message shown when a sign-up request fails: no connection, or the server refused it.
 */
internal val ApiRequestError.errorMessageResId: Int
    get() = when (this) {
        is ApiRequestError.ConnectionError -> R.string.auth_error_no_connection
        is ApiRequestError.NetworkError -> R.string.auth_error_sign_up_refused
        is ApiRequestError.UnknownError -> R.string.auth_error_sign_up_failed
    }
