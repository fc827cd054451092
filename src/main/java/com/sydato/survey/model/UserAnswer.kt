/*
 * Holds one answer in the form Gson serializes it: a question UUID and type, plus text, choice IDs
 * or media lists. The no-argument constructor lets Gson create instances, so fields absent from
 * the JSON keep their initial defaults. The other constructors each fill in one answer form.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

class UserAnswer {
    @SerializedName("question_uuid") var uuid: String = ""
    @SerializedName("answer") var answer: String = ""
    @SerializedName("multi_choice_answer_ids") var multipleChoiceAnswerIds: List<Int> = emptyList()
    @SerializedName("photos") var photos: ArrayList<Media> = ArrayList()
    @SerializedName("video") var video: ArrayList<Media> = ArrayList()
    @SerializedName("question_type") var questionType: String? = null
    @SerializedName("album") var album: Int? = null

    constructor()

    constructor(uuid: String, questionType: String?, multipleChoiceAnswerIds: List<Int>) {
        this.uuid = uuid
        this.questionType = questionType
        this.multipleChoiceAnswerIds = multipleChoiceAnswerIds
    }

    /**
     * Wraps a single choice ID as a one-element list, so callers read single and multiple
     * selections the same way.
     */
    constructor(uuid: String, questionType: String?, multipleChoiceAnswerId: Int) {
        this.uuid = uuid
        this.questionType = questionType
        this.multipleChoiceAnswerIds = listOf(multipleChoiceAnswerId)
    }

    constructor(uuid: String, questionType: String, answer: String) {
        this.uuid = uuid
        this.questionType = questionType
        this.answer = answer
    }
}
