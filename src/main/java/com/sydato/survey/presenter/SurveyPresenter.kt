/*
 * Drives one survey screen between SurveyInteractor, which loads, keeps and submits, and a View,
 * which it only tells what to show. getSurvey must run first, because it stores the product
 * identifier, metadata, questions and answer keys that later calls read. The view then builds a
 * SurveyItemViewModel for each question through getDataSet, which fills viewModelMap, and
 * progress, saving and submitting all read the answers from that map. Each answer change is saved
 * right away, one save at a time, and the answers are saved again in onStop; a successful submit
 * empties the map.
 */
package com.sydato.survey.presenter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.interactor.SurveyInteractor
import com.sydato.survey.metrics.SurveyMetrics
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.SurveyMetadata
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.AnswerValidators
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs a survey screen: reads the survey and tells the view which state it is in (not signed in,
 * already submitted, no longer taking responses, in progress with the unsubmitted answers kept on
 * the device), follows the answers given (progress, kept answers) and submits them once every
 * required question is answered; a submit with one unanswered is refused and the survey stays in
 * progress.
 */
class SurveyPresenter(
    private val view: View,
    private val surveyId: Int,
    private val metrics: SurveyMetrics,
    private val interactor: SurveyInteractor,
) {
    /**
     * What the presenter asks of the screen; each method only tells, and nothing is read back.
     */
    interface View {
        fun onError()
        fun populateSurvey(
            questions: List<Question>,
            userAnswers: List<UserAnswer>?,
            answerKeys: List<AnswerKey>?,
            isViewingAnswers: Boolean,
            isViewingAnswersKey: Boolean,
        )
        fun refreshFooter(questionsAnsweredCount: Int, allRequiredQuestionsAnswered: Boolean)
        fun refreshQuestions(questions: List<Question>, userAnswers: List<UserAnswer>, answerKeys: List<AnswerKey>)
        fun setOutdated()
        fun setSubmissionsDisabled(failedSubmission: Boolean)
        fun setSubmitted()
        fun setUserUnauthorized()
    }

    private val scope = MainScope()
    /**
     * Keeps saves from overlapping: each save waits for the one before it, so a slow earlier save
     * cannot finish after a later one and overwrite it.
     */
    private val saveMutex = Mutex()
    private var productIdentifier: String = ""
    private var metadata: SurveyMetadata? = null
    var surveyData: SurveyData? = null
        private set
    private var questions: List<Question> = emptyList()
    private var answerKeys: List<AnswerKey> = emptyList()

    /** The view model of each question by its uuid: where the answers given are kept. */
    val viewModelMap: MutableMap<String, SurveyItemViewModel> = LinkedHashMap()

    /**
     * Loads the survey and picks one state for the view. The surveyId passed here, not the
     * constructor's, is the one loaded and tracked. The view event is tracked before loading, so a
     * failed load still counts. For example, with a submitted response and neither viewing flag
     * set, the view gets setSubmitted even while the survey still takes responses.
     */
    fun getSurvey(
        productIdentifier: String,
        spaceUid: String,
        surveyId: Int,
        isLoggedIn: Boolean,
        isReload: Boolean,
        isViewingAnswers: Boolean,
        isViewingAnswersKey: Boolean,
    ) {
        this.productIdentifier = productIdentifier
        metrics.trackSurveyViewed(surveyId, isLoggedIn)
        scope.launch {
            when (val result = interactor.load(productIdentifier, surveyId)) {
                SurveyInteractor.LoadResult.Unauthorized -> view.setUserUnauthorized()
                SurveyInteractor.LoadResult.Failed -> view.onError()
                is SurveyInteractor.LoadResult.Loaded -> {
                    // A reload drops the earlier view models, so their answers are neither counted
                    // nor saved until the view rebuilds them.
                    if (isReload) viewModelMap.clear()
                    metadata = result.metadata
                    surveyData = result.data
                    questions = result.data.questions
                    answerKeys = result.data.answerKeys
                    val response = result.response
                    response?.let { result.data.score = it.score }
                    when {
                        // The viewing modes come before every other state; the answers shown are
                        // the submitted ones, or none when nothing was submitted.
                        isViewingAnswers || isViewingAnswersKey ->
                            view.populateSurvey(questions, response?.answers, answerKeys, isViewingAnswers, isViewingAnswersKey)
                        response != null -> view.setSubmitted()
                        !result.metadata.collectingResponses -> view.setSubmissionsDisabled(false)
                        else -> view.populateSurvey(questions, interactor.savedAnswers(), answerKeys, false, false)
                    }
                }
            }
        }
    }

    /** The questions' view models, each with its answer and key (matched by uuid) and its type's validator. */
    fun getDataSet(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?): List<SurveyItemViewModel> {
        // The map is rebuilt from scratch, so it holds just these questions in their order; when
        // two questions share a uuid, the later view model is the one kept.
        viewModelMap.clear()
        return questions.map { question ->
            SurveyItemViewModel(
                question,
                userAnswers?.firstOrNull { it.uuid == question.uuid },
                answerKeys?.firstOrNull { it.uuid == question.uuid },
            ).also {
                it.validator = AnswerValidators.forQuestion(question)
                viewModelMap[question.uuid] = it
            }
        }
    }

    /**
     * Answers in question order, since the map keeps insertion order; questions without an answer
     * are skipped.
     */
    private fun currentAnswers(): List<UserAnswer> = viewModelMap.values.mapNotNull { it.answer }

    /** An answer given (or cleared) in a question's card. */
    fun onAnswerChanged(item: SurveyItemViewModel, answer: UserAnswer?) {
        item.answer = answer
        refreshProgress()
        // The answers are read now, before launching, so the save holds the state right after this
        // change even when more changes follow.
        val answers = currentAnswers()
        scope.launch { saveMutex.withLock { interactor.saveAnswers(answers) } }
    }

    fun refreshProgress() {
        val items = viewModelMap.values
        // For example, with three questions of which two are answered, the count is 2. all() is
        // true on an empty map, so with no view models the footer reports every requirement met.
        view.refreshFooter(items.count { it.isAnswered() }, items.all { it.fulfillsRequirements() })
    }

    fun refreshQuestions() {
        view.refreshQuestions(questions, currentAnswers(), answerKeys)
    }

    /** Starts editing from these answers (a response that may be revised). */
    fun saveAnswers(userAnswers: List<UserAnswer>) {
        // Answers for uuids that have no view model are skipped here but are still saved below.
        userAnswers.forEach { answer -> viewModelMap[answer.uuid]?.answer = answer }
        scope.launch { saveMutex.withLock { interactor.saveAnswers(userAnswers) } }
    }

    fun submitSurvey(context: Context) {
        // A refused submit repopulates the view with the answers given so far, and the survey
        // stays in progress.
        if (!viewModelMap.values.all { it.fulfillsRequirements() }) {
            view.populateSurvey(questions, currentAnswers(), answerKeys, false, false)
            return
        }
        val version = metadata?.version ?: 0
        scope.launch {
            val (result, response) = interactor.submit(productIdentifier, surveyId, version, currentAnswers())
            when (result) {
                SurveyInteractor.SubmitResult.SUBMITTED -> {
                    // A submitted result without a response body sets the score to 0.
                    surveyData?.score = response?.score ?: 0
                    metrics.trackSurveySubmitted(surveyId)
                    // Clearing the map leaves no answers, so a later onStop does not save the
                    // submitted answers on the device.
                    viewModelMap.clear()
                    view.setSubmitted()
                }
                SurveyInteractor.SubmitResult.OUTDATED -> view.setOutdated()
                SurveyInteractor.SubmitResult.SUBMISSIONS_DISABLED -> view.setSubmissionsDisabled(true)
                SurveyInteractor.SubmitResult.UNAUTHORIZED -> view.setUserUnauthorized()
                SurveyInteractor.SubmitResult.FAILED -> view.onError()
            }
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    fun onStart() {
    }

    /** Keeps the answers given so far when the screen goes away. */
    fun onStop() {
        val answers = currentAnswers()
        // When nothing is answered no save is launched, so an empty list is never saved from here.
        if (answers.isNotEmpty()) scope.launch { saveMutex.withLock { interactor.saveAnswers(answers) } }
    }
}
