package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * The correct answer of a question (named by its uuid). Choice ids are kept as strings; a slider
 * key holds the value.
 */
class AnswerKey {
    @SerializedName("question_uuid") var uuid: String = ""
    @SerializedName("multi_choice_answer_ids") var multipleChoiceAnswerIds: List<String>? = null
}
