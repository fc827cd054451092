/*
 * Opens a survey through the app's normal start-up path. openSurvey stores survey 3 in
 * BackendStandIn, opens guide 1804 with a Feedback menu item linked to it, and opens that item to
 * get the SurveyActivity. Tests then read and drive the question RecyclerView with FromStart
 * helpers, wrapping checks that need the UI to catch up in settle. The 3000dp screen height gives
 * the RecyclerView room to bind every question, so all titles can be found without scrolling.
 */
package com.sydato.survey

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.persistence.guide.GuideMenuItem
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class SurveyActivityTest {

    /**
     * Eleven questions cover free response, slider, single-select list, multi-select list,
     * dropdown choice, grid, email, time, date, photo and video. Only q1 is required, which is why
     * its title shows with a trailing asterisk.
     */
    private val questions = """[
        {"uuid":"q1","question_type":"free_response","required":true,"text":{"en":"What did you like?"}},
        {"uuid":"q2","question_type":"slider","text":{"en":"Rate the venue"},"min_value":1,"max_value":5},
        {"uuid":"q3","question_type":"multiple_choice","display_as_list":true,"single_selection":true,"text":{"en":"Will you come back?"},
         "choices":[{"id":1,"text":{"en":"Yes"}},{"id":2,"text":{"en":"No"}}]},
        {"uuid":"q4","question_type":"multiple_choice","display_as_list":true,"text":{"en":"Which days?"},
         "choices":[{"id":3,"text":{"en":"Monday"}},{"id":4,"text":{"en":"Tuesday"}}]},
        {"uuid":"q5","question_type":"multiple_choice","text":{"en":"Favourite hall"},"choices":[{"id":5,"text":{"en":"Hall A"}}]},
        {"uuid":"q6","question_type":"grid","text":{"en":"Rate each talk"},"rows":[{"en":"Keynote"}],"choices":[{"id":6,"text":{"en":"Good"}}]},
        {"uuid":"q7","question_type":"email","text":{"en":"Your email"}},
        {"uuid":"q8","question_type":"time","text":{"en":"Arrival time"}},
        {"uuid":"q9","question_type":"date","text":{"en":"Visit date"}},
        {"uuid":"q10","question_type":"photo","text":{"en":"Photos of the booth"}},
        {"uuid":"q11","question_type":"video","text":{"en":"A video message"}}]"""

    private fun openSurvey(endDate: Instant? = null): Pair<com.sydato.android.feature.container.ContainerActivity, SurveyActivity> {
        FromStart.backend.store().insert("surveys", JsonObject().apply {
            // Ties the survey to guide 1804 through its id formatted as 40 zero-padded hex digits.
            addProperty("id", 3); addProperty("product_identifier", "%040x".format(1804L)); addProperty("version_number", 1)
            // end_date is set only on request, as an ISO-8601 instant string, and without it the
            // survey takes answers.
            endDate?.let { addProperty("end_date", it.toString()) }
            // The question list goes in under data, next to the description shown above the
            // questions.
            add("data", JsonParser.parseString("""{"description":"Tell us about the expo","questions":$questions}"""))
        })
        // The menu item's link names survey 3 of guide 1804, so opening it starts the
        // SurveyActivity.
        val container = FromStart.openGuide(1804L, "Expo",
            GuideMenuItem(1L, "Feedback", "survey", "gb://guide/1804/survey?id=3&content_type=guide&object_id=1804&title=Feedback", 1))
        // The container is returned as well, because the first test reopens Feedback from it after
        // finishing the survey.
        return container to FromStart.openMenuItem(container, "Feedback") as SurveyActivity
    }

    private fun submit(survey: SurveyActivity) = survey.findViewById<View>(R.id.surveySubmit).performClick()

    /**
     * Every question type shows; a submit with the required question unanswered is refused,
     * the answered survey is submitted (the stand-in keeps it) and shows as submitted when opened again.
     */
    @Test
    fun answeredSurveyIsSubmittedOnceItsRequiredQuestionIs() {
        val (container, survey) = openSurvey()
        val list = survey.findViewById<RecyclerView>(R.id.questionRecyclerView)
        val titles = listOf("What did you like? *", "Rate the venue", "Will you come back?", "Which days?", "Favourite hall",
            "Rate each talk", "Your email", "Arrival time", "Visit date", "Photos of the booth", "A video message")
        assertTrue(settle { texts(list).containsAll(titles) })
        // Choice texts, the grid row and the photo and video buttons are rendered, not just the
        // titles.
        assertTrue(texts(list).containsAll(listOf("Tell us about the expo", "Yes", "Monday", "Keynote", "Add photos", "Add a video")))

        // A picked photo shows under its question; its delete button removes it.
        FromStart.click(list, "Add photos")
        // Add photos starts a picker for a result, and the test answers it itself.
        assertTrue(settle { shadowOf(survey).peekNextStartedActivityForResult() != null })
        val picker = shadowOf(survey).nextStartedActivityForResult
        // Delivers RESULT_OK with a content uri as the picker's answer, and the photo then shows
        // with a delete control.
        shadowOf(survey).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/1")))
        FromStart.control(list, survey.getString(R.string.DELETE)).performClick()
        // Once deleted, no control with the DELETE description is left in the list.
        assertTrue(settle { FromStart.all(list).none { it.contentDescription == survey.getString(R.string.DELETE) } })

        // Refused at once: the survey stays in progress, nothing is sent.
        submit(survey)
        assertEquals(View.GONE, survey.findViewById<View>(R.id.loadingOverlaySurveyView).visibility)
        assertEquals(View.VISIBLE, list.visibility)

        assertTrue(settle { FromStart.viewsOf<EditText>(list).isNotEmpty() })
        // The first text field belongs to q1, the only required question.
        FromStart.viewsOf<EditText>(list).first().setText("The talks")
        // Picking Yes answers q3, and Yes is choice id 1.
        FromStart.viewsOf<RadioButton>(list).first { it.text == "Yes" }.performClick()
        submit(survey)
        assertTrue(settle { survey.findViewById<View>(R.id.submittedCard).visibility == View.VISIBLE })
        // single() also shows that the refused submit stored nothing, since there is only one
        // response.
        val answers = FromStart.backend.store().all("survey-responses").single().getAsJsonArray("answers").map { it.asJsonObject }
        assertEquals("The talks", answers.single { it.get("question_uuid").asString == "q1" }.get("answer").asString)
        // Choice answers are stored as a list of choice ids, and Yes is id 1.
        assertEquals(1, answers.single { it.get("question_uuid").asString == "q3" }.getAsJsonArray("multi_choice_answer_ids")[0].asInt)
        // Finishing returns to the container so the same menu item can be opened again.
        survey.finish()

        val again = FromStart.openMenuItem(container, "Feedback")!!
        val submitted = again.findViewById<View>(R.id.submittedCard)
        // The reopened survey shows its submitted card with the already-submitted text.
        assertTrue(settle { submitted.visibility == View.VISIBLE })
        assertTrue(texts(submitted).contains(again.getString(R.string.survey_already_submitted)))
    }

    @Test
    fun surveyPastItsEndDateTakesNoResponses() {
        // An end date 3600 seconds in the past closes the survey to answers.
        val survey = openSurvey(endDate = Instant.now().minusSeconds(3600)).second

        val disabled = survey.findViewById<View>(R.id.disabledCard)
        assertTrue(settle { disabled.visibility == View.VISIBLE })
        assertTrue(texts(disabled).contains(survey.getString(R.string.SURVEY_SUBMISSIONS_DISABLED_TITLE)))
        // The question list is hidden outright while the disabled card shows.
        assertEquals(View.GONE, survey.findViewById<View>(R.id.questionRecyclerView).visibility)
    }

    /** A dropdown's list (a choice question's, a date question's) closes once a row is picked, showing the pick. */
    @Test
    fun aDropdownClosesItsListOnAPick() {
        val survey = openSurvey().second
        val list = survey.findViewById<RecyclerView>(R.id.questionRecyclerView)
        assertTrue(settle { texts(list).containsAll(listOf("Favourite hall", "Visit date")) })
        // Finds the spinners within the parent of a question's title. The date question has
        // several, and the first of them offers May.
        fun dropdowns(question: String) = FromStart.viewsOf<Spinner>(FromStart.viewWithText(list, question)!!.parent as View)

        // Opens the dropdown, picks a row from the dialog that lists its rows, and then requires
        // that the dialog closed and the spinner shows the picked text.
        fun pick(dropdown: Spinner, row: String) {
            dropdown.performClick()
            // The dropdown's rows are in the most recently opened dialog.
            val open = ShadowDialog.getLatestDialog()
            assertTrue(settle { open.isShowing && FromStart.viewWithText(open.window!!.decorView, row) != null })
            FromStart.click(open.window!!.decorView, row)
            assertTrue(settle { !open.isShowing })
            assertTrue(settle { texts(dropdown).contains(row) })
        }
        pick(dropdowns("Favourite hall").single(), "Hall A")
        pick(dropdowns("Visit date").first(), "May")
    }
}
