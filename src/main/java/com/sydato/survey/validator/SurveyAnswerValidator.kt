package com.sydato.survey.validator

import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.UserAnswer

/**
 * Checks an answer against what its question type requires.
 */
interface SurveyAnswerValidator {
    fun validateAnswer(answer: UserAnswer?): Boolean
    fun validateInprogressAnswer(answer: UserAnswer?): Boolean
    fun validateAnswerKey(answerKey: AnswerKey?): Boolean
}
