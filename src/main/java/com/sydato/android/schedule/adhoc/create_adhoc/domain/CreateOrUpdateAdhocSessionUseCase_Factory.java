package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateOrUpdateAdhocSessionUseCase_Factory implements d_2 {
  // Providers are untyped and get() casts each result, so a provider passed in the wrong position
  // fails only at get(), with ClassCastException.
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  private final d_2 currentUserManagerProvider;

  public CreateOrUpdateAdhocSessionUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 contextProvider,
      d_2 currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public CreateOrUpdateAdhocSessionUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static CreateOrUpdateAdhocSessionUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider,
      d_2 currentUserManagerProvider) {
    return new CreateOrUpdateAdhocSessionUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  // Builds from values that are already resolved, without touching the providers.
  public static CreateOrUpdateAdhocSessionUseCase newInstance(K_2 ioDispatcher,
      Context context, CurrentUserManager currentUserManager) {
    return new CreateOrUpdateAdhocSessionUseCase(ioDispatcher, context, currentUserManager);
  }
}
