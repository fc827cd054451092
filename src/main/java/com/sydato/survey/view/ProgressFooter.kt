/*
 * Lays out the survey's bottom bar in code: a progress text taking the free width, beside a submit
 * button. The screen drives it. show and hide act on the whole bar, and the three-argument show is
 * used while answering. setSubmitted and setViewAnswerSubmitted are used afterwards; both hide the
 * button until a later three-argument show brings it back.
 */
package com.sydato.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.survey.R

/**
 * The bar under a survey: how many questions are answered and the submit button, enabled once
 * every required question is; after submitting, "Submitted" or the score.
 */
class ProgressFooter(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val progress = TextView(context)
    private val submit = Button(context).apply { setText(R.string.survey_submit) }
    private var listener: ProgressFooterInteractionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A width of 0 with weight 1 gives the text all the width the button leaves.
        addView(progress, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(submit)
        submit.id = R.id.surveySubmit
        // Until setListener is called, a click does nothing.
        submit.setOnClickListener { listener?.onSubmitButtonClicked() }
    }

    fun setListener(listener: ProgressFooterInteractionListener) {
        this.listener = listener
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * The button is enabled only when every required question is answered, so an incomplete survey
     * cannot be submitted from here.
     */
    fun show(questionsAnsweredCount: Int, questionCount: Int, allRequiredQuestionsAnswered: Boolean) {
        progress.text = context.getString(R.string.survey_progress, questionsAnsweredCount, questionCount)
        submit.visibility = View.VISIBLE
        submit.isEnabled = allRequiredQuestionsAnswered
    }

    fun setSubmitted() {
        progress.setText(R.string.survey_submitted)
        submit.visibility = View.GONE
    }

    fun setViewAnswerSubmitted(score: Int, possiblePoints: Int?) {
        // A null possiblePoints is passed to the text as 0.
        progress.text = context.getString(R.string.SURVEY_SHOW_SCORE, score, possiblePoints ?: 0)
        submit.visibility = View.GONE
    }
}
