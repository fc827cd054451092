package com.sydato.android.network;

/**
 * Retrofit interface of the legacy account service, which {@link
 * com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource} is built on. The app calls none
 * of its endpoints any more, so it declares none.
 */
public interface LegacyAccountApi {
}
