package com.sydato.android.repo.datasource

import com.sydato.android.network.LegacyAccountApi
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Remote side of [com.sydato.android.repo.LegacyAccountRepo], over [LegacyAccountApi].
 */
class LegacyAccountRemoteDataSource @Inject constructor(
    private val api: LegacyAccountApi,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
)
