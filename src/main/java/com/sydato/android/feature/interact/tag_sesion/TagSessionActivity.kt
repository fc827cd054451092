package com.sydato.android.feature.interact.tag_sesion

import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks a session of the guide to tag a post with.
 */
@AndroidEntryPoint
class TagSessionActivity : Hilt_TagSessionActivity()
