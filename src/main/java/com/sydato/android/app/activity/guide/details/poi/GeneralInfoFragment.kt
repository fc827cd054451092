package com.sydato.android.app.activity.guide.details.poi

import dagger.hilt.android.AndroidEntryPoint

/**
 * An information page of the guide.
 */
@AndroidEntryPoint
class GeneralInfoFragment : Hilt_GeneralInfoFragment()
