package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.LegacyAccountRepo
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Fetches the user's registration for a session from the legacy account service. No screen in
 * this build asks it for anything yet, so it holds only what its factory builds it from.
 */
class FetchSessionRegistrationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val legacyAccountRepo: LegacyAccountRepo,
)
