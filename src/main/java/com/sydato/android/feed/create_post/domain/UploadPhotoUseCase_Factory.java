/*
 * Produces UploadPhotoUseCase objects for Dagger. The two stored providers give a coroutine
 * dispatcher and an Android Context on each get() call, and newInstance passes both into the use
 * case's constructor.
 */
package com.sydato.android.feed.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class UploadPhotoUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public UploadPhotoUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the providers again on every call instead of keeping the result, so each call returns
   * a new use case.
   */
  @Override
  public UploadPhotoUseCase get() {
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static UploadPhotoUseCase_Factory create(Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new UploadPhotoUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Lets callers build the use case directly from values they already hold.
   */
  public static UploadPhotoUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new UploadPhotoUseCase(ioDispatcher, context);
  }
}
