package com.sydato.android.feature.conversation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConversationActivity : Hilt_ConversationActivity()
