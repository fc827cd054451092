/*
 * Supplies UpdateCurrentUserUseCase objects to Dagger. get() fetches a CoroutineDispatcher and an
 * AccountRepo from the providers on every call and passes them to newInstance, so each call
 * returns a new use case.
 */
package com.sydato.android.feature.edit_settings.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

public final class UpdateCurrentUserUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider accountRepoProvider;

  public UpdateCurrentUserUseCase_Factory(Provider ioDispatcherProvider,
      Provider accountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public UpdateCurrentUserUseCase get() {
    // Casts the Object each raw provider returns; the dispatcher goes first and the account
    // repository second, matching the constructor.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (AccountRepo) accountRepoProvider.get());
  }

  public static UpdateCurrentUserUseCase_Factory create(Provider ioDispatcherProvider,
      Provider accountRepoProvider) {
    return new UpdateCurrentUserUseCase_Factory(ioDispatcherProvider, accountRepoProvider);
  }

  /**
   * Lets callers that already hold both values build the use case without any providers.
   */
  public static UpdateCurrentUserUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AccountRepo accountRepo) {
    return new UpdateCurrentUserUseCase(ioDispatcher, accountRepo);
  }
}
