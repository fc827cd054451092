package com.sydato.android.feed.create_post.domain;

import inject.InstanceProvider;

import coroutines.CoroutineDispatcher;

import android.content.Context;

/**
 * Builds a new GetEditablePhotoAlbumsUseCase on every get(), reading the dispatcher and Context
 * providers each call.
 */
public final class GetEditablePhotoAlbumsUseCase_Factory implements InstanceProvider {
  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider contextProvider;

  public GetEditablePhotoAlbumsUseCase_Factory(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetEditablePhotoAlbumsUseCase get() {
    // Each provider must yield the cast type, or get() throws ClassCastException. The dispatcher
    // comes before the Context.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetEditablePhotoAlbumsUseCase_Factory create(
      InstanceProvider ioDispatcherProvider, InstanceProvider contextProvider) {
    return new GetEditablePhotoAlbumsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetEditablePhotoAlbumsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetEditablePhotoAlbumsUseCase(ioDispatcher, context);
  }
}
