package com.sydato.android.feature.own_profile.alerts.domain

import com.sydato.common.di.IoDispatcher
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.models.feed.card.FeedCard
import com.sydato.persistence.managers.CurrentSpaceManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Where a tapped alert leads: the details of the feed card it is about, else the link it carries
 * (a gb:// link), else nowhere.
 */
class GetAlertNavigationNextStepUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentSpaceManager: CurrentSpaceManager,
    private val getInteractFeedCardUseCase: GetInteractFeedCardUseCase,
) {
    sealed class NextStep {
        data class OpenPostDetails(val card: FeedCard) : NextStep()
        data class OpenUri(val uri: String) : NextStep()
        data object None : NextStep()
    }

    suspend operator fun invoke(alert: ActivityFeedEvent): NextStep = withContext(ioDispatcher) {
        val card = getInteractFeedCardUseCase(alert)
        when {
            card != null -> NextStep.OpenPostDetails(card)
            !alert.url.isNullOrEmpty() -> NextStep.OpenUri(alert.url)
            else -> NextStep.None
        }
    }
}
