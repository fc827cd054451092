package com.sydato.android.schedule.adhoc.create_adhoc.domain

import javax.inject.Inject

/**
 * Whether the ad hoc form offers inviting guests. No guide or app setting turns invitations off
 * in this app (signing in is asked for when the user edits guests), so it is always offered.
 */
class GetIsAddGuestsEnabledUseCase @Inject constructor() {
    operator fun invoke(): Boolean = true
}
