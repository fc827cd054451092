package com.sydato.android.repo.datasource

import javax.inject.Inject

/**
 * Local side of [com.sydato.android.repo.LegacyAccountRepo].
 */
class LegacyAccountLocalDataSource @Inject constructor()
