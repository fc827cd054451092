/*
 * Supplies AttendeesRepo instances for Dagger. It wires together remote and local attendee data
 * sources, the blocklist repository, an I/O coroutine dispatcher and the current user manager.
 * Providers are held from create until get, which resolves all five and passes them to newInstance
 * in constructor order.
 */
package com.sydato.attendees.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;

public final class AttendeesRepo_Factory implements Factory {
  private final Provider remoteDataSourceProvider;

  private final Provider localDataSourceProvider;

  private final Provider blocklistRepositoryProvider;

  private final Provider ioDispatcherProvider;

  private final Provider currentUserManagerProvider;

  /**
   * Providers are matched to fields by position, so passing two of them in swapped order would
   * only surface as a ClassCastException in get.
   */
  public AttendeesRepo_Factory(Provider remoteDataSourceProvider,
      Provider localDataSourceProvider, Provider blocklistRepositoryProvider,
      Provider ioDispatcherProvider, Provider currentUserManagerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  public static AttendeesRepo_Factory create(Provider remoteDataSourceProvider,
      Provider localDataSourceProvider, Provider blocklistRepositoryProvider,
      Provider ioDispatcherProvider, Provider currentUserManagerProvider) {
    return new AttendeesRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, blocklistRepositoryProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  public static AttendeesRepo newInstance(AttendeesRemoteDataSource remoteDataSource,
      AttendeesLocalDataSource localDataSource, BlocklistRepository blocklistRepository,
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    return new AttendeesRepo(remoteDataSource, localDataSource, blocklistRepository, ioDispatcher, currentUserManager);
  }

  @Override
  public AttendeesRepo get() {
    // Every call resolves all five providers anew; this class caches no instance.
    return newInstance((AttendeesRemoteDataSource) remoteDataSourceProvider.get(), (AttendeesLocalDataSource) localDataSourceProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }
}
