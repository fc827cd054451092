/*
 * Sends the survey screen's two analytics events through AnalyticsTrackerUtil. A view carries the
 * survey id and whether the user is signed in, and a submission carries only the survey id; each
 * event is built fresh with TrackerEventBuilder.
 */
package com.sydato.survey.metrics

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder

/**
 * Analytics events of a survey screen.
 */
class SurveyMetrics {

    fun trackSurveyViewed(surveyId: Int, isLoggedIn: Boolean) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("SurveyViewed")
                .addProperty("survey_id", surveyId)
                .addProperty("is_logged_in", isLoggedIn)
                .build()
        )
    }

    fun trackSurveySubmitted(surveyId: Int) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("SurveySubmitted")
                .addProperty("survey_id", surveyId)
                .build()
        )
    }
}
