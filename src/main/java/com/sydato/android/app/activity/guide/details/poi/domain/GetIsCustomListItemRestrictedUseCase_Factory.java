/*
 * Supplies GetIsCustomListItemRestrictedUseCase instances built from a CoroutineDispatcher and a
 * CurrentUserManager. The two providers are fixed when the factory is made through the constructor
 * or create. get resolves both on every call and passes them to newInstance, so each call yields a
 * separate use case. The CurrentUserManager it receives is whatever that provider returns.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetIsCustomListItemRestrictedUseCase_Factory implements Factory<GetIsCustomListItemRestrictedUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetIsCustomListItemRestrictedUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetIsCustomListItemRestrictedUseCase get() {
    return newInstance(ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetIsCustomListItemRestrictedUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetIsCustomListItemRestrictedUseCase_Factory(ioDispatcherProvider, currentUserManagerProvider);
  }

  /**
   * Takes ready values instead of providers, so the use case can be built without any Provider. It
   * also keeps the constructor argument order in one place for get.
   */
  public static GetIsCustomListItemRestrictedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentUserManager currentUserManager) {
    return new GetIsCustomListItemRestrictedUseCase(ioDispatcher, currentUserManager);
  }
}
