package com.sydato.android.repo.datasource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The stored comments on photos, for the photo repository. Only its construction is called so far.
 */
@Singleton
class CommentLocalDataSource @Inject constructor()
