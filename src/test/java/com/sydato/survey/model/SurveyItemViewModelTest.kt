/*
 * Unit tests pin how SurveyItemViewModel compares a user's answer with an answer key, and how it
 * decides whether a question's requirement is fulfilled. Each view model is built from a question,
 * an optional UserAnswer and an optional AnswerKey.
 */
package com.sydato.survey.model

import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.Question
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SurveyItemViewModelTest {
    private fun key(vararg ids: String) = AnswerKey().apply { multipleChoiceAnswerIds = ids.toList() }

    /**
     * Wraps the given answer ids in a UserAnswer of the given type. The question is a plain
     * FreeResponseQuestion in every case, whatever the answer type.
     */
    private fun matches(type: Question.Type, ids: List<Int>, vararg keyIds: String) =
        SurveyItemViewModel(FreeResponseQuestion(), UserAnswer("q", type.type, ids), key(*keyIds)).isAnswerKey()

    @Test
    fun gridNeedsOneSharedIdButMultipleChoiceNeedsTheWholeSet() {
        // Grid answer 1,9 against key 1,2 matches because id 1 is shared. As multiple choice the
        // same ids fail, since 9 is not in the key and 2 is missing. The set 2,1 passes, so order
        // does not matter.
        assertTrue(matches(Question.Type.GRID, listOf(1, 9), "1", "2"))
        assertFalse(matches(Question.Type.MULTIPLE_CHOICE, listOf(1, 9), "1", "2"))
        assertTrue(matches(Question.Type.MULTIPLE_CHOICE, listOf(2, 1), "1", "2"))
    }

    @Test
    fun sliderMatchesOnTheValueAndAnEmptyKeyAcceptsAnything() {
        // Slider answers carry a single string value, which is compared with the key's ids.
        val slider = UserAnswer("q", Question.Type.SLIDER.type, "4")
        assertTrue(SurveyItemViewModel(FreeResponseQuestion(), slider, key("4")).isAnswerKey())
        assertFalse(SurveyItemViewModel(FreeResponseQuestion(), slider, key("5")).isAnswerKey())
        // A key with no ids accepts the slider value.
        assertTrue(SurveyItemViewModel(FreeResponseQuestion(), slider, key()).isAnswerKey())
    }

    @Test
    fun requiredQuestionWithoutValidatorIsNotFulfilled() {
        val required = FreeResponseQuestion().apply { requiresAnswer = true }
        // With null answer and key, a required question is not fulfilled, but the same question
        // without requiresAnswer is.
        assertFalse(SurveyItemViewModel(required, null, null).fulfillsRequirements())
        assertTrue(SurveyItemViewModel(FreeResponseQuestion(), null, null).fulfillsRequirements())
    }
}
