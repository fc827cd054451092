package com.sydato.android.repo

import com.sydato.android.repo.datasource.CommentLocalDataSource
import com.sydato.android.repo.datasource.PhotoLocalDataSource
import com.sydato.android.repo.datasource.PhotoRemoteDataSource
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The guide's photo albums and their photos, stored and remote, with blocked users' photos left
 * out. Only its construction (through PhotoRepo_Factory) is called so far.
 */
@Singleton
class PhotoRepo @Inject constructor(
    private val localDataSource: PhotoLocalDataSource,
    private val remoteDataSource: PhotoRemoteDataSource,
    private val commentLocalDataSource: CommentLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val blocklistRepository: BlocklistRepository,
)
