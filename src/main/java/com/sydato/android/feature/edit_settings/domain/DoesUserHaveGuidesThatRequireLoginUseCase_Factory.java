/*
 * Supplies DoesUserHaveGuidesThatRequireLoginUseCase objects to Dagger. Each get() reads a
 * CoroutineDispatcher from the main-dispatcher provider and a CurrentUserManager from the other,
 * then builds a new use case through newInstance.
 */
package com.sydato.android.feature.edit_settings.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;

public final class DoesUserHaveGuidesThatRequireLoginUseCase_Factory implements Factory {
  /**
   * Supplies the dispatcher the use case receives; this is the main dispatcher, not the IO one
   * used by the use cases in the custom list items package.
   */
  private final Provider mainDispatcherProvider;

  private final Provider currentUserManagerProvider;

  public DoesUserHaveGuidesThatRequireLoginUseCase_Factory(
      Provider mainDispatcherProvider,
      Provider currentUserManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public DoesUserHaveGuidesThatRequireLoginUseCase get() {
    // Each raw provider returns Object and is cast to the constructor's parameter type, so a
    // wrongly bound provider fails here with ClassCastException.
    return newInstance((CoroutineDispatcher) mainDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase_Factory create(
      Provider mainDispatcherProvider, Provider currentUserManagerProvider) {
    // Only stores the providers; nothing is fetched until get() is called.
    return new DoesUserHaveGuidesThatRequireLoginUseCase_Factory(mainDispatcherProvider, currentUserManagerProvider);
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase newInstance(
      CoroutineDispatcher mainDispatcher, CurrentUserManager currentUserManager) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase(mainDispatcher, currentUserManager);
  }
}
