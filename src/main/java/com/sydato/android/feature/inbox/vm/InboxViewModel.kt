package com.sydato.android.feature.inbox.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.module_common.GuideParams
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The inbox screen's title: the name of the inbox in the guide it was opened for (the current
 * guide when none is given).
 */
class InboxViewModel @Inject constructor(
    private val getInboxNameUseCase: GetInboxNameUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentGuideManager: CurrentGuideManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    init {
        viewModelScope.launch(ioDispatcher) {
            val guide = GuideParams(savedStateHandle).guide ?: currentGuideManager.currentGuide
            _title.value = getInboxNameUseCase(guide)
        }
    }
}
