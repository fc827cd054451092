/*
 * Three failure kinds for an API call: connection problems, other exceptions, and non-success HTTP
 * responses with status code.
 */
package com.sydato.rest.rest

import okhttp3.ResponseBody

sealed class ApiRequestError {
    class ConnectionError(val e: Exception) : ApiRequestError()
    class UnknownError(val e: Exception) : ApiRequestError()
    class NetworkError(val code: Int, val message: String? = null, val errorBody: ResponseBody?) : ApiRequestError()
}
