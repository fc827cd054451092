/*
 * Maps a survey's JSON record (id, version_number, survey_data, is_collecting_responses) onto
 * read-only fields by Gson field name.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class SurveyMetadata(@field:SerializedName("id") val id: Int,
                          @field:SerializedName("version_number") val version: Int,
                          @field:SerializedName("survey_data") val jsonFileUrl: String,
                          @field:SerializedName("is_collecting_responses") val collectingResponses: Boolean)
