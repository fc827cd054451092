/*
 * Hosts one survey screen. It builds a SurveyPresenter in onCreate from the fragment arguments,
 * asks it to load the survey, and renders whatever the presenter reports through the
 * SurveyPresenter.View callbacks. Each callback only sets a SurveyViewState. The state then calls
 * onViewStateChanged, which toggles the footer, overlay, cards, question list, error and login
 * states and the outdated dialog together. The question list is shown by building a fresh
 * SurveyItemAdapter for one of three modes: editing, viewing answers, or viewing the answer key.
 * Photo and video cards start a picker through a stored runnable, which runs once any storage
 * permission needed below Android 13 is granted.
 */
package com.sydato.survey

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.module_common.util.FragmentSoftKeyboardHelper
import com.sydato.module_common.util.SoftKeyboardHelper
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.adapter.SurveyItemAdapter
import com.sydato.survey.databinding.FragmentSurveyBinding
import com.sydato.survey.interactor.DaoAnswerDbPersister
import com.sydato.survey.interactor.SurveyInteractor
import com.sydato.survey.metrics.SurveyMetrics
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.presenter.SurveyPresenter
import com.sydato.survey.view.ProgressFooterInteractionListener
import com.sydato.survey.view.SurveyItemView
import com.sydato.survey.view.SurveyViewState
import com.sydato.survey.view.SurveyViewState.ViewStateEnum
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.LOADING
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.OUTDATED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.SUBMISSIONS_DISABLED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.SUBMITTED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.UNAUTHORIZED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.UNKNOWN_ERROR
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.VIEWING_ANSWERS
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.VIEWING_CORRECT_ANSWERS
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.ui.recyclerview.MarginItemDecoration
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the progress footer's listener, the soft keyboard listener and the
 * view-state listener, so most incoming events are routed through this one class.
 */
