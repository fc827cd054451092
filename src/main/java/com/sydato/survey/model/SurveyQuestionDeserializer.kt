/*
 * Turns a question JSON object into the Question subclass chosen by its question_type string.
 * deserialize reads that field and hands the same object back to the Gson context with the
 * matching class. Multiple-choice questions take an extra step: the object is first parsed as
 * MultipleChoiceQuestion to read its list and selection flags, then deserialized again as a
 * list-single, list-multiple or dropdown question. A type string outside the listed cases raises a
 * RuntimeException.
 */
package com.sydato.survey.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion
import java.lang.reflect.Type

class SurveyQuestionDeserializer : JsonDeserializer<Question> {

    private fun getAsMultipleChoiceQuestionSubtype(context: JsonDeserializationContext, questionJson: JsonObject): MultipleChoiceQuestion {
        // A separate plain Gson instance is used only to read the flags, so adapters registered on
        // the context take no part in this first parse.
        val mcq = Gson().fromJson(questionJson, MultipleChoiceQuestion::class.java)

        // Non-list questions become dropdowns whatever the selection flag says.
        return if (mcq.isListType) {
            if (mcq.isSingleSelection) {
                context.deserialize(questionJson, MultipleChoiceListQuestion.SingleSelectionQuestion::class.java)
            } else {
                context.deserialize(questionJson, MultipleChoiceListQuestion.MultipleSelectionQuestion::class.java)
            }
        } else {
            context.deserialize(questionJson, MultipleChoiceDropdownQuestion::class.java)
        }
    }

    /**
     * Needs non-null json and context. A missing question_type field fails before the when,
     * because getAsJsonPrimitive then yields null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Question {
        val questionJson = json!!.asJsonObject
        val questionType = questionJson.getAsJsonPrimitive("question_type").asString
        return when (questionType) {
            Question.Type.FREE_RESPONSE.type -> context!!.deserialize(questionJson, FreeResponseQuestion::class.java)
            Question.Type.SLIDER.type -> context!!.deserialize(questionJson, SlidingScaleQuestion::class.java)
            Question.Type.MULTIPLE_CHOICE.type -> getAsMultipleChoiceQuestionSubtype(context!!, questionJson)
            Question.Type.GRID.type -> context!!.deserialize(questionJson, GridQuestion::class.java)
            Question.Type.EMAIL.type -> context!!.deserialize(questionJson, EmailQuestion::class.java)
            Question.Type.TIME.type -> context!!.deserialize(questionJson, TimeQuestion::class.java)
            Question.Type.DATE.type -> context!!.deserialize(questionJson, DateQuestion::class.java)
            Question.Type.PHOTO.type -> context!!.deserialize(questionJson, PhotoQuestion::class.java)
            Question.Type.VIDEO.type -> context!!.deserialize(questionJson, VideoQuestion::class.java)
            else -> throw RuntimeException("\"type\" does not match any value in Question's Type enum")
        }
    }
}
