package com.sydato.android.schedule.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase;

/**
 * Builds a GetSessionsForDateUseCase from three suppliers. Every get() creates a new use case and
 * re-reads all three.
 */
public final class GetSessionsForDateUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  private final d_2 getSessionRegistrationDetailsUseCaseProvider;

  public GetSessionsForDateUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider,
      d_2 getSessionRegistrationDetailsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getSessionRegistrationDetailsUseCaseProvider = getSessionRegistrationDetailsUseCaseProvider;
  }

  @Override
  public GetSessionsForDateUseCase get() {
    // The order of arguments must match the GetSessionsForDateUseCase constructor. A supplier
    // returning the wrong type fails with ClassCastException.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get(),
        (GetSessionRegistrationDetailsUseCase) getSessionRegistrationDetailsUseCaseProvider.get());
  }

  public static GetSessionsForDateUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider,
      d_2 getSessionRegistrationDetailsUseCaseProvider) {
    return new GetSessionsForDateUseCase_Factory(ioDispatcherProvider, contextProvider, getSessionRegistrationDetailsUseCaseProvider);
  }

  public static GetSessionsForDateUseCase newInstance(K_2 ioDispatcher,
      Context context, GetSessionRegistrationDetailsUseCase getSessionRegistrationDetailsUseCase) {
    return new GetSessionsForDateUseCase(ioDispatcher, context, getSessionRegistrationDetailsUseCase);
  }
}
