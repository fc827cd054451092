package com.sydato.android.auth.data

import com.sydato.rest.rest.ApiRequestError

/**
 * What a refused or failed login answers with: the request's error (the status code and the
 * unread error body for a refusal, the exception for a failed connection).
 */
typealias LoginErrorResponse = ApiRequestError
