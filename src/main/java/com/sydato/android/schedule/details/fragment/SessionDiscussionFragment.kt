package com.sydato.android.schedule.details.fragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * The discussion about a session.
 */
@AndroidEntryPoint
class SessionDiscussionFragment : Hilt_SessionDiscussionFragment()
