package com.sydato.android.schedule.vm

import com.sydato.android.schedule.domain.SessionForDate

/**
 * A schedule row with what its taps do: open the session, and the registration button's action
 * for each state.
 */
data class SessionForDateItem(
    val session: SessionForDate,
    val isLoggedin: Boolean,
    val onSessionClicked: () -> Unit,
    val onAddUnlimitedClicked: () -> Unit,
    val onRemoveUnlimitedClicked: () -> Unit,
    val onRegisterForLimitedClicked: () -> Unit,
    val onUnregisterFromLimitedClicked: () -> Unit,
    val onAddToWaitlistClicked: () -> Unit,
)
