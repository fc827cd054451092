/*
 * Dagger factory for GetSponsorInfoUseCase. get() pulls the IO dispatcher, context and
 * CurrentUserManager from raw providers, casts each one and passes them to newInstance(), which
 * calls the constructor, so each call builds a new object. The dispatcher comes first here, while
 * ForceGuideUpdateUseCase_Factory takes the context first.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetSponsorInfoUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider currentUserManagerProvider;

  public GetSponsorInfoUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider, Provider currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetSponsorInfoUseCase get() {
    // A provider that returns the wrong type fails here with ClassCastException, because the raw
    // Provider fields carry no type checks.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static GetSponsorInfoUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider,
      Provider currentUserManagerProvider) {
    return new GetSponsorInfoUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  public static GetSponsorInfoUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      CurrentUserManager currentUserManager) {
    return new GetSponsorInfoUseCase(ioDispatcher, context, currentUserManager);
  }
}
