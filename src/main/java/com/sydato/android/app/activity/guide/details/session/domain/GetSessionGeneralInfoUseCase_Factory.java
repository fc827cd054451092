package com.sydato.android.app.activity.guide.details.session.domain;

import provider.InstanceProvider;

import dispatch.CoroutineDispatcher;

import android.content.Context;

/**
 * Builds GetSessionGeneralInfoUseCase from only a dispatcher and a context. get() creates a new
 * instance each time.
 */
public final class GetSessionGeneralInfoUseCase_Factory implements InstanceProvider {
  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider contextProvider;

  public GetSessionGeneralInfoUseCase_Factory(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public static GetSessionGeneralInfoUseCase_Factory create(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider) {
    return new GetSessionGeneralInfoUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetSessionGeneralInfoUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetSessionGeneralInfoUseCase(ioDispatcher, context);
  }

  @Override
  public GetSessionGeneralInfoUseCase get() {
    // Argument order must match newInstance: dispatcher first, then context.
    return newInstance((CoroutineDispatcher)ioDispatcherProvider.get(), (Context)contextProvider.get());
  }
}
