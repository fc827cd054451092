package com.sydato.attendees

import com.google.gson.annotations.SerializedName
import com.sydato.models.Attendee
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Retrofit service: the signed-in user's public visibility (check-in) in a guide, the record that
 * UpdatePublicVisibilityRequest reads.
 */
interface PublicVisibilityApi {

    /** Body of setPublicVisibility: whether the user is shown in the guide's attendee list. */
    data class PublicVisibilityBody(
        @SerializedName("checked_in") val isPublic: Boolean,
    )

    @PATCH("/api/v1/guides/{guide_id}/attendee/")
    @BuilderAuthAPI
    fun setPublicVisibility(@Path("guide_id") guideId: Int, @Body body: PublicVisibilityBody): Call<Attendee>
}
