package com.sydato.android.registration

import com.sydato.analytics.DefaultMetrics
import com.sydato.analytics.Metrics
import com.sydato.analytics.TrackerEventBuilder
import javax.inject.Inject

/**
 * Tracks the steps of the sign-up and log-in flows, each with the flow it belongs to, through the
 * given metrics (the app-wide tracker when injected).
 */
class SignUpMetrics(private val metrics: Metrics) {

    @Inject constructor() : this(DefaultMetrics())

    enum class SignUpFlow(val trackingValue: String) {
        EMAIL("email"),
        EXISTING_ACCOUNT("existing_account"),
        INVITE("invite"),
    }

    fun onFlowInitiated(flow: SignUpFlow) = track("SignUpFlowInitiated", flow)

    fun onCredentialsSubmitted(flow: SignUpFlow) = track("SignUpCredentialsSubmitted", flow)

    private fun track(event: String, flow: SignUpFlow) {
        metrics.trackEvent(
            TrackerEventBuilder().setEvent(event).addProperty("flow", flow.trackingValue).build()
        )
    }
}
