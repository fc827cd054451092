package com.sydato.survey.view

/**
 * Which state a survey screen is in, and so which of its parts show: the footer while answering
 * or viewing answers, the loading overlay while loading, the submitted card once submitted, the
 * disabled card when the survey takes no responses, the question cards while answering or viewing
 * answers, the error and sign-in states, and the reload dialog when the survey changed.
 */
class SurveyViewState {

    enum class ViewStateEnum {
        LOADING,
        IN_PROGRESS,
        OUTDATED,
        SUBMISSIONS_DISABLED,
        SUBMITTED,
        UNAUTHORIZED,
        UNKNOWN_ERROR,
        VIEWING_ANSWERS,
        VIEWING_CORRECT_ANSWERS,
    }

    interface ViewStateChangedListener {
        fun onViewStateChanged()
    }

    var state: ViewStateEnum = ViewStateEnum.LOADING
        private set
    private var listener: ViewStateChangedListener? = null

    fun setListener(listener: ViewStateChangedListener) {
        this.listener = listener
    }

    fun setState(state: ViewStateEnum) {
        this.state = state
        refresh()
    }

    fun refresh() {
        listener?.onViewStateChanged()
    }

    private fun viewingQuestions() = state == ViewStateEnum.IN_PROGRESS || state == ViewStateEnum.VIEWING_ANSWERS ||
        state == ViewStateEnum.VIEWING_CORRECT_ANSWERS

    fun shouldShowFooter() = viewingQuestions()
    fun shouldShowLoadingOverlay() = state == ViewStateEnum.LOADING
    fun shouldShowSubmittedCard() = state == ViewStateEnum.SUBMITTED
    fun shouldShowDisabledCard() = state == ViewStateEnum.SUBMISSIONS_DISABLED
    fun shouldShowQuestionCards() = viewingQuestions()
    fun shouldShowUnknownErrorState() = state == ViewStateEnum.UNKNOWN_ERROR
    fun shouldShowLoginEmptyState() = state == ViewStateEnum.UNAUTHORIZED
    fun shouldShowOutdatedDialog() = state == ViewStateEnum.OUTDATED
}
