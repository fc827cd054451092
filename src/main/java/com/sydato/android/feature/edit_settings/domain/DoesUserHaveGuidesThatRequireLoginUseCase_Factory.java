package com.sydato.android.feature.edit_settings.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.persistence.domain.CurrentUserManager;

/**
 * This use case takes the main dispatcher, not the IO dispatcher the other factories pass.
 */
public final class DoesUserHaveGuidesThatRequireLoginUseCase_Factory implements d_2 {
  private final d_2 mainDispatcherProvider;

  private final d_2 currentUserManagerProvider;

  public DoesUserHaveGuidesThatRequireLoginUseCase_Factory(
      d_2 mainDispatcherProvider,
      d_2 currentUserManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public DoesUserHaveGuidesThatRequireLoginUseCase get() {
    // A new instance is built per call. The casts throw at runtime if a provider is bound to
    // another type or the two are swapped.
    return newInstance((K_2) mainDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase_Factory create(
      d_2 mainDispatcherProvider, d_2 currentUserManagerProvider) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase_Factory(mainDispatcherProvider, currentUserManagerProvider);
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase newInstance(
      K_2 mainDispatcher, CurrentUserManager currentUserManager) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase(mainDispatcher, currentUserManager);
  }
}
