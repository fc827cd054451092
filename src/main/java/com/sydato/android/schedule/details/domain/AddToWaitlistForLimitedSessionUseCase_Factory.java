/*
 * Produces AddToWaitlistForLimitedSessionUseCase instances from an I/O CoroutineDispatcher
 * provider and a LimitedSessionRegistrationRepo provider. create and the constructor keep the
 * providers, get resolves both and calls newInstance, and newInstance builds the use case with the
 * dispatcher first and the registration repo second.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LimitedSessionRegistrationRepo;

public final class AddToWaitlistForLimitedSessionUseCase_Factory implements Factory<AddToWaitlistForLimitedSessionUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LimitedSessionRegistrationRepo> registrationRepoProvider;

  public AddToWaitlistForLimitedSessionUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> registrationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.registrationRepoProvider = registrationRepoProvider;
  }

  @Override
  public AddToWaitlistForLimitedSessionUseCase get() {
    // A fresh use case is returned on every call, built from whatever the two providers yield at
    // that moment.
    return newInstance(ioDispatcherProvider.get(), registrationRepoProvider.get());
  }

  public static AddToWaitlistForLimitedSessionUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> registrationRepoProvider) {
    return new AddToWaitlistForLimitedSessionUseCase_Factory(ioDispatcherProvider, registrationRepoProvider);
  }

  public static AddToWaitlistForLimitedSessionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LimitedSessionRegistrationRepo registrationRepo) {
    return new AddToWaitlistForLimitedSessionUseCase(ioDispatcher, registrationRepo);
  }
}
