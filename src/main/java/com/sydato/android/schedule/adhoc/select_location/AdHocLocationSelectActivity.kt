package com.sydato.android.schedule.adhoc.select_location

import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the location of an ad-hoc meeting from the guide's locations.
 */
@AndroidEntryPoint
class AdHocLocationSelectActivity : Hilt_AdHocLocationSelectActivity()
