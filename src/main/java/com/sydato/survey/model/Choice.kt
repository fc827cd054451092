package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * One option of a multiple-choice question.
 */
class Choice(@field:SerializedName("text") val text: LocalizedText)
