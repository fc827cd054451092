package com.sydato.android.feature.container.domain

import android.content.Context
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.common.di.IoDispatcher
import com.sydato.common.di.MainDispatcher
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guide.updater.UpdateHandler
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.updatemanager.UpdateManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Forces the open guide's content update (built for the guide container): the update runs off the
 * main thread and reports to the listener on the main thread.
 */
class ForceGuideUpdateUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(guide: Guide, listener: UpdateController.UpdateControllerListener) {
        val handler = withContext(mainDispatcher) { UpdateHandler(guide, context, EventAlertAlarm::class.java, listener) }
        withContext(ioDispatcher) { UpdateManager.get().update(context, guide, handler) }
    }
}
