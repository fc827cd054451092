package com.sydato.android.feed.create_post.domain;

import inject.InstanceProvider;

import coroutines.CoroutineDispatcher;

import android.content.Context;

/**
 * Builds a new UploadPhotoUseCase on every get(), asking both providers afresh each time with no
 * caching.
 */
public final class UploadPhotoUseCase_Factory implements InstanceProvider {
  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider contextProvider;

  public UploadPhotoUseCase_Factory(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadPhotoUseCase get() {
    // The casts throw ClassCastException on a wrongly typed provider value. The order follows the
    // use case constructor.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static UploadPhotoUseCase_Factory create(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider) {
    return new UploadPhotoUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static UploadPhotoUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new UploadPhotoUseCase(ioDispatcher, context);
  }
}
