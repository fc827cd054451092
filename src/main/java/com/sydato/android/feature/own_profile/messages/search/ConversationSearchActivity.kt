package com.sydato.android.feature.own_profile.messages.search

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConversationSearchActivity : Hilt_ConversationSearchActivity()
