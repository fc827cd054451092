package com.sydato.survey.network

import okhttp3.ResponseBody
import com.sydato.survey.model.SurveyMetadata
import com.sydato.survey.model.SurveyResponse
import com.sydato.survey.model.SurveySubmission
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A guide's surveys: a survey's metadata (version, where its content file is, whether it still
 * takes responses), its content, the respondent's submitted response and submitting one.
 */
interface SurveyAPI {

    @GET("/service/v5/guides/{product_identifier}/surveys/{survey_id}/")
    suspend fun getSurveyMetadata(
        @Path("product_identifier") productIdentifier: String,
        @Path("survey_id") surveyId: Int,
    ): Response<SurveyMetadata>

    @GET
    suspend fun getSurveyData(@Url url: String): Response<ResponseBody>

    /** 404 when the respondent has submitted none. */
    @GET("/service/v5/guides/{product_identifier}/surveys/{survey_id}/response/")
    suspend fun getResponse(
        @Path("product_identifier") productIdentifier: String,
        @Path("survey_id") surveyId: Int,
        @Query("content_type") contentType: String,
        @Query("object_id") objectId: Int,
    ): Response<SurveyResponse>

    /** 409 when the survey changed since it was read; 403 when it takes no more responses. */
    @POST("/service/v5/guides/{product_identifier}/surveys/{survey_id}/response/")
    suspend fun submitResponse(
        @Path("product_identifier") productIdentifier: String,
        @Path("survey_id") surveyId: Int,
        @Body submission: SurveySubmission,
    ): Response<SurveyResponse>
}
