package com.sydato.android.feature.own_profile.messages

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileMessagesFragment : Hilt_OwnProfileMessagesFragment()
