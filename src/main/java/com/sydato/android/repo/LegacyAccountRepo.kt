package com.sydato.android.repo

import com.sydato.android.repo.datasource.LegacyAccountLocalDataSource
import com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Account data of the legacy account service, from its remote and local sources.
 */
class LegacyAccountRepo @Inject constructor(
    private val remoteDataSource: LegacyAccountRemoteDataSource,
    private val localDataSource: LegacyAccountLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
)