class SurveyFragment : ModuleFragment(), SurveyPresenter.View, ProgressFooterInteractionListener,
    SoftKeyboardHelper.Listener, SurveyViewState.ViewStateChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are kept after they are
     * destroyed.
     */
    private var _binding: FragmentSurveyBinding? = null

    /**
     * Throws if read while no view exists, so code that can run outside the view lifetime checks
     * _binding instead.
     */
    private val binding
        get() = _binding!!

    /**
     * The contract caps the selection at 20 images. The result goes to the card recorded when the
     * picker was launched; if that record was cleared, for example in onDetach, the URIs are
     * dropped.
     */
    private val pickImageMedia = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(20)
    ) { uris ->
        currentImageMediaRequest?.let { request ->
            request.photoCard.setImageUris(uris)
        }
        // Cleared after every result so a later, unrelated result cannot reach an old card.
        currentImageMediaRequest = null
    }

    /**
     * The single-video contract returns a null URI when nothing is picked, and that null is passed
     * to the card as is.
     */
    private val pickVideoMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        currentVideoMediaRequest?.let { request ->
            request.videoCard.setVideoUri(uri)
        }
        currentVideoMediaRequest = null
    }

    /**
     * Completes the deferred picker launch that checkAndFetchReadStoragePermissions started but
     * could not finish without the permission.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // The picker opens only on a grant; on a denial the upload tap simply does nothing.
            launchPickerRunnable?.run()
        }
        // Cleared either way so a later permission result cannot launch a picker for an earlier
        // tap.
        launchPickerRunnable = null
    }

    /**
     * Stores the picker launch instead of calling it, because it may have to wait for the
     * permission dialog's answer.
     */
    private val onPhotoUploadClicked: (PhotoQuestionCard) -> Unit = { photoQuestionCard ->
        launchPickerRunnable = Runnable { launchPhotoPicker(photoQuestionCard) }
        checkAndFetchReadStoragePermissions()
    }

    private val onVideoUploadClicked: (VideoQuestionCard) -> Unit = { videoQuestionCard ->
        launchPickerRunnable = Runnable { launchVideoPicker(videoQuestionCard) }
        checkAndFetchReadStoragePermissions()
    }

    // Image/Video Pickers
    data class ImageMediaRequest(val photoCard: PhotoQuestionCard)
    /**
     * Like ImageMediaRequest, wraps the card that is waiting for a picked video.
     */
    data class VideoMediaRequest(val videoCard: VideoQuestionCard)

    /**
     * Each request is set just before its picker launches and read and cleared in that picker's
     * result callback.
     */
    private var currentImageMediaRequest: ImageMediaRequest? = null
    private var currentVideoMediaRequest: VideoMediaRequest? = null

    private lateinit var presenter: SurveyPresenter
    /**
     * Created with the fragment; its listener is attached in onCreate before any state is set.
     */
    private var viewState = SurveyViewState()
    /**
     * Replaced with a new instance on every population or refresh; refreshFooter reads its
     * question count, so it must be assigned before the footer is refreshed.
     */
    private lateinit var adapter: SurveyItemAdapter
    private lateinit var slideIn: Animation
    private lateinit var slideOut: Animation
    /**
     * The picker launch waiting on the permission check; it is set by an upload tap and consumed
     * once, either at once or from the permission result.
     */
    private var launchPickerRunnable: Runnable? = null

    private fun checkAndFetchReadStoragePermissions() {
        // From API 33 onward no READ_EXTERNAL_STORAGE check is made, so the picker runs
        // immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val isGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            if (!isGranted) {
                // Returns without running the launch; requestPermissionLauncher runs it later if
                // the user grants access.
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                return
            }
        }

        launchPickerRunnable?.run()
        launchPickerRunnable = null
    }

    /**
     * Returns value as a percentage of divideTo, rounded up. For example 7 of 9 gives 700 / 9 ≈
     * 77.8, which becomes 78. A null or zero divisor yields 0 instead of a division by zero.
     */
    private fun divideToPercent(value: Int, divideTo: Int?): Int {

        return if (divideTo == null || divideTo == 0) {
            0
        } else {
            // The multiplication by 100 happens in Int before the conversion to Double.
            ceil((value * 100).toDouble() / divideTo.toDouble()).toInt()
        }
    }

    /**
     * The arguments are stored as strings; a missing key throws through the !! operator.
     */
    private fun getContentType(): String {
        return requireArguments().getString("content_type")!!
    }

    /**
     * Throws NumberFormatException if the stored text is not a whole number, as getSurveyId does
     * too.
     */
    private fun getObjectId(): Int {
        return requireArguments().getString("object_id")!!.toInt()
    }

    private fun getSurveyId(): Int {
        return requireArguments().getString("id")!!.toInt()
    }

    /**
     * Uses the SURVEY string when the title is absent or empty. It reads arguments with ?. so a
     * fragment without arguments still gets a title.
     */
    private fun getTitle(): String {
        return arguments?.getString("title").takeIf { it.isNullOrEmpty().not() } ?: getString(
            R.string.SURVEY
        )
    }

    /**
     * Must run before any call to showFooter, because that method reads the start and end flags of
     * these two animation objects.
     */
    private fun initProgressFooter() {

        slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom).apply {
            setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {
                }

                // The footer's show and hide are applied only when its slide finishes, not when it
                // starts.
                override fun onAnimationEnd(animation: Animation) {
                    binding.progressFooter.show()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

        slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom).apply {
            setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.progressFooter.hide()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

        // Submit taps from the footer arrive in onSubmitButtonClicked.
        binding.progressFooter.setListener(this)
    }

    /**
     * The card is recorded before launching so the result callback knows where the images go.
     */
    private fun launchPhotoPicker(photoQuestionCard: PhotoQuestionCard) {
        currentImageMediaRequest = ImageMediaRequest(photoQuestionCard)
        pickImageMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun launchVideoPicker(videoQuestionCard: VideoQuestionCard) {
        currentVideoMediaRequest = VideoMediaRequest(videoQuestionCard)
        pickVideoMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    /**
     * Every load or reload goes through here: it sets the loading state and hands the request to
     * the presenter. Results come back through populateSurvey or the other View callbacks.
     */
    private fun loadSurvey(
        isReload: Boolean,
        isViewingAnswers: Boolean,
        isViewingAnswersKey: Boolean
    ) {
        // Set first so the loading overlay is up while the presenter works.
        viewState.setState(LOADING)

        // The fourth argument tells the presenter whether a user is logged in. guide!! throws if
        // guide is null.
        presenter.getSurvey(
            guide!!.productIdentifier,
            SpacesManager.get().currentSpace.uid,
            getSurveyId(),
            GlobalsUtil.CURRENT_USER != null,
            isReload,
            isViewingAnswers,
            isViewingAnswersKey
        )
    }

    private fun setActionBarTitle(title: String) {

        // The cast throws if the host is not an AppCompatActivity; a missing action bar only skips
        // the title.
        val appCompatActivity = activity as AppCompatActivity

        appCompatActivity.supportActionBar?.let { actionBar ->
            actionBar.title = title
        }
    }

    /**
     * The inflated layout must contain views with the ids title, subtitle and button.
     */
    private fun setDialogContents(view: View, title: Int, subtitle: Int, buttonText: Int) {

        view.findViewById<TextView>(R.id.title).text =
            requireContext().getString(title)
        view.findViewById<TextView>(R.id.subtitle).text =
            requireContext().getString(subtitle)
        view.findViewById<ComponentButton>(R.id.button).text =
            requireContext().getString(buttonText)
    }

    /**
     * Builds the editable adapter used while the survey is being filled in, with any saved answers
     * and answer keys merged into the data set by the presenter.
     */
    private fun setQuestionAdapter(
        questions: List<Question>,
        userAnswers: List<UserAnswer>?,
        answerKeys: List<AnswerKey>?
    ) {
        val dataSet = presenter.getDataSet(questions, userAnswers, answerKeys)

        // Passes true for the fourth argument, where the read-only SINGLE review in viewAnswers
        // passes false.
        adapter = SurveyItemAdapter(
            presenter.surveyData!!.description,
            dataSet,
            presenter.viewModelMap,
            true,
            presenter,
            onPhotoUploadClicked,
            onVideoUploadClicked,
        )
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Each call adds another decoration to the list, so it runs once for each newly created view.
     */
    private fun setQuestionListItemDecoration() {

        val dpToPx = DimensionUtil.dpToPx(
            context,
            resources.getDimension(R.dimen.base_h_padding_x_tight)
        )

        binding.questionRecyclerView.addItemDecoration(
            MarginItemDecoration(dpToPx, dpToPx, MarginItemDecoration.Orientation.VERTICAL)
        )
    }

    private fun showDisabledCard(show: Boolean) {
        binding.disabledCard.root.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    /**
     * Starts a slide only when the footer's visibility differs from the target and neither slide
     * is running. A request made during an animation is dropped, not queued. For example, a footer
     * that is GONE with show true and no slide running starts slideIn.
     */
    private fun showFooter(show: Boolean) {

        val visibility = if (show) { View.VISIBLE } else { View.GONE }

        val slideInAnimating =
            slideIn.hasStarted() && !slideIn.hasEnded()
        val slideOutAnimating =
            slideOut.hasStarted() && !slideOut.hasEnded()
        val animating = slideInAnimating || slideOutAnimating

        if (binding.progressFooter.visibility != visibility && !animating) {
            if (show) {
                binding.progressFooter.startAnimation(slideIn)
            } else {
                binding.progressFooter.startAnimation(slideOut)
            }
        }
    }

    private fun showLoadingOverlay(show: Boolean) {
        binding.loadingOverlaySurveyView.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    private fun showLoginEmptyState(show: Boolean) {
        binding.loginRequiredState.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    /**
     * Showing the cards makes the presenter refresh the questions, which comes back through
     * refreshQuestions and rebuilds the adapter for the current state.
     */
    private fun showQuestionCards(show: Boolean) {

        if (show) {
            presenter.refreshQuestions()
        }

        binding.questionRecyclerView.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    /**
     * Hiding only changes visibility; the texts and buttons are updated only when the card is
     * shown.
     */
    private fun showSubmittedCard(show: Boolean) {

        binding.submittedCard.root.visibility = if (show) { View.VISIBLE } else { View.GONE }

        if (show) {

            // SINGLE offers to view the response, CAN_REVISE_SUBMISSION offers to edit it, and any
            // other value, including null, offers a retake.
            val stringId = when (presenter.surveyData?.submissionRuleType) {
                SurveyData.SubmissionRuleType.SINGLE.type ->
                {
                    R.string.SURVEY_RESPONSE_VIEW
                }
                SurveyData.SubmissionRuleType.CAN_REVISE_SUBMISSION.type -> {
                    R.string.SURVEY_RESPONSE_EDIT
                }
                else -> {
                    R.string.SURVEY_RESPONSE_RETAKE
                }
            }

            binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                .setButtonText(requireContext().getString(stringId))

            // The score line needs both the assessment flag and showTotalScore. A score of 7 out
            // of 9 gets " (78%)." appended after the formatted SURVEY_SHOW_SCORE string.
            if (presenter.surveyData?.isAssessment == true && presenter.surveyData?.showTotalScore == true) {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                    .setSubtitle(
                        requireContext().getString(
                            R.string.SURVEY_SHOW_SCORE,
                            presenter.surveyData?.score,
                            presenter.surveyData?.possible_points
                        ) +
                            " (" +
                            presenter.surveyData?.let {
                                divideToPercent(
                                    it.score,
                                    presenter.surveyData?.possible_points
                                )
                            } +
                            "%)."
                    )
            }

            // The secondary button opens the answer key through loadSurvey, so it is offered only
            // for assessments that allow showing the key.
            if (presenter.surveyData?.isAssessment == true && presenter.surveyData?.showAnswerKey == true) {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                    .setViewSecondaryButtonVisible(View.VISIBLE)
            } else {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                    .setViewSecondaryButtonVisible(View.GONE)
            }
        }
    }

    /**
     * Only show being true does anything; the dialog cannot be cancelled and closes through its
     * button.
     */
    private fun showSurveyOutdatedDialog(show: Boolean) {

        if (show) {

            val dialog = AlertDialog.Builder(context).create()
            val view = LayoutInflater.from(context).inflate(
                R.layout.survey_error_dialog,
                null
            )
            setDialogContents(
                view,
                R.string.SURVEY_RELOAD_TITLE,
                R.string.SURVEY_RELOAD_SUBTITLE,
                R.string.SURVEY_RELOAD_BUTTON_TEXT
            )

            view.findViewById<ComponentButton>(R.id.button)
                .setOnClickListener {
                    // Reloads with isReload set and no answer-viewing mode, then closes the
                    // dialog.
                    loadSurvey(
                        isReload = true,
                        isViewingAnswers = false,
                        isViewingAnswersKey = false
                    )
                    dialog.dismiss()
                }

            dialog.setCancelable(false)
            dialog.setView(view)
            dialog.show()
        }
    }

    private fun showUnknownErrorState(show: Boolean) {
        binding.unknownErrorState.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    /**
     * Builds the answer view according to the survey's submission rule. When no rule matches, the
     * adapter is not rebuilt and the current one is set again.
     */
    private fun viewAnswers(questions: List<Question>, userAnswers: List<UserAnswer>?) {

        val submissionRuleType = presenter.surveyData?.submissionRuleType

        if (submissionRuleType == SurveyData.SubmissionRuleType.SINGLE.type) {
            // SINGLE gives a read-only view of the submitted answers, dims the list to half
            // opacity and puts the footer into its submitted display.
            adapter = SurveyItemAdapter(
                presenter.surveyData!!.description,
                presenter.getDataSet(questions, userAnswers, null),
                presenter.viewModelMap,
                false,
                presenter,
                onPhotoUploadClicked,
                onVideoUploadClicked,
            )

            binding.questionRecyclerViewContainer.alpha = 0.5f
            binding.progressFooter.setSubmitted()
        } else if (submissionRuleType == SurveyData.SubmissionRuleType.CAN_REVISE_SUBMISSION.type) {
            // CAN_REVISE_SUBMISSION reopens the previous answers for editing at full opacity.
            adapter = SurveyItemAdapter(
                presenter.surveyData!!.description,
                presenter.getDataSet(questions, userAnswers, null),
                presenter.viewModelMap,
                true,
                presenter,
                onPhotoUploadClicked,
                onVideoUploadClicked,
            )
            // The previous answers are handed to the presenter as the starting point for the
            // revision; userAnswers must not be null here, or the !! throws.
            presenter.saveAnswers(userAnswers!!)
            binding.questionRecyclerViewContainer.alpha = 1f

            presenter.refreshProgress()
        } else if (submissionRuleType == SurveyData.SubmissionRuleType.MULTIPLE.type) {
            // MULTIPLE starts an empty form, so no earlier answers are passed into the data set.
            adapter = SurveyItemAdapter(
                presenter.surveyData!!.description,
                presenter.getDataSet(questions, null, null),
                presenter.viewModelMap,
                true,
                presenter,
                onPhotoUploadClicked,
                onVideoUploadClicked,
            )
            binding.questionRecyclerViewContainer.alpha = 1f

            presenter.refreshProgress()
        }

        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Shows the user's answers next to the answer keys, with the footer displaying the score out
     * of the possible points.
     */
    private fun viewAnswersKey(
        questions: List<Question>,
        userAnswers: List<UserAnswer>?,
        answerKeys: List<AnswerKey>?
    ) {
        adapter = SurveyItemAdapter(
            presenter.surveyData!!.description,
            presenter.getDataSet(questions, userAnswers, answerKeys),
            presenter.viewModelMap,
            true,
            presenter,
            onPhotoUploadClicked,
            onVideoUploadClicked,
        )

        binding.questionRecyclerViewContainer.alpha = 1f

        binding.progressFooter.setViewAnswerSubmitted(
            presenter.surveyData!!.score,
            presenter.surveyData!!.possible_points
        )

        binding.questionRecyclerView.adapter = adapter
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        // Pans the window when the keyboard opens instead of resizing it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Registered here and unregistered in onDestroy so the subscription matches the fragment's
        // own lifetime, not the view's.
        EventBus.getDefault().register(this)
        // Attached before any setState call so that no state change is missed.
        viewState.setListener(this)

        // The survey id, content type and object id come from the arguments, so creation throws if
        // any of them is missing.
        presenter = SurveyPresenter(
            this@SurveyFragment,
            getSurveyId(),
            SurveyMetrics(),
            SurveyInteractor(
                RetrofitProvider.newBuilderApi(SurveyAPI::class.java),
                DaoAnswerDbPersister(requireContext(), getSurveyId(), getContentType(), getObjectId()),
                getContentType(),
                getObjectId()
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The findItem check keeps repeated menu creation from adding a second avatar item.
        if (com.sydato.persistence.buildType.Build.isLoginEnabled(context) &&
            null == menu.findItem(R.id.avatarMenu)
        ) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; callbacks that may arrive later check _binding before
        // touching views.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // Clearing the pending requests here makes any picker result that arrives afterwards a
        // no-op.
        if (currentImageMediaRequest != null) {
            currentImageMediaRequest = null
        }

        if (currentVideoMediaRequest != null) {
            currentVideoMediaRequest = null
        }
    }

    // SurveyPresenter.View
    override fun onError() {
        // Every survey error is shown as the same unknown-error state.
        viewState.setState(UNKNOWN_ERROR)
    }

    /**
     * Delivered on the main thread because the handler touches views and starts a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(currentUserUpdatedEvent: CurrentUserUpdatedEvent) {
        // Skipped while the view is gone. A recreated view loads the survey again in onViewCreated.
        if (_binding == null) {
            return
        }
        // Reloads in plain editing mode because a change of user changes the logged-in flag sent
        // to the presenter.
        loadSurvey(isReload = false, isViewingAnswers = false, isViewingAnswersKey = false)
    }

    override fun onKeyboardDeployed() {
    }

    override fun onKeyboardDismissed() {

        // Forward the dismissal to the item views that listen for keyboard events.
        if (null != _binding) {

            // Only the children currently attached to the RecyclerView are notified.
            for (i in 0 until binding.questionRecyclerView.childCount) {

                (binding.questionRecyclerView.getChildAt(i) as SurveyItemView<*>).also { view ->

                    if (view is SoftKeyboardHelper.Listener) {
                        view.onKeyboardDismissed()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter's start and stop follow the fragment's own onStart and onStop.
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    // ProgressFooterInteractionListener
    override fun onSubmitButtonClicked() {
        // Shows the loading overlay while submitting; the outcome arrives through the View
        // callbacks, such as setSubmitted or setSubmissionsDisabled.
        viewState.setState(LOADING)
        presenter.submitSurvey(requireContext())
    }

    //region Fragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any state refresh below, because showFooter needs the slide animations.
        initProgressFooter()
        // Reports keyboard events from the root view to this fragment's keyboard listener methods.
        FragmentSoftKeyboardHelper(binding.root, this)
        setQuestionListItemDecoration()
        setActionBarTitle(getTitle())

        binding.loginRequiredState.button.setOnClickListener {
            requireContext().startActivity(
                UriLauncher.getIntent("gb://profile", context)
            )
        }

        // The submitted card's main button reopens the survey in answer-viewing mode.
        binding.submittedCard.emptyState.button.setOnClickListener {
            loadSurvey(isReload = false, isViewingAnswers = true, isViewingAnswersKey = false)
        }

        // The secondary button opens the answer key.
        binding.submittedCard.emptyState.secondaryButton.setOnClickListener {
            loadSurvey(isReload = false, isViewingAnswers = false, isViewingAnswersKey = true)
        }

        presenter.setRecyclerView(binding.questionRecyclerView)

        // Load the data only if it isn't been loaded before (i.e. only if we have no saved state)
        if (savedInstanceState == null) {
            loadSurvey(isReload = false, isViewingAnswers = false, isViewingAnswersKey = false)
        } else {
            // Re-applies the current view state to the new view instead of fetching the survey
            // again.
            viewState.refresh()
        }
    }

    // SurveyViewState.ViewStateChangedListener
    override fun onViewStateChanged() {
        // Applies every section in one pass, so a single state decides the whole screen; the
        // outdated dialog is handled last.
        showFooter(viewState.shouldShowFooter())
        showLoadingOverlay(viewState.shouldShowLoadingOverlay())
        showSubmittedCard(viewState.shouldShowSubmittedCard())
        showDisabledCard(viewState.shouldShowDisabledCard())
        showQuestionCards(viewState.shouldShowQuestionCards())
        showUnknownErrorState(viewState.shouldShowUnknownErrorState())
        showLoginEmptyState(viewState.shouldShowLoginEmptyState())
        showSurveyOutdatedDialog(viewState.shouldShowOutdatedDialog())
    }
    //endregion

    // SurveyPresenter.View
    override fun populateSurvey(
        questions: List<Question>,
        userAnswers: List<UserAnswer>?,
        answerKeys: List<AnswerKey>?,
        isViewingAnswers: Boolean,
        isViewingAnswersKey: Boolean
    ) {

        // If both flags are set, viewing the answers takes precedence over the answer key.
        if (isViewingAnswers) {
            viewAnswers(questions, userAnswers)
            viewState.setState(VIEWING_ANSWERS)
        } else if (isViewingAnswersKey) {
            viewAnswersKey(questions, userAnswers, answerKeys)
            viewState.setState(VIEWING_CORRECT_ANSWERS)
        } else {
            // The adapter is built before the state is set, since moving to IN_PROGRESS shows the
            // question cards.
            setQuestionAdapter(questions, userAnswers, answerKeys)
            presenter.refreshProgress()
            viewState.setState(ViewStateEnum.IN_PROGRESS)
        }
    }

    // SurveyPresenter.View
    override fun refreshFooter(questionsAnsweredCount: Int, allRequiredQuestionsAnswered: Boolean) {
        // The total comes from the current adapter, so the count reflects whichever data set was
        // built last.
        binding.progressFooter.show(
            questionsAnsweredCount,
            adapter.questionCount,
            allRequiredQuestionsAnswered
        )
    }

    // SurveyPresenter.View
    override fun refreshQuestions(
        questions: List<Question>,
        userAnswers: List<UserAnswer>,
        answerKeys: List<AnswerKey>,
    ) {
        // Rebuilds the list for the mode that is currently shown; any state other than the two
        // viewing states uses the editable adapter.
        if (viewState.state == VIEWING_ANSWERS) {
            viewAnswers(questions, userAnswers)
        } else if (viewState.state == VIEWING_CORRECT_ANSWERS) {
            viewAnswersKey(questions, userAnswers, answerKeys)
        } else {
            setQuestionAdapter(questions, userAnswers, answerKeys)
            presenter.refreshProgress()
        }
    }

    // SurveyPresenter.View
    override fun setOutdated() {
        viewState.setState(OUTDATED)
    }

    // SurveyPresenter.View
    override fun setSubmissionsDisabled(failedSubmission: Boolean) {

        // The error dialog appears only when a submission failed; the disabled state is set in
        // both cases.
        if (failedSubmission) {

            // The dialog is inflated against the root layout without being attached to it, and it
            // can be closed only with its OK button.
            val dialog = AlertDialog.Builder(context).create()
            val view = LayoutInflater.from(context).inflate(
                R.layout.survey_error_dialog,
                binding.root,
                false
            )
            setDialogContents(
                view,
                R.string.SURVEY_SUBMISSIONS_DISABLED_TITLE,
                R.string.SURVEY_SUBMISSIONS_DISABLED_SUBTITLE_ERROR,
                R.string.OK,
            )

            view.findViewById<ComponentButton>(R.id.button)
                .setOnClickListener {
                    dialog.dismiss()
                }

            dialog.setCancelable(false)
            dialog.setView(view)
            dialog.show()
        }

        viewState.setState(SUBMISSIONS_DISABLED)
    }

    // SurveyPresenter.View
    override fun setSubmitted() {
        // Switches the screen to the submitted card, whose buttons lead to the answers or the
        // answer key.
        viewState.setState(SUBMITTED)
    }

    // SurveyPresenter.View
    override fun setUserUnauthorized() {
        // Shows the login-required state, whose button opens the profile screen.
        viewState.setState(UNAUTHORIZED)
    }
}
