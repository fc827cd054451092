package com.sydato.android.feature.custom_list_items.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.sydato.android.R
import com.sydato.android.feature.custom_list_items.domain.CustomListItemItem
import com.sydato.android.feature.custom_list_items.domain.CustomListItemTodo
import com.sydato.android.feature.custom_list_items.domain.GetCustomListItemLocationUseCase
import com.sydato.android.feature.custom_list_items.domain.GetCustomListItemsUseCase
import com.sydato.android.feature.custom_list_items.domain.GetIsLimitedContentForCustomListItemsUseCase
import com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase
import com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase
import com.sydato.persistence.TodoItem
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class CustomListItemsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCustomListItemsUseCase: GetCustomListItemsUseCase,
    private val getIsLimitedContentForCustomListItemsUseCase: GetIsLimitedContentForCustomListItemsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val todoListUseCase: GetTodoListUseCase,
    private val currentGuideManager: CurrentGuideManager,
    internal val createTodoItemUseCase: CreateTodoItemUseCase,
    private val removeTodoItemUseCase: RemoveTodoItemUseCase,
    internal val getCustomListItemLocationUseCase: GetCustomListItemLocationUseCase,
) : ViewModel() {

    private val title: String = savedStateHandle.get<String>(SAVED_STATE_HANDLE_TITLE) ?: ""
    /**
     * The category key must be present; the !! makes creation throw NullPointerException when the
     * navigation arguments lack it.
     */
    private val category: String =
        savedStateHandle.get<String>(SAVED_STATE_HANDLE_CATEGORY)!!
    private val isAlphabetical: Boolean = savedStateHandle.get<Boolean>(SAVED_STATE_HANDLE_ALPHABETICAL) ?: false

    /**
     * Creation also throws when no guide is current, so every later call can use currentGuide
     * without a null check.
     */
    internal val currentGuide = currentGuideManager.getCurrentGuide()!!

    internal val _uiState = MutableStateFlow(CustomListItemsUiState(
        title = title
    ))

    val uiState = _uiState.asStateFlow()

    private val customListItemsFlow = MutableStateFlow(emptyList<CustomListItemItem>())

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than held for a
     * later collector.
     */
    internal val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow = _oneOffEventFlow.asSharedFlow()

    /**
     * Reads and writes go through limitedContentResIdFlow, so assigning a gating result pushes a
     * new value into the combine in bindFlows.
     */
    internal var limitedContentResId: Int?
        get() = limitedContentResIdFlow.value
        set(value) {
            limitedContentResIdFlow.value = value
        }

    /**
     * Holds limitedContentResId, so that a new gating result also rebuilds the list.
     */
    private val limitedContentResIdFlow = MutableStateFlow<Int?>(null)

    /**
     * Keeps the latest fetch so refreshList can cancel a stale one before it overwrites newer
     * results.
     */
    private var refreshJob: Job? = null

    private fun bindFlows() {
        // When a gating id is set, the list is a single LimitedContentMessage and the fetched
        // items are ignored; otherwise each item becomes a row.
        viewModelScope.launch {
            // Merges the fetched items with the guide's todo list into the UI state.
            combine(
                customListItemsFlow,
                todoListUseCase(currentGuideManager.currentGuideId()!!),
                limitedContentResIdFlow,
            ) { customListItems, todoItems, _ ->
                _uiState.value.copy(
                    isLoading = false,
                    list = limitedContentResId?.let { listOf(CustomListItemUiState.LimitedContentMessage(it)) } ?: customListItems.map { customListItem ->
                        val todoItem = todoItems.firstOrNull { it.contentId == customListItem.poiId }
                        CustomListItemUiState.CustomListItem(
                            poiId = customListItem.poiId, poiName = customListItem.poiName, poiLabel = customListItem.poiLabel,
                            snippet = customListItem.snippet, poiThumbnail = customListItem.poiThumbnail,
                            doesThumbnailExist = customListItem.doesThumbnailExist, productIdentifier = currentGuide.productIdentifier,
                            isTodoFeatureEnabled = customListItem.canAddTodo, isTodoAdded = todoItem != null,
                            isSearchEnabled = _uiState.value.searchText.isNotEmpty(),
                            onClick = { onItemClicked(customListItem.poiId) },
                            onTodoButtonClicked = { onTodoButtonClicked(CustomListItemTodo(customListItem.poiId, todoItem), customListItem) },
                        )
                    },
                )
            }.collect {
                // Each combined value is built by copying the current state, so searchText and
                // title survive while isLoading is forced to false.
                _uiState.value = it
            }
        }
    }

    private fun bindUser() {
        viewModelScope.launch {
            // Login and logout both emit here, and the gating result depends on isLoggedIn, so
            // each change recomputes it.
            currentUserManager.currentUserFlow.collect {
                checkIfGatedAndRefreshList()
            }
        }
    }

    /**
     * For limited content and a logged-out user the id is the login-required string, for limited
     * content and a logged-in user it is the no-access string, and otherwise it is null and the
     * real list shows.
     */
    private fun checkIfGatedAndRefreshList() {
        viewModelScope.launch {
            limitedContentResId = getIsLimitedContentForCustomListItemsUseCase(
                category = category,
                guideId = currentGuide.guideId.toLong(),
            ).let { isLimitedContent ->
                when {
                    isLimitedContent && !currentUserManager.isLoggedIn -> {
                        R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED
                    }

                    isLimitedContent -> {
                        R.string.GATED_FEATURE_NO_ACCESS
                    }

                    else -> null
                }
            }
            // Runs only after the gating id is assigned, so the fetch starts once the gating state
            // is known.
            refreshList()
        }
    }

    /**
     * The search text is stored before refreshList runs, because refreshList reads it from the
     * state. ScrollToTop is emitted once the fetch is launched, not once it finishes.
     */
    fun onSearchTextChanged(searchText: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(searchText = searchText)
            refreshList()
            _oneOffEventFlow.emit(OneOffEvent.ScrollToTop)
        }
    }

    private fun refreshList() {
        // When the user types quickly, each new search cancels the running fetch, so only the last
        // query's results reach customListItemsFlow.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            // Assigning the fetched list triggers the combine in bindFlows, which rebuilds the
            // rows.
            customListItemsFlow.value = getCustomListItemsUseCase(
                category = category,
                isAlphabetical = isAlphabetical,
                searchText = _uiState.value.searchText,
                guide = currentGuide,
            )
            // hasFetchedAtLeastOnce lets the UI tell an empty result apart from a fetch that has
            // not run yet.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                hasFetchedAtLeastOnce = true,
            )
        }
    }

    internal fun onTodoButtonClicked(todoItem: CustomListItemTodo, customListItem: CustomListItemItem) {
        viewModelScope.launch {
            when (todoItem.todoItem) {
                null -> {
                    val poiId = customListItem.poiId
                    if (poiId != null) {
                        onAddTodoItemClicked(
                            poiName = customListItem.poiName,
                            poiLocation = getCustomListItemLocationUseCase(currentGuide, poiId),
                            poiId = poiId,
                        )
                    }
                }

                else -> onRemoveTodoItemClicked(todoItem.todoItem)
            }
        }
    }

    /**
     * Creates nothing; it asks the UI to show a dialog, and the confirmed text comes back through
     * onCreateTodoConfirmed.
     */
    internal fun onAddTodoItemClicked(poiName: String, poiLocation: String, poiId: Long) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(
                CustomListItemsViewModel.OneOffEvent.ShowTodoDialog(
                    poiName,
                    poiLocation,
                    poiId
                )
            )
        }
    }

    internal fun onItemClicked(poiId: Long) {
        viewModelScope.launch {
            _oneOffEventFlow.emit(
                OneOffEvent.NavigateToDetails(
                    poiId = poiId,
                    category = category,
                )
            )
        }
    }

    /**
     * The use case returns a string resource id on failure, which becomes a ShowErrorMessage
     * event; success emits nothing here.
     */
    fun onCreateTodoConfirmed(todoText: String, poiId: Long) {
        viewModelScope.launch {
            val errorResId = createTodoItemUseCase(
                text = todoText,
                guide = currentGuide,
                assignedContent = poiId
            )
            errorResId?.let {
                _oneOffEventFlow.emit(OneOffEvent.ShowErrorMessage(errorResId))
            }
        }
    }

    internal fun onRemoveTodoItemClicked(todoItem: TodoItem) {
        viewModelScope.launch {
            removeTodoItemUseCase(todoItem, currentGuide)
        }
    }

    /**
     * Both calls only launch coroutines in viewModelScope, so construction returns before the user
     * flow or the combine emits.
     */
    init {
        bindUser()
        bindFlows()
    }

    /**
     * Keys under which the navigation arguments are read from SavedStateHandle.
     */
    companion object {
        const val SAVED_STATE_HANDLE_TITLE = "title"
        const val SAVED_STATE_HANDLE_CATEGORY = "category"
        const val SAVED_STATE_HANDLE_ALPHABETICAL = "alphabetical"
    }

    /**
     * Actions the UI should perform once, kept out of uiState so they do not repeat when the state
     * is collected again.
     */
    sealed class OneOffEvent {
        data class NavigateToDetails(val poiId: Long, val category: String) : OneOffEvent()

        data object ScrollToTop : OneOffEvent()

        data class ShowTodoDialog(
            val poiName: String,
            val poiLocation: String,
            val poiId: Long
        ) : OneOffEvent()

        data class ShowErrorMessage(val messageResId: Int) : OneOffEvent()
    }

    /**
     * The state starts with isLoading true and an empty list until the first combined value
     * arrives.
     */
    data class CustomListItemsUiState(
        val title: String,
        val searchText: String = "",
        val isLoading: Boolean = true,
        val list: List<CustomListItemUiState> = emptyList(),
        val hasFetchedAtLeastOnce: Boolean = false,
    )
}
