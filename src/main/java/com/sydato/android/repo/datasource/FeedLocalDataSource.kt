package com.sydato.android.repo.datasource

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's stored feed; photo posts go through the photo data source. Only its construction
 * (through FeedLocalDataSource_Factory) is called so far.
 */
@Singleton
class FeedLocalDataSource @Inject constructor(
    private val context: Context,
    private val photoLocalDataSource: PhotoLocalDataSource,
)
