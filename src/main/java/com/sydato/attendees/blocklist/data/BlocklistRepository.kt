package com.sydato.attendees.blocklist.data

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The users the current user blocked or is blocked by, for hiding their content. Only its construction is called so far.
 */
@Singleton
class BlocklistRepository @Inject constructor()
