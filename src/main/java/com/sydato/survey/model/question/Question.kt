package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName

/**
 * A survey question; SurveyQuestionDeserializer picks the subclass from "question_type".
 */
abstract class Question {
    @SerializedName("required") var requiresAnswer: Boolean = false

    enum class Type(val type: String) {
        FREE_RESPONSE("free_response"),
        SLIDER("slider"),
        MULTIPLE_CHOICE("multiple_choice"),
        GRID("grid"),
        EMAIL("email"),
        TIME("time"),
        DATE("date"),
        PHOTO("photo"),
        VIDEO("video")
    }
}
