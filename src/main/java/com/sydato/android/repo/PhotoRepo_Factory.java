package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.CommentLocalDataSource;
import com.sydato.android.repo.datasource.PhotoLocalDataSource;
import com.sydato.android.repo.datasource.PhotoRemoteDataSource;
import com.sydato.attendees.blocklist.data.BlocklistRepository;

/**
 * Supplies PhotoRepo instances from five providers, including the BlocklistRepository from the
 * attendees blocklist package. Each get() builds a new PhotoRepo.
 */
public final class PhotoRepo_Factory implements d_2 {
  private final d_2 localDataSourceProvider;

  private final d_2 remoteDataSourceProvider;

  private final d_2 commentLocalDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 blocklistRepositoryProvider;

  /**
   * The five parameters share one type, so the compiler cannot catch a swap. The order local,
   * remote, comment local, ioDispatcher, blocklist must match create and newInstance.
   */
  public PhotoRepo_Factory(d_2 localDataSourceProvider,
      d_2 remoteDataSourceProvider,
      d_2 commentLocalDataSourceProvider,
      d_2 ioDispatcherProvider,
      d_2 blocklistRepositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.commentLocalDataSourceProvider = commentLocalDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  @Override
  public PhotoRepo get() {
    // The two local data source providers differ only by their cast. Swapping them yields
    // ClassCastException on the first get().
    return newInstance((PhotoLocalDataSource) localDataSourceProvider.get(),
        (PhotoRemoteDataSource) remoteDataSourceProvider.get(),
        (CommentLocalDataSource) commentLocalDataSourceProvider.get(), (K_2) ioDispatcherProvider.get(),
        (BlocklistRepository) blocklistRepositoryProvider.get());
  }

  public static PhotoRepo_Factory create(d_2 localDataSourceProvider,
      d_2 remoteDataSourceProvider,
      d_2 commentLocalDataSourceProvider,
      d_2 ioDispatcherProvider,
      d_2 blocklistRepositoryProvider) {
    return new PhotoRepo_Factory(localDataSourceProvider, remoteDataSourceProvider, commentLocalDataSourceProvider, ioDispatcherProvider, blocklistRepositoryProvider);
  }

  public static PhotoRepo newInstance(PhotoLocalDataSource localDataSource,
      PhotoRemoteDataSource remoteDataSource, CommentLocalDataSource commentLocalDataSource,
      K_2 ioDispatcher, BlocklistRepository blocklistRepository) {
    return new PhotoRepo(localDataSource, remoteDataSource, commentLocalDataSource, ioDispatcher, blocklistRepository);
  }
}
