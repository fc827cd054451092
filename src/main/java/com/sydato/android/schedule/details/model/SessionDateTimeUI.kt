package com.sydato.android.schedule.details.model

/**
 * Texts of the session date and time callout; a null text is not shown.
 */
data class SessionDateTimeUI(
    val leftText: String?,
    val rightText: String?,
    val leftTextBold: String?,
    val rightTextBold: String?,
    val shouldShowDivider: Boolean,
)
