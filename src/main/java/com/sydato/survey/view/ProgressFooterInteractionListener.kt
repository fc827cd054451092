package com.sydato.survey.view

/** Told when the survey footer's submit button is clicked. */
interface ProgressFooterInteractionListener {
    fun onSubmitButtonClicked()
}
