package com.sydato.android.schedule.adhoc.guest_select

import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the guests of an ad-hoc meeting from the guide's attendees.
 */
@AndroidEntryPoint
class AdHocGuestSelectActivity : Hilt_AdHocGuestSelectActivity()
