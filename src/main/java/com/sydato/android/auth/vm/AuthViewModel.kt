package com.sydato.android.auth.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.sydato.android.manager.AccountManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * View model of the sign-in flow's host screen, with the account manager and the screen's saved state.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
