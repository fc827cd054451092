package com.sydato.android.rest.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Live search over a guide's content held on the server (e.g. the text of its PDF files), for the
 * content the guide database cannot search itself.
 */
interface GuideContentSearchAPI {

    @GET("/service/v5/guides/{guide_id}/content-search/")
    fun liveSearch(
        @Path("guide_id") guideId: String,
        @Query("q") query: String,
        @Query("content_type") contentType: String,
        @Query("custom_state") customState: String
    ): Call<List<GuideContentSearchResult>>
}
