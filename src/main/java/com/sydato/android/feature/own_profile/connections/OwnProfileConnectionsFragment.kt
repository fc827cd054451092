package com.sydato.android.feature.own_profile.connections

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileConnectionsFragment : Hilt_OwnProfileConnectionsFragment()
