/*
 * Creates PublicVisibilityRepo instances from a provider of PublicVisibilityApi and a provider of
 * an I/O coroutine dispatcher. Both are resolved on each get call and handed to newInstance.
 */
package com.sydato.attendees.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.PublicVisibilityApi;

public final class PublicVisibilityRepo_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider ioDispatcherProvider;

  public PublicVisibilityRepo_Factory(Provider apiProvider,
      Provider ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static PublicVisibilityRepo_Factory create(Provider apiProvider,
      Provider ioDispatcherProvider) {
    return new PublicVisibilityRepo_Factory(apiProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already have the api and dispatcher.
   */
  public static PublicVisibilityRepo newInstance(PublicVisibilityApi api,
      CoroutineDispatcher ioDispatcher) {
    return new PublicVisibilityRepo(api, ioDispatcher);
  }

  @Override
  public PublicVisibilityRepo get() {
    return newInstance((PublicVisibilityApi) apiProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }
}
