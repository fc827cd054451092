package com.sydato.android.feature.inbox.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The inbox of the guide the screen was opened for: its messages (only the unread ones while the
 * filter is on, a choice kept per guide), fetched from the server on opening.
 */
class InboxFragmentViewModel @Inject constructor(
    private val getIsFilteredByUnreadUseCase: GetIsFilteredByUnreadUseCase,
    private val setFilteredByUnreadUseCase: SetFilteredByUnreadUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    private val getGuideFromSavedStateHandleUseCase: GetGuideFromSavedStateHandleUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class InboxUiState(
        val messages: List<InboxMessage> = emptyList(),
        val isFilteredByUnread: Boolean = false,
        val isLoading: Boolean = true,
        val emptyText: String = "",
    )

    sealed class OneOffEvent {
        data class OpenMessage(val guideId: Int, val messageId: Long) : OneOffEvent()
    }

    private val guide = getGuideFromSavedStateHandleUseCase(savedStateHandle)
    private val guideId = guide?.guideId ?: 0

    private val _uiState = MutableStateFlow(InboxUiState())
    val uiState = _uiState.asStateFlow()

    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    private var messagesJob: Job? = null

    init {
        viewModelScope.launch {
            bindMessages(getIsFilteredByUnreadUseCase(guideId))
            fetchMessagesUseCase(guideId)
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private fun bindMessages(unreadOnly: Boolean) {
        messagesJob?.cancel()
        _uiState.update {
            it.copy(
                isFilteredByUnread = unreadOnly,
                emptyText = context.getString(if (unreadOnly) R.string.NO_UNREAD_MESSAGES else R.string.bind_no_messages),
            )
        }
        messagesJob = viewModelScope.launch {
            getMessagesUseCase(guideId, unreadOnly).collect { messages ->
                _uiState.update { it.copy(messages = messages) }
            }
        }
    }

    fun onFilterByUnreadChanged(unreadOnly: Boolean) {
        if (unreadOnly == _uiState.value.isFilteredByUnread) return
        viewModelScope.launch {
            setFilteredByUnreadUseCase(guideId, unreadOnly)
            bindMessages(unreadOnly)
        }
    }

    fun onMessageClicked(message: InboxMessage) {
        viewModelScope.launch { _oneOffEvent.emit(OneOffEvent.OpenMessage(guideId, message.id)) }
    }
}
