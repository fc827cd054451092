package com.sydato.android.feature.inbox.view

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment()
