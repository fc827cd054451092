package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * One option of a multiple-choice question; answers name it by its id.
 */
class Choice(@field:SerializedName("text") val text: LocalizedText) {
    @SerializedName("id") var id: Int = 0
}
