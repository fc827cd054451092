/*
 * Provides AddSessionToScheduleUseCase objects, whose constructor needs a Context, an I/O
 * CoroutineDispatcher, a SyncDownScheduleUseCase and a RefreshScheduleConnectionsUseCase. Each
 * dependency has its own provider, and the four are stored by create or the constructor. get
 * resolves them in constructor order and hands them to newInstance, which performs the plain
 * constructor call. The providers for the two use-case dependencies may themselves depend on
 * further factories.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;

public final class AddSessionToScheduleUseCase_Factory implements Factory<AddSessionToScheduleUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider;

  private final Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider;

  public AddSessionToScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncDownScheduleUseCaseProvider = syncDownScheduleUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
  }

  @Override
  public AddSessionToScheduleUseCase get() {
    // All four providers are queried on each call, in the order context, dispatcher, sync-down use
    // case, refresh use case. The order matches the target constructor's parameter list, and a new
    // instance is produced each time.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncDownScheduleUseCaseProvider.get(), refreshScheduleConnectionsUseCaseProvider.get());
  }

  public static AddSessionToScheduleUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    return new AddSessionToScheduleUseCase_Factory(contextProvider, ioDispatcherProvider, syncDownScheduleUseCaseProvider, refreshScheduleConnectionsUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already have all four dependencies; no provider is
   * consulted.
   */
  public static AddSessionToScheduleUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, SyncDownScheduleUseCase syncDownScheduleUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase) {
    return new AddSessionToScheduleUseCase(context, ioDispatcher, syncDownScheduleUseCase, refreshScheduleConnectionsUseCase);
  }
}
