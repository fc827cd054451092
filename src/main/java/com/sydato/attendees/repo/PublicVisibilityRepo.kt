/*
 * Changes the current user's public visibility for a guide on the server and reads it back from
 * the CurrentUserPublicVisibilityEvents singleton. That singleton is updated and an analytics
 * event is sent only after a successful request. Reads never make a request.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.attendees.CurrentUserPublicVisibilityEvents
import com.sydato.attendees.PublicVisibilityApi
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Attendee
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import com.sydato.rest.rest.onSuccess

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PublicVisibilityRepo @Inject constructor(
    private val api: PublicVisibilityApi,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    private suspend fun requestCurrentUserPublicForGuide(
        isPublic: Boolean,
        guideId: Long
    ): NetworkResult<Attendee> {
        return handleApi {
            // The API takes an Int id, so the Long guide id is narrowed here.
            api.setPublicVisibility(guideId.toInt(), PublicVisibilityApi.PublicVisibilityBody(isPublic)).execute()
        }
    }

    fun isUserPubliclyVisible(guideId: Long): Boolean {
        return CurrentUserPublicVisibilityEvents.getInstance().isPubliclyVisible(guideId)
    }

    suspend fun makeCurrentUserPublicForGuide(
        isPublic: Boolean,
        guide: Guide
    ): NetworkResult<Attendee> {
        // The request and its success handling run on the injected IO dispatcher rather than on
        // the caller's dispatcher.
        return withContext(ioDispatcher) {
            // Only on success is the singleton updated and a Checkin event tracked for the guide
            // owner, so a failed request leaves the cached visibility unchanged.
            requestCurrentUserPublicForGuide(isPublic, guide.guideId.toLong()).onSuccess {
                CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guide.guideId, isPublic)
                AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("Checkin").addProperty("guide_id", guide.guideId).build(), guide.ownerId)
            }
        }
    }
}
