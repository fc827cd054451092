package com.sydato.android.repo.datasource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's stored photos, for the feed and photo repositories. Only its construction is called
 * so far.
 */
@Singleton
class PhotoLocalDataSource @Inject constructor()
