package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * A photo or video attached to a survey answer.
 */
data class Media(@field:SerializedName("url") val url: String)
