/*
 * Wraps a Retrofit call's outcome as either Success carrying the body or Error carrying an
 * ApiRequestError. handleApi runs the request and turns non-2xx responses into NetworkError and
 * thrown exceptions into ConnectionError or UnknownError, logging both. The extensions return the
 * same result, so callers can chain onSuccess, onError and onComplete.
 */
package com.sydato.rest.rest

import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import com.sydato.crashlogger.Logger

sealed class NetworkResult<T> {
    class Success<T>(val data: T) : NetworkResult<T>()
    class Error<T>(val error: ApiRequestError) : NetworkResult<T>()

    /**
     * Only a Success is transformed; an Error is rebuilt with the same error under the new type
     * parameter, so transform never runs on failure.
     */
    fun <R> map(transform: (T) -> R): NetworkResult<R> {
        return when (this) {
            is Success -> Success(transform(data))
            is Error -> Error(error)
        }
    }
}

suspend fun <T : Any> handleApi(
    execute: suspend () -> Response<T>
): NetworkResult<T> {
    return try {
        val response = execute()
        val body = response.body()

        // isSuccessful covers codes 200 through 299; a 404, for example, goes to the else branch
        // as NetworkError(404, message, errorBody).
        if (response.isSuccessful) {
            return NetworkResult.Success<T>(body as T)
        } else {
            Logger.log("Error: ${response.message()}")
            return NetworkResult.Error(
                ApiRequestError.NetworkError(
                    response.code(),
                    response.message(),
                    response.errorBody()
                )
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation keeps propagating instead of becoming
        // an Error result.
        if (e is CancellationException) throw e
        Logger.logError(e)

        // Unresolved host, refused connection and socket timeout become ConnectionError; every
        // other exception becomes UnknownError.
        val errorType = when (e) {
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException -> {
                ApiRequestError.ConnectionError(e)
            }
            else -> {
                ApiRequestError.UnknownError(e)
            }
        }
        return NetworkResult.Error(errorType)
    }
}

// Extension functions
suspend fun <T> NetworkResult<T>.isSuccess(): Boolean {
    return this is NetworkResult.Success
}

suspend fun <T> NetworkResult<T>.resultOrNull(): T? {
    return if (this is NetworkResult.Success) data else null
}

suspend fun <T> NetworkResult<T>.onSuccess(
    execute: suspend (T) -> Unit
): NetworkResult<T> {
    if (this is NetworkResult.Success) {
        execute(data)
    }

    // Returns the same object
    return this
}

suspend fun <T> NetworkResult<T>.onError(
    execute: suspend (ApiRequestError) -> Unit
): NetworkResult<T> {
    if (this is NetworkResult.Error) {
        execute(error)
    }

    // Returns the same object
    return this
}

suspend fun <T> NetworkResult<T>.onComplete(
    execute: suspend () -> Unit
): NetworkResult<T> {

    // Runs unconditionally, for both Success and Error.
    execute()

    // Returns the same object
    return this
}
