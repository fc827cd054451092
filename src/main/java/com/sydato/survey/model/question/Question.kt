/*
 * Holds what every question type shares, read by Gson through the SerializedName keys, with empty
 * or false defaults when a key is absent.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.survey.model.LocalizedText

/**
 * A survey question; SurveyQuestionDeserializer picks the subclass from "question_type". Answers
 * name it by its uuid.
 */
abstract class Question {
    @SerializedName("uuid") var uuid: String = ""
    @SerializedName("question_type") var questionType: String = ""
    @SerializedName("text") var text: LocalizedText = LocalizedText()
    @SerializedName("required") var requiresAnswer: Boolean = false

    /**
     * The question_type strings as they appear in the data; questionType keeps one of them as a
     * plain string.
     */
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
