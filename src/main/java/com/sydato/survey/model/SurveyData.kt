package com.sydato.survey.model

import com.google.gson.annotations.SerializedName
import com.sydato.survey.model.question.Question

/**
 * A survey's content (the file its metadata names): description, questions, how often one may
 * respond, and for assessments the scoring and answer key shown after submitting. score is the
 * respondent's, filled in from their submitted response.
 */
class SurveyData {
    @SerializedName("description") var description: String = ""
    @SerializedName("questions") var questions: List<Question> = emptyList()
    @SerializedName("submission_rule_type") var submissionRuleType: String? = null
    @SerializedName("is_assessment") var isAssessment: Boolean = false
    @SerializedName("show_total_score") var showTotalScore: Boolean = false
    @SerializedName("show_answer_key") var showAnswerKey: Boolean = false
    @SerializedName("answer_keys") var answerKeys: List<AnswerKey> = emptyList()
    @SerializedName("possible_points") var possible_points: Int? = null
    @SerializedName("score") var score: Int = 0

    enum class SubmissionRuleType(val type: String) {
        SINGLE("single"),
        CAN_REVISE_SUBMISSION("can_revise_submission"),
        MULTIPLE("multiple")
    }
}

/** A respondent's submitted response: the answers and, for an assessment, the score. */
class SurveyResponse {
    @SerializedName("answers") var answers: List<UserAnswer> = emptyList()
    @SerializedName("score") var score: Int = 0
}

/** What is posted to submit a response. */
class SurveySubmission(
    @field:SerializedName("version_number") val version: Int,
    @field:SerializedName("content_type") val contentType: String,
    @field:SerializedName("object_id") val objectId: Int,
    @field:SerializedName("answers") val answers: List<UserAnswer>,
)
