package com.sydato.android.identity.viewmodel

import com.sydato.android.identity.util.GuidebookIdPayloadResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface IdentityApiService {
    /**
     * The badge of the attendee in the open guide: the text of its QR code and what the card shows.
     */
    @GET("api/v1/attendees/{attendeeId}/badge/")
    fun getGuidebookIdPayload(@Path("attendeeId") attendeeId: String): Call<GuidebookIdPayloadResponse>
}
