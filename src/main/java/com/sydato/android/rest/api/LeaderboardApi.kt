package com.sydato.android.rest.api

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The guide's leaderboard: the attendees' points, most first.
 */
interface LeaderboardApi {

    @GET("/service/v5/guides/{guide_id}/leaderboard/")
    suspend fun getLeaderboard(@Path("guide_id") guideId: Long): Response<List<LeaderboardEntry>>
}

/** One attendee's place on the leaderboard. */
data class LeaderboardEntry(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("points") val points: Int,
)
