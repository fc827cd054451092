/*
 * Produces RegisterForLimitedSessionUseCase instances, which depend on an I/O dispatcher, a
 * LimitedSessionRegistrationRepo, an AddSessionToScheduleUseCase, a SyncDownScheduleUseCase and a
 * RefreshScheduleConnectionsUseCase. create or the constructor stores one provider per dependency,
 * get resolves all five, and newInstance performs the constructor call.
 * AddSessionToScheduleUseCase itself also needs the sync-down and refresh use cases, so both
 * appear twice in this object graph.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LimitedSessionRegistrationRepo;
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;

public final class RegisterForLimitedSessionUseCase_Factory implements Factory<RegisterForLimitedSessionUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LimitedSessionRegistrationRepo> limitedSessionRegistrationRepoProvider;

  /**
   * The add-session use case built from this provider takes its own SyncDownScheduleUseCase and
   * RefreshScheduleConnectionsUseCase. Whether those are the same objects passed separately in get
   * depends on how the providers are bound.
   */
  private final Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider;

  private final Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider;

  private final Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider;

  public RegisterForLimitedSessionUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> limitedSessionRegistrationRepoProvider,
      Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.limitedSessionRegistrationRepoProvider = limitedSessionRegistrationRepoProvider;
    this.addSessionToScheduleUseCaseProvider = addSessionToScheduleUseCaseProvider;
    this.syncDownScheduleUseCaseProvider = syncDownScheduleUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
  }

  @Override
  public RegisterForLimitedSessionUseCase get() {
    // All five providers are queried on every call, in constructor order: dispatcher, registration
    // repo, add-session use case, sync-down use case, refresh use case. A new use case results
    // each time.
    return newInstance(ioDispatcherProvider.get(), limitedSessionRegistrationRepoProvider.get(), addSessionToScheduleUseCaseProvider.get(), syncDownScheduleUseCaseProvider.get(), refreshScheduleConnectionsUseCaseProvider.get());
  }

  public static RegisterForLimitedSessionUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> limitedSessionRegistrationRepoProvider,
      Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    return new RegisterForLimitedSessionUseCase_Factory(ioDispatcherProvider, limitedSessionRegistrationRepoProvider, addSessionToScheduleUseCaseProvider, syncDownScheduleUseCaseProvider, refreshScheduleConnectionsUseCaseProvider);
  }

  /**
   * Direct construction path: the five arguments must be in the order listed, and no provider is
   * involved.
   */
  public static RegisterForLimitedSessionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LimitedSessionRegistrationRepo limitedSessionRegistrationRepo,
      AddSessionToScheduleUseCase addSessionToScheduleUseCase,
      SyncDownScheduleUseCase syncDownScheduleUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase) {
    return new RegisterForLimitedSessionUseCase(ioDispatcher, limitedSessionRegistrationRepo, addSessionToScheduleUseCase, syncDownScheduleUseCase, refreshScheduleConnectionsUseCase);
  }
}
