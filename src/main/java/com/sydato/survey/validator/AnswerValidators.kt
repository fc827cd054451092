package com.sydato.survey.validator

import android.util.Patterns
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion

/**
 * The answer validator of each question type: a text answer counts once it holds something (an
 * email, time or date only in its form), a choice once one is picked (a grid once every row is),
 * a photo or video answer once it holds one. An answer in progress is any non-empty one; a key
 * counts when it lists ids.
 */
object AnswerValidators {

    private val TIME = Regex("([01]\\d|2[0-3]):[0-5]\\d")
    private val DATE = Regex("\\d{4}-\\d{2}-\\d{2}")

    private class Validator(private val answered: (UserAnswer) -> Boolean) : SurveyAnswerValidator {
        override fun validateAnswer(answer: UserAnswer?): Boolean = answer != null && answered(answer)

        override fun validateInprogressAnswer(answer: UserAnswer?): Boolean =
            answer != null && (answer.answer.isNotEmpty() || answer.multipleChoiceAnswerIds.isNotEmpty() ||
                answer.photos.isNotEmpty() || answer.video.isNotEmpty())

        override fun validateAnswerKey(answerKey: AnswerKey?): Boolean = answerKey?.multipleChoiceAnswerIds?.isNotEmpty() == true
    }

    fun forQuestion(question: Question): SurveyAnswerValidator = when (question) {
        is EmailQuestion -> Validator { Patterns.EMAIL_ADDRESS.matcher(it.answer.trim()).matches() }
        is TimeQuestion -> Validator { TIME.matches(it.answer) }
        is DateQuestion -> Validator { DATE.matches(it.answer) }
        is GridQuestion -> Validator { answer ->
            answer.multipleChoiceAnswerIds.size == question.rows.size && answer.multipleChoiceAnswerIds.none { it < 0 }
        }
        is MultipleChoiceQuestion -> Validator { it.multipleChoiceAnswerIds.isNotEmpty() }
        is PhotoQuestion -> Validator { it.photos.isNotEmpty() }
        is VideoQuestion -> Validator { it.video.isNotEmpty() }
        else -> Validator { it.answer.isNotBlank() }
    }
}
