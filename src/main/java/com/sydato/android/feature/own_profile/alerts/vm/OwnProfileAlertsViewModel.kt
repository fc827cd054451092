/*
 * Binds the local alert source to the current user, then runs two coroutines. One mirrors the
 * local alertFeed into uiState. The other fetches from the remote source and saves a successful
 * result into the local source. The fetched data never goes straight into uiState; the list comes
 * only from the local feed. Taps go through the navigation use case and out on nextStep.
 */
package com.sydato.android.feature.own_profile.alerts.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertNavigationNextStepUseCase
import com.sydato.android.repo.datasource.AlertFeedLocalDataSource
import com.sydato.android.repo.datasource.AlertFeedRemoteDataSource
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The signed-in user's alerts: those held on the device, newest first, refreshed from the server;
 * a tapped alert leads to its next step. Leaving the tab marks them all read.
 */
class OwnProfileAlertsViewModel @Inject constructor(
    private val alertFeedLocalDataSource: AlertFeedLocalDataSource,
    private val alertFeedRemoteDataSource: AlertFeedRemoteDataSource,
    private val currentUserManager: CurrentUserManager,
    private val getAlertNavigationNextStepUseCase: GetAlertNavigationNextStepUseCase,
) : ViewModel() {

    /**
     * isLoading starts true, so the overlay can show until the first fetch ends.
     */
    data class AlertsUiState(val alerts: List<ActivityFeedEvent> = emptyList(), val isLoading: Boolean = true)

    private val _uiState = MutableStateFlow(AlertsUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay, an emit with no collector is dropped; with collectors, emit waits until each
     * one has it.
     */
    private val _nextStep = MutableSharedFlow<GetAlertNavigationNextStepUseCase.NextStep>()
    val nextStep = _nextStep.asSharedFlow()

    init {
        /**
         * Read once, so this view model stays tied to one user.
         */
        val userId = currentUserManager.currentUserIdAsLong
        /**
         * Set before the feed is collected so the feed belongs to this user.
         */
        alertFeedLocalDataSource.setCurrentUser(userId)
        viewModelScope.launch {
            alertFeedLocalDataSource.alertFeed.collect { feed ->
                val alerts = feed?.cache?.readAll().orEmpty().sortedByDescending { it.created.orEmpty() }
                _uiState.update { it.copy(alerts = alerts) }
            }
        }
        viewModelScope.launch {
            // A failed fetch is not reported; only a success is saved.
            alertFeedRemoteDataSource.getAlerts().onSuccess { alertFeedLocalDataSource.saveAlertFeed(userId, it) }
            // Runs after the fetch returns, whether it succeeded or failed.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    fun onAlertClicked(alert: ActivityFeedEvent) {
        // Each tap gets its own coroutine, so two quick taps can emit two steps.
        viewModelScope.launch { _nextStep.emit(getAlertNavigationNextStepUseCase(alert)) }
    }

    fun onAlertsLeft() {
        // Only the local source is changed here.
        alertFeedLocalDataSource.markAllAsRead()
    }
}
