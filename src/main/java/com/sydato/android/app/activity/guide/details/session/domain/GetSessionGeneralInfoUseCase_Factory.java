/*
 * Creates GetSessionGeneralInfoUseCase from an I/O dispatcher and a context. create() keeps the
 * two providers, and get() resolves both on every call and passes them to newInstance, which runs
 * the constructor.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetSessionGeneralInfoUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetSessionGeneralInfoUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public static GetSessionGeneralInfoUseCase_Factory create(Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new GetSessionGeneralInfoUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetSessionGeneralInfoUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetSessionGeneralInfoUseCase(ioDispatcher, context);
  }

  @Override
  public GetSessionGeneralInfoUseCase get() {
    // No instance is cached in this factory, so every call constructs a new use case from whatever
    // the two providers return at that moment.
    return newInstance((CoroutineDispatcher)ioDispatcherProvider.get(), (Context)contextProvider.get());
  }
}
