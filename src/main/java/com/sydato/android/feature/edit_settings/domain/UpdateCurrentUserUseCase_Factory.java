package com.sydato.android.feature.edit_settings.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.AccountRepo;

/**
 * Each get() builds a new UpdateCurrentUserUseCase. The IO dispatcher comes first and the
 * AccountRepo second.
 */
public final class UpdateCurrentUserUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 accountRepoProvider;

  public UpdateCurrentUserUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 accountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public UpdateCurrentUserUseCase get() {
    // Both providers are queried on every call. The casts fail at runtime if either binding yields
    // a different type.
    return newInstance((K_2) ioDispatcherProvider.get(), (AccountRepo) accountRepoProvider.get());
  }

  public static UpdateCurrentUserUseCase_Factory create(d_2 ioDispatcherProvider,
      d_2 accountRepoProvider) {
    return new UpdateCurrentUserUseCase_Factory(ioDispatcherProvider, accountRepoProvider);
  }

  public static UpdateCurrentUserUseCase newInstance(K_2 ioDispatcher,
      AccountRepo accountRepo) {
    return new UpdateCurrentUserUseCase(ioDispatcher, accountRepo);
  }
}
