/*
 * Supplies GetSessionsForDateUseCase objects to Dagger from three providers: a coroutine
 * dispatcher, an Android context and a GetSessionRegistrationDetailsUseCase. get() reads all three
 * in that order and passes them to newInstance. create wraps the providers, and newInstance builds
 * the use case from values already in hand.
 */
package com.sydato.android.schedule.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase;

public final class GetSessionsForDateUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider getSessionRegistrationDetailsUseCaseProvider;

  public GetSessionsForDateUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider,
      Provider getSessionRegistrationDetailsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getSessionRegistrationDetailsUseCaseProvider = getSessionRegistrationDetailsUseCaseProvider;
  }

  @Override
  public GetSessionsForDateUseCase get() {
    // Each call reads all three providers again, so a provider that builds new objects gives every
    // use case its own registration-details dependency. A value of the wrong type fails at the
    // cast.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get(),
        (GetSessionRegistrationDetailsUseCase) getSessionRegistrationDetailsUseCaseProvider.get());
  }

  public static GetSessionsForDateUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider,
      Provider getSessionRegistrationDetailsUseCaseProvider) {
    return new GetSessionsForDateUseCase_Factory(ioDispatcherProvider, contextProvider, getSessionRegistrationDetailsUseCaseProvider);
  }

  /**
   * Arguments go to the constructor in the same order as the providers in create: dispatcher,
   * context, then the registration-details use case.
   */
  public static GetSessionsForDateUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, GetSessionRegistrationDetailsUseCase getSessionRegistrationDetailsUseCase) {
    return new GetSessionsForDateUseCase(ioDispatcher, context, getSessionRegistrationDetailsUseCase);
  }
}
