package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * The correct answer of a question. Choice ids are kept as strings; a slider key holds the value.
 */
class AnswerKey {
    @SerializedName("multi_choice_answer_ids") var multipleChoiceAnswerIds: List<String>? = null
}
