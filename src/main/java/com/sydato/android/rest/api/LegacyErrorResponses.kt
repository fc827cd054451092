package com.sydato.android.rest.api

import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.models.LegacyErrorResponse
import com.sydato.rest.rest.ApiRequestError

/**
 * Reads a failed call of the legacy account API as a [LegacyErrorResponse]: 401/403 as
 * not-authorized, other answers as invalid input carrying the server's message ("detail",
 * "error" or "message" of the JSON error body), connection failures and anything else as unknown.
 */
fun parseLegacyErrorResponse(error: ApiRequestError): LegacyErrorResponse {
    return when (error) {
        is ApiRequestError.NetworkError -> {
            val message = error.errorBody?.let { readMessage(it.string()) } ?: error.message
            when (error.code) {
                401, 403 -> LegacyErrorResponse.LegacyErrorNotAuthorized(message, R.string.settings_error_not_authorized)
                in 400..499 -> ParsedLegacyError(LegacyErrorResponse.TYPE.INVALID_INPUT, R.string.settings_error_invalid_input, message)
                else -> ParsedLegacyError(LegacyErrorResponse.TYPE.UNKNOWN, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, message)
            }
        }
        is ApiRequestError.ConnectionError ->
            ParsedLegacyError(LegacyErrorResponse.TYPE.UNKNOWN, R.string.settings_error_no_connection, error.e.message)
        is ApiRequestError.UnknownError ->
            ParsedLegacyError(LegacyErrorResponse.TYPE.UNKNOWN, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, error.e.message)
    }
}

private fun readMessage(text: String): String? = try {
    val json = JsonParser.parseString(text)
    if (json.isJsonObject) {
        listOf("detail", "error", "message")
            .firstNotNullOfOrNull { key -> json.asJsonObject.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
    } else {
        null
    }
} catch (e: RuntimeException) {
    null
}

private class ParsedLegacyError(
    private val type: TYPE,
    private val stringId: Int,
    message: String?
) : LegacyErrorResponse(message) {
    override fun getType(): TYPE = type
    override fun getStringId(): Int = stringId
}
