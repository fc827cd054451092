package com.sydato.android.app.activity.guide.details.session.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model of SessionContainerFragment, built by SessionContainerFragmentViewModel_Factory;
 * nothing calls a member of it yet.
 */
@HiltViewModel
class SessionContainerFragmentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val getSessionGeneralInfoUseCase: GetSessionGeneralInfoUseCase,
    private val context: Context,
) : ViewModel()
