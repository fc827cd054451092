package com.sydato.android.feature.container.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.common.di.MainDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Forces the open guide's content update (built for the guide container).
 */
class ForceGuideUpdateUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher
)
