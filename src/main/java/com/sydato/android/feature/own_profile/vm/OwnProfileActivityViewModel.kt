/*
 * Holds the state for a screen with three tabs, built from a current tab index, a tab list
 * carrying badge counts and the signed-in user's display data. The init block starts two
 * collectors: one rebuilds the tabs from badge counts, the other maps the current user. Both merge
 * into one StateFlow through update. Click handlers either change the tab index or emit one-off
 * navigation events on a separate SharedFlow. The starting tab comes from SavedStateHandle.
 */
package com.sydato.android.feature.own_profile.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.own_profile.domain.TrackAlertTabViewUseCase
import com.sydato.android.feature.own_profile.view.OwnProfileTab
import com.sydato.android.manager.BadgeNotificationManager
import com.sydato.persistence.domain.CurrentUserManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OwnProfileActivityViewModel @Inject constructor(
    private val badgeNotificationManager: BadgeNotificationManager,
    private val trackAlertTabViewUseCase: TrackAlertTabViewUseCase,
    private val currentUserManager: CurrentUserManager,
    internal val context: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        const val SAVED_STATE_HANDLE_PAGE_SELECTION = "pageSelection"
    }

    /**
     * A missing saved value falls back to the first tab.
     */
    private val defaultPageSelection = savedStateHandle.get<Int>(SAVED_STATE_HANDLE_PAGE_SELECTION) ?: 0
    private val defaultTabs = createNewTabList(0 ,0)


    internal val _uiState : MutableStateFlow<OwnProfileUiState> = MutableStateFlow(
        OwnProfileUiState(
            currentTabPosition = if (defaultPageSelection < defaultTabs.size) {
                defaultPageSelection
            } else {
                0
            },
            tabs = defaultTabs
        )
    )

    val uiState = _uiState.asStateFlow()
    /**
     * With no replay, an event emitted while nobody collects is dropped rather than queued.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    /**
     * Each collector changes only its own fields through update, so badge and user emissions never
     * overwrite each other's data.
     */
    init {
        bindBadgeNumbers()
        bindCurrentUser()
    }

    private fun bindBadgeNumbers() {
        viewModelScope.launch {
            // Every badge emission rebuilds the whole list. The mail count goes into Alerts and
            // the connection count into Connections.
            badgeNotificationManager.uiState.collect { value ->
                _uiState.update { it.copy(tabs = createNewTabList(value.mailBadgeNotificationNumber, value.connectionBadgeNotificationNumber)) }
            }
        }
    }

    private fun bindCurrentUser() {
        viewModelScope.launch {
            // A null user yields a null avatar and empty first and full names.
            currentUserManager.currentUserFlow.collect { value ->
                _uiState.update { it.copy(
                    currentUserUiState =
                        CurrentUserUiState(
                            avatarUrl = value?.avatar,
                            firstName = value?.getFirstName() ?: "",
                            fullName = value?.name ?: ""
                        )
                ) }
            }
        }
    }

    // Tab positions: 0 = messages, 1 = alerts, 2 = connections
    internal fun createNewTabList(numUnread: Int, numOfInvites: Int): List<OwnProfileTab> {
        // The list order fixes the indices that the when branches, onTabSelected and
        // shouldShowSearchIcon compare against.
        return listOf(
            OwnProfileTab.Messages,
            OwnProfileTab.Alerts(numUnread),
            OwnProfileTab.Connections(numOfInvites)
        )
    }

    fun onHomeClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.FinishActivity)
        }
    }

    fun onLogoutEventConsumed() {
        viewModelScope.launch {
            // Clearing the event after the UI handles it keeps a later state collection from
            // acting on it again.
            _uiState.value = _uiState.value.copy(logOutEvent = null)
        }
    }

    fun onSearchIconClicked() {
        viewModelScope.launch {
                // Index 1 (alerts) has no branch, so nothing is emitted; this matches
                // shouldShowSearchIcon being false there.
                when(_uiState.value.currentTabPosition) {
                    0 -> {
                        _oneOffEvent.emit(OneOffEvent.NavigateToSearchMessages)
                    }
                    2 -> {
                        _oneOffEvent.emit(OneOffEvent.NavigateToSearchConnections)
                    }
                }
        }
    }

    fun onSettingsIconClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.NavigateToEditSettings)
        }
    }

    fun onStartChatClicked() {
        viewModelScope.launch {
                _uiState.value.tabs

                // Switches to index 2, the Connections tab.
                _uiState.value = _uiState.value.copy(currentTabPosition = 2)
        }
    }

    fun onTabSelected(position: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(currentTabPosition = position)

            // Tracking runs on every selection of the alerts tab, after the new index is already
            // in the state.
            if (position == 1) {
                trackAlertTabViewUseCase()
            }
        }
    }

    data class OwnProfileUiState (
        val currentUserUiState: CurrentUserUiState? = null,
        val currentTabPosition: Int,
        val tabs: List<OwnProfileTab>,
        val logOutEvent: LogOutEvent? = null
    ) {
        val shouldShowSearchIcon: Boolean
            get() {
                // True on every tab except index 1.
                return currentTabPosition != 1
            }
    }
    data class CurrentUserUiState (
        val avatarUrl: String?,
        val firstName: String,
        val fullName: String
    )
    data object LogOutEvent

    /**
     * Each object asks the host for one navigation action and is not kept in the UI state.
     */
    sealed class OneOffEvent {
        data object FinishActivity : OneOffEvent()
        data object NavigateToSearchMessages : OneOffEvent()
        data object NavigateToSearchConnections : OneOffEvent()
        data object NavigateToEditSettings : OneOffEvent()
    }
}
