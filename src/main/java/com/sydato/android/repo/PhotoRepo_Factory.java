/*
 * Builds PhotoRepo objects from five dependencies: photo local and remote data sources, a comment
 * local data source, an I/O dispatcher and a BlocklistRepository from the attendees blocklist
 * package. Each get() reads all five providers in declaration order, casts them and passes them to
 * newInstance, which calls the PhotoRepo constructor. create() and the constructor take the
 * providers in that same order.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.CommentLocalDataSource;
import com.sydato.android.repo.datasource.PhotoLocalDataSource;
import com.sydato.android.repo.datasource.PhotoRemoteDataSource;
import com.sydato.attendees.blocklist.data.BlocklistRepository;

public final class PhotoRepo_Factory implements Factory {
  private final Provider localDataSourceProvider;

  private final Provider remoteDataSourceProvider;

  private final Provider commentLocalDataSourceProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Holds the only dependency outside the repo packages, so PhotoRepo construction depends on the
   * blocklist data layer being present in the graph.
   */
  private final Provider blocklistRepositoryProvider;

  public PhotoRepo_Factory(Provider localDataSourceProvider,
      Provider remoteDataSourceProvider,
      Provider commentLocalDataSourceProvider,
      Provider ioDispatcherProvider,
      Provider blocklistRepositoryProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.commentLocalDataSourceProvider = commentLocalDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  @Override
  public PhotoRepo get() {
    // The five casts run in argument order. A provider that returns an object of the wrong type
    // fails at its own cast, and the providers after it are never called. For example, a misplaced
    // dispatcher in the third slot fails at the CommentLocalDataSource cast, and the blocklist
    // provider is not asked.
    return newInstance((PhotoLocalDataSource) localDataSourceProvider.get(),
        (PhotoRemoteDataSource) remoteDataSourceProvider.get(),
        (CommentLocalDataSource) commentLocalDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(),
        (BlocklistRepository) blocklistRepositoryProvider.get());
  }

  public static PhotoRepo_Factory create(Provider localDataSourceProvider,
      Provider remoteDataSourceProvider,
      Provider commentLocalDataSourceProvider,
      Provider ioDispatcherProvider,
      Provider blocklistRepositoryProvider) {
    return new PhotoRepo_Factory(localDataSourceProvider, remoteDataSourceProvider, commentLocalDataSourceProvider, ioDispatcherProvider, blocklistRepositoryProvider);
  }

  public static PhotoRepo newInstance(PhotoLocalDataSource localDataSource,
      PhotoRemoteDataSource remoteDataSource, CommentLocalDataSource commentLocalDataSource,
      CoroutineDispatcher ioDispatcher, BlocklistRepository blocklistRepository) {
    return new PhotoRepo(localDataSource, remoteDataSource, commentLocalDataSource, ioDispatcher, blocklistRepository);
  }
}
