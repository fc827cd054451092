package com.sydato.android.repo

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's activity feed, for the create-post use cases. Only its construction is called so far.
 */
@Singleton
class FeedRepo @Inject constructor()
