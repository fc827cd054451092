/*
 * Produces FetchSessionRegistrationUseCase objects from an I/O CoroutineDispatcher provider and a
 * LegacyAccountRepo provider. create or the constructor keeps both providers, get resolves them
 * per call, and newInstance constructs the use case with the dispatcher first and the repo second.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LegacyAccountRepo;

public final class FetchSessionRegistrationUseCase_Factory implements Factory<FetchSessionRegistrationUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LegacyAccountRepo> legacyAccountRepoProvider;

  public FetchSessionRegistrationUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LegacyAccountRepo> legacyAccountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyAccountRepoProvider = legacyAccountRepoProvider;
  }

  @Override
  public FetchSessionRegistrationUseCase get() {
    // Both providers are queried anew on each invocation, and every call yields a separate use
    // case instance.
    return newInstance(ioDispatcherProvider.get(), legacyAccountRepoProvider.get());
  }

  public static FetchSessionRegistrationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LegacyAccountRepo> legacyAccountRepoProvider) {
    return new FetchSessionRegistrationUseCase_Factory(ioDispatcherProvider, legacyAccountRepoProvider);
  }

  public static FetchSessionRegistrationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LegacyAccountRepo legacyAccountRepo) {
    return new FetchSessionRegistrationUseCase(ioDispatcher, legacyAccountRepo);
  }
}
