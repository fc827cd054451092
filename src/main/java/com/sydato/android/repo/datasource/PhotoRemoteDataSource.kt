package com.sydato.android.repo.datasource

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's photos on the server, for the photo repository. Only its construction is called so far.
 */
@Singleton
class PhotoRemoteDataSource @Inject constructor()
