/*
 * Pairs one question with the user's answer and an optional answer key, and reports on that pair
 * for the survey screen. Completeness checks go through the attached validator, so they all report
 * false until one is set. Key matching in isAnswerKey is done here directly, by comparing the
 * answer with the key's choice IDs.
 */
package com.sydato.survey.model

import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.SurveyAnswerValidator

class SurveyItemViewModel(val question: Question,
                          var answer: UserAnswer?,
                          var answerKey: AnswerKey?) {

    var isChild = false
    var isBranched = false
    var lastViewedChildPosition: Int = 0
    var validator: SurveyAnswerValidator? = null

    /**
     * True for optional questions. A required question passes only when isAnswered does, which
     * needs a validator to be set.
     */
    fun fulfillsRequirements(): Boolean {
        return !question.requiresAnswer || (question.requiresAnswer && isAnswered())
    }

    fun isAnswered(): Boolean {
        return validator?.validateAnswer(answer) ?: false
    }

    fun isInprogressAnswer(): Boolean {
        return validator?.validateInprogressAnswer(answer) ?: false
    }

    fun isViewingAnswersKey(): Boolean {
        return validator?.validateAnswerKey(answerKey) ?: false
    }

    /**
     * Returns false unless both an answer and a key are present. For example, key IDs ["1","3"]
     * and a multiple-choice answer [3, 1] match, because the sizes are equal and the string
     * intersection keeps both.
     */
    fun isAnswerKey(): Boolean {
        val userAnswer = answer ?: return false
        val theAnswerKey = answerKey ?: return false

        // A key without answer IDs accepts any answer
        theAnswerKey.multipleChoiceAnswerIds?.let {
            if (it.isNotEmpty()) {
                var isTextMatch = false
                var isMultipleMatch = false
                var isSliderMatch = false
                var isGridMatch = false

                if (userAnswer.questionType.equals(Question.Type.FREE_RESPONSE.type)) {
                    isTextMatch = userAnswer.answer.isNotEmpty()
                } else if (userAnswer.questionType.equals(Question.Type.GRID.type)) {
                    val matches = it.intersect(userAnswer.multipleChoiceAnswerIds.map(Int::toString))
                    isGridMatch = matches.isNotEmpty()
                } else if (userAnswer.questionType.equals(Question.Type.SLIDER.type)) {
                    isSliderMatch = it.contains(userAnswer.answer)
                } else if(it.size == userAnswer.multipleChoiceAnswerIds.size) {
                    val matches = it.intersect(userAnswer.multipleChoiceAnswerIds.map(Int::toString))
                    isMultipleMatch = matches.size == it.size
                }


                if (!isTextMatch && !isMultipleMatch && !isSliderMatch && !isGridMatch) {
                    return false
                }
            }
        }

        return true
    }
}
