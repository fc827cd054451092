/*
 * Creates GetEditablePhotoAlbumsUseCase objects as a Dagger Factory. The constructor stores
 * providers for a coroutine dispatcher and an Android Context, and get() resolves both on each
 * call before newInstance builds the use case.
 */
package com.sydato.android.feed.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetEditablePhotoAlbumsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetEditablePhotoAlbumsUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call pulls fresh values from both providers. Whether the Context is the same object every
   * time is decided by the binding behind contextProvider.
   */
  @Override
  public GetEditablePhotoAlbumsUseCase get() {
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetEditablePhotoAlbumsUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new GetEditablePhotoAlbumsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Lets callers build the use case from values they already hold, without going through the
   * providers.
   */
  public static GetEditablePhotoAlbumsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetEditablePhotoAlbumsUseCase(ioDispatcher, context);
  }
}
