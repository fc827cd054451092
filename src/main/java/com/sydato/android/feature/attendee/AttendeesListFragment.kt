package com.sydato.android.feature.attendee

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttendeesListFragment : Hilt_AttendeesListFragment()
