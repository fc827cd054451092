package com.sydato.android.app.activity.guide.details.poi.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.android.app.activity.guide.details.poi.domain.CustomListItemDetailsState
import com.sydato.android.app.activity.guide.details.poi.domain.GetCustomListItemDetailsUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.GetTodoItemByPoiIdUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.app.activity.guide.details.poi.domain.SendEmailVerificationUseCase
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase
import com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase
import com.sydato.android.model.QuickInfoItem
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dependencies come from injection. Two construction preconditions apply: a current guide must
 * already be set, and the saved state must hold the item id.
 */
class CustomListItemFragmentViewModel @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle,
    private val context: Context,
    private val setCurrentUserRatingUseCase: SetCurrentUserRatingUseCase,
    private val getCustomListItemDetailsUseCase: GetCustomListItemDetailsUseCase,
    private val sendEmailVerificationUseCase: SendEmailVerificationUseCase,
    private val currentUserManager: CurrentUserManager,
    private val createTodoItemUseCase: CreateTodoItemUseCase,
    private val removeTodoItemUseCase: RemoveTodoItemUseCase,
    private val getTodoItemByPoiIdUseCase: GetTodoItemByPoiIdUseCase
) : ViewModel() {
    /**
     * `!!` makes construction throw a NullPointerException when no guide is current, so the screen
     * cannot open without one.
     */
    private val currentGuide: Guide = currentGuideManager.currentGuide!!
    private val guideId = currentGuide.guideId
    /**
     * The value is read as Any and passed through its text form, so both a Long 42 and the string
     * "42" give 42L. A missing key throws a NullPointerException, and non-numeric text throws a
     * NumberFormatException.
     */
    private val customListItemId = savedStateHandle.get<Any>(SAVED_STATE_CUSTOM_LIST_ITEM_ID)!!.toString().toLong()

    /**
     * Only the id, the product identifier and the avatar flag are known up front. Every other
     * field keeps its default until a fetch succeeds, for example `guideId` stays 0 and
     * `toolbarTitle` stays "".
     */
    private val _uiState = MutableStateFlow(
        CustomListItemFragmentState(
            customListItemId = customListItemId,
            productIdentifier = currentGuide.productIdentifier,
            isAvatarEnabled = Build.isLoginEnabled(context)
        )
    )
    val uiState: StateFlow<CustomListItemFragmentState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, `emit` suspends until every current collector has taken the
     * event. An event emitted while nothing collects is dropped, not kept for later.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    init {
        bindCurrentUser()

        refreshTodoStatus()
    }

    /**
     * Reads the title and location from the state at click time. Nulls become empty strings, so
     * the dialog always gets non-null text.
     */
    private fun onAddTodoItemClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.ShowTodoDialog(
                    poiName = uiState.value.title.orEmpty(),
                    poiLocation = uiState.value.locationDetails?.locationName.orEmpty()
                )
            )
        }
    }

    /**
     * The removal is awaited before the refresh, so the refreshed state no longer reports the item
     * as added.
     */
    private fun onRemoveTodoItemClicked(todoItem: TodoItem) {
        viewModelScope.launch {
            removeTodoItemUseCase(todoItem, currentGuide)
            refreshTodoStatus()
        }
    }

    private fun refreshTodoStatus() {
        viewModelScope.launch {
            val todoItem = getTodoItemByPoiIdUseCase(customListItemId.toString(), currentGuide)

            _uiState.update {
                it.copy(
                    todoItem = CustomListItemTodoItem(
                        isAddedToTodo = todoItem != null,
                        onAddTodoItemClick = { onAddTodoItemClicked() },
                        onRemoveTodoItemClick = {
                            todoItem?.let { item -> onRemoveTodoItemClicked(item) }
                        }
                    )
                )
            }
        }
    }

    /**
     * Every user emission launches a separate fetch, so fetches can overlap. The state ends with
     * whichever update runs last.
     */
    private fun bindCurrentUser() {
        viewModelScope.launch {
            // Reload the details whenever the current user changes
            currentUserManager.currentUserFlow.collect { fetchDetails() }
        }
    }

    /**
     * Passes the id, the guide id as a Long and the product identifier to the use case, and
     * handles its three outcomes in the `when` below.
     */
    private fun fetchDetails() {
        viewModelScope.launch(ioDispatcher) {
            when (
                val customListItemDetailsState = getCustomListItemDetailsUseCase(
                    customListItemId = customListItemId,
                    guideId = guideId.toLong(),
                    productIdentifier = currentGuide.productIdentifier
                )
            ) {
                // Not found only reports an error. The state, including anything loaded by an
                // earlier fetch, is left unchanged.
                CustomListItemDetailsState.NotFound -> {
                    _oneOffEvent.emit(OneOffEvent.ShowErrorMessage(R.string.DOES_NOT_EXIST))
                }

                // Only the warning flag and its title change here, so detail fields from a
                // previous successful fetch stay in the state underneath the warning.
                CustomListItemDetailsState.RestrictedContent -> {
                    _uiState.update {
                        it.copy(
                            shouldShowRestrictedWarning = true,
                            restrictedWarningTitleResId = if (GlobalsUtil.CURRENT_USER == null) {
                                // The choice depends on `GlobalsUtil.CURRENT_USER`, not on
                                // `currentUserManager`. A null there selects the login-required
                                // text, and any other value selects the no-access text.
                                R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED
                            } else {
                                R.string.GATED_FEATURE_NO_ACCESS
                            }
                        )
                    }
                }

                is CustomListItemDetailsState.CustomListItemDetails -> {
                    // The item title is used only when there is a hero image and the title is
                    // non-empty. For example, an image with "Harbour" gives "Harbour". No image,
                    // or an image with "" or null, gives the localized DETAILS string.
                    val toolbarTitle = if (customListItemDetailsState.heroImage != null
                        && !customListItemDetailsState.title.isNullOrEmpty()
                    ) {
                        customListItemDetailsState.title
                    } else {
                        context.getString(R.string.DETAILS)
                    }

                    // For example, an image and no video gives a transparent toolbar. An image
                    // plus a video, or no image, gives an opaque one.
                    val isToolbarTransparent = customListItemDetailsState.heroImage != null
                        && customListItemDetailsState.videoLink == null

                    // A successful load clears any earlier restricted warning. The contact button
                    // depends on the contact email being non-empty, not on the contact URL.
                    _uiState.update {
                        it.copy(
                            shouldShowRestrictedWarning = false,
                            shouldShowContactButton = customListItemDetailsState.contactEmail.isNullOrEmpty().not(),
                            isNotesEnabled = customListItemDetailsState.isNotesEnabled,
                            videoLink = customListItemDetailsState.videoLink,
                            heroImage = if (customListItemDetailsState.videoLink != null) {
                                null
                            } else {
                                customListItemDetailsState.heroImage
                            },
                            title = customListItemDetailsState.title,
                            subtitle = customListItemDetailsState.subtitle,
                            contactUrl = customListItemDetailsState.contactUrl,
                            meetingUrl = customListItemDetailsState.meetingUrl,
                            locationDetails = customListItemDetailsState.locationDetails,
                            shouldShowRatings = customListItemDetailsState.isRatingsEnabled,
                            quickInfo = customListItemDetailsState.quickInfo,
                            description = customListItemDetailsState.description,
                            guideId = customListItemDetailsState.guideId,
                            totalRating = customListItemDetailsState.totalRating,
                            contactEmail = customListItemDetailsState.contactEmail,
                            linkCategories = customListItemDetailsState.linkCategories,
                            allowAddToTodo = customListItemDetailsState.isAddToTodoEnabled,
                            currentUserRating = customListItemDetailsState.currentUserRating,
                            toolbarTitle = toolbarTitle,
                            isToolbarTransparent = isToolbarTransparent
                        )
                    }
                }
            }
        }
    }

    /**
     * A user who is not logged in gets the login prompt carrying the contact URL, and nothing else
     * runs. For a logged-in user, success of the verification call shows the not-verified dialog,
     * while an error opens the contact URL in the web view with the item title.
     */
    fun onContactButtonClicked() {
        viewModelScope.launch {
            if (!currentUserManager.isLoggedIn) {
                // A null contact URL is passed on as an empty string.
                val encodedContactUrl = uiState.value.contactUrl.orEmpty()
                _oneOffEvent.emit(OneOffEvent.ShowLoginRequiredForContact(encodedContactUrl))
                return@launch
            }

            sendEmailVerificationUseCase()
                .onSuccess {
                    _oneOffEvent.emit(OneOffEvent.ShowEmailNotVerifiedDialog)
                }
                .onError {
                    _oneOffEvent.emit(
                        OneOffEvent.NavigateToWebViewActivity(
                            url = uiState.value.contactUrl.orEmpty(),
                            title = uiState.value.title.orEmpty()
                        )
                    )
                }
        }
    }

    fun onCreateTodoConfirmed(todoText: String?) {
        viewModelScope.launch {
            createTodoItemUseCase(
                poiId = customListItemId.toString(),
                text = todoText,
                checked = false,
                guide = currentGuide,
                onGuaranteeCreation = {}
            )
            // The refresh runs after creation returns, so the add and remove state reflects the
            // new item.
            refreshTodoStatus()
        }
    }

    /**
     * The guide id comes from the loaded state, so before a successful fetch it is still the
     * default 0.
     */
    fun onNotesMenuItemClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.NavigateToNotes(
                    guideId = uiState.value.guideId,
                    customListItemId = uiState.value.customListItemId
                )
            )
        }
    }

    /**
     * Sends the ratings held in the state at click time. Both may be null before details have
     * loaded.
     */
    fun onRateClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.ShowRatingDialog(
                    currentUserRating = uiState.value.currentUserRating,
                    totalRating = uiState.value.totalRating
                )
            )
        }
    }

    /**
     * On success only the user's own rating is stored locally, and `totalRating` is left as
     * loaded. The dialog is hidden on both success and error.
     */
    fun onRateConfirmed(rating: Int) {
        viewModelScope.launch {
            setCurrentUserRatingUseCase(
                rating = rating,
                ratingType = RateRepo.RatingType.CUSTOM_LIST_ITEM,
                itemId = customListItemId,
                productIdentifier = currentGuide.productIdentifier
            ).onSuccess {
                _uiState.update { state -> state.copy(currentUserRating = rating) }
                _oneOffEvent.emit(OneOffEvent.HideRatingDialog)
            }
                .onError {
                    _oneOffEvent.emit(OneOffEvent.HideRatingDialog)
                }
        }
    }

    /**
     * A null meeting URL becomes an empty string. The title is always the localized
     * SCHEDULE_MEETING text, not the item title.
     */
    fun onScheduleMeetingButtonClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(
                OneOffEvent.NavigateToWebViewActivity(
                    url = uiState.value.meetingUrl.orEmpty(),
                    title = context.getString(R.string.SCHEDULE_MEETING)
                )
            )
        }
    }

    /**
     * The whole screen as one immutable value. Updates go through `copy` inside `_uiState.update`,
     * so each change publishes a new instance. Only `productIdentifier` and `isAvatarEnabled` lack
     * defaults, which is why the initial state must supply them.
     */
    data class CustomListItemFragmentState(
        val shouldShowRestrictedWarning: Boolean = false,
        val restrictedWarningTitleResId: Int = R.string.GATED_FEATURE_NO_ACCESS,
        val shouldShowContactButton: Boolean = false,
        val isNotesEnabled: Boolean = false,
        val customListItemId: Long = 0,
        var videoLink: Link? = null,
        val heroImage: File? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val contactUrl: String? = null,
        val meetingUrl: String? = null,
        val locationDetails: LocationDetails? = null,
        val shouldShowRatings: Boolean = false,
        val quickInfo: Array<QuickInfoItem> = emptyArray(),
        val description: String? = null,
        val guideId: Long = 0,
        val totalRating: Ratings? = null,
        val contactEmail: String? = null,
        val linkCategories: List<LinkCategory>? = null,
        val allowAddToTodo: Boolean = false,
        val currentUserRating: Int? = null,
        val productIdentifier: String,
        val toolbarTitle: String = "",
        val isToolbarTransparent: Boolean = false,
        val isAvatarEnabled: Boolean,
        val todoItem: CustomListItemTodoItem? = null
    )

    /**
     * One-time instructions for the UI. They are delivered only to collectors that are active when
     * they are emitted.
     */
    sealed class OneOffEvent {
        data class NavigateToWebViewActivity(val url: String, val title: String) : OneOffEvent()
        data class ShowErrorMessage(val messageResId: Int) : OneOffEvent()
        data object ShowEmailNotVerifiedDialog : OneOffEvent()
        data class ShowLoginRequiredForContact(val url: String) : OneOffEvent()
        data class ShowRatingDialog(val currentUserRating: Int?, val totalRating: Ratings?) :
            OneOffEvent()

        data object HideRatingDialog : OneOffEvent()
        data class NavigateToNotes(val guideId: Long, val customListItemId: Long) : OneOffEvent()
        data class ShowTodoDialog(
            val poiName: String,
            val poiLocation: String
        ) : OneOffEvent()
    }

    /**
     * Keys read from the `SavedStateHandle` passed to this view model.
     */
    companion object {
        /**
         * Key whose value is the item id, a number or its decimal text.
         */
        const val SAVED_STATE_CUSTOM_LIST_ITEM_ID = "id"
        const val SAVED_STATE_CATEGORY = "category"
    }
}
