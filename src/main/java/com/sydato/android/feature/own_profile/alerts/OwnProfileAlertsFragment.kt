package com.sydato.android.feature.own_profile.alerts

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileAlertsFragment : Hilt_OwnProfileAlertsFragment()
