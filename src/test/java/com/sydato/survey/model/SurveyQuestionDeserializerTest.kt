/*
 * Tests pin how SurveyQuestionDeserializer, registered with Gson for the abstract Question type,
 * picks the concrete subclass. question_type selects the family, and for multiple choice the
 * display_as_list and single_selection flags choose between list and dropdown forms.
 */
package com.sydato.survey.model

import com.google.gson.GsonBuilder
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.Question
import org.junit.Assert.assertTrue
import org.junit.Test

class SurveyQuestionDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(Question::class.java, SurveyQuestionDeserializer()).create()

    private fun parse(json: String): Question = gson.fromJson(json, Question::class.java)

    @Test
    fun picksSubclassByTypeAndMultipleChoiceByDisplay() {
        assertTrue(parse("""{"question_type":"free_response"}""") is FreeResponseQuestion)
        // display_as_list with single_selection gives the single-selection list; without
        // single_selection it gives the multiple-selection list.
        assertTrue(parse("""{"question_type":"multiple_choice","display_as_list":true,"single_selection":true}""")
            is MultipleChoiceListQuestion.SingleSelectionQuestion)
        assertTrue(parse("""{"question_type":"multiple_choice","display_as_list":true}""")
            is MultipleChoiceListQuestion.MultipleSelectionQuestion)
        // Without display_as_list, single_selection alone yields the dropdown.
        assertTrue(parse("""{"question_type":"multiple_choice","single_selection":true}""") is MultipleChoiceDropdownQuestion)
    }

    /**
     * An unrecognised question_type must make the parse throw a RuntimeException or a subclass of
     * it.
     */
    @Test(expected = RuntimeException::class)
    fun unknownTypeFailsTheParse() {
        parse("""{"question_type":"ranking"}""")
    }
}
