package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Session general-info lookup for the session container; nothing calls a member of it yet.
 */
class GetSessionGeneralInfoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
)
