/*
 * Registration and waitlist requests share one reader that turns a Retrofit Response into a
 * response body or null. Both 2xx bodies and error bodies are parsed into the same response type.
 * Error bodies go through the shared Gson instance from RetrofitProvider.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.LimitedSessionRegistrationApi
import com.sydato.android.rest.request.LimitedSessionRegistrationRequestBody
import com.sydato.android.rest.response.LimitedSessionRegistrationResponseBody
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Response
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends registration and waitlist requests; a refusal (4xx with an error code) is read from the
 * error body like an answer. Null means the request failed.
 */
class LimitedSessionRegistrationRemoteDataSource @Inject constructor(
    private val api: LimitedSessionRegistrationApi
) {

    suspend fun register(productIdentifier: String?, sessionId: Long, clearConflicts: Boolean) =
        read { api.register(productIdentifier, sessionId, LimitedSessionRegistrationRequestBody(clearConflicts)) }

    suspend fun waitlist(productIdentifier: String?, sessionId: Long, clearConflicts: Boolean) =
        read { api.waitlist(productIdentifier, sessionId, LimitedSessionRegistrationRequestBody(clearConflicts)) }

    /**
     * Returns the body for 2xx and the parsed error body otherwise. It returns null when the call
     * throws, the error body is absent or Gson fails to parse it.
     */
    private suspend fun read(
        call: suspend () -> Response<LimitedSessionRegistrationResponseBody>
    ): LimitedSessionRegistrationResponseBody? = try {
        val response = call()
        if (response.isSuccessful) {
            response.body()
        } else {
            response.errorBody()?.charStream()?.let {
                RetrofitProvider.getGson().fromJson(it, LimitedSessionRegistrationResponseBody::class.java)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the general catch, so a cancelled coroutine stops
        // instead of being turned into a null result.
        throw e
    } catch (e: Exception) {
        null
    }
}
