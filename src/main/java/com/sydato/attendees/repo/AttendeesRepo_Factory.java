package com.sydato.attendees.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Builds a new AttendeesRepo on every get(). The five dependencies are fetched fresh from their
 * fields on each call.
 */
public final class AttendeesRepo_Factory implements d_2 {
  private final d_2 remoteDataSourceProvider;

  private final d_2 localDataSourceProvider;

  private final d_2 blocklistRepositoryProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 currentUserManagerProvider;

  public AttendeesRepo_Factory(d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider, d_2 blocklistRepositoryProvider,
      d_2 ioDispatcherProvider, d_2 currentUserManagerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  /**
   * The arguments must come in the constructor's order. All five are the same type, so a swap
   * still compiles and only fails at a cast in get().
   */
  public static AttendeesRepo_Factory create(d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider, d_2 blocklistRepositoryProvider,
      d_2 ioDispatcherProvider, d_2 currentUserManagerProvider) {
    return new AttendeesRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, blocklistRepositoryProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  public static AttendeesRepo newInstance(AttendeesRemoteDataSource remoteDataSource,
      AttendeesLocalDataSource localDataSource, BlocklistRepository blocklistRepository,
      K_2 ioDispatcher, CurrentUserManager currentUserManager) {
    return new AttendeesRepo(remoteDataSource, localDataSource, blocklistRepository, ioDispatcher, currentUserManager);
  }

  @Override
  public AttendeesRepo get() {
    // Each cast relies on its field holding the matching dependency. A mismatch throws
    // ClassCastException here.
    return newInstance((AttendeesRemoteDataSource) remoteDataSourceProvider.get(), (AttendeesLocalDataSource) localDataSourceProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (K_2) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }
}
