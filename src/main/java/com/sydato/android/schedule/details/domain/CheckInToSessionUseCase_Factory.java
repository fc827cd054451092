/*
 * Creates CheckInToSessionUseCase objects from two providers, one for an
 * AttendanceVerificationRepo and one for an I/O CoroutineDispatcher. Unlike most factories in this
 * package, the repo comes before the dispatcher, matching the constructor that newInstance
 * invokes.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

public final class CheckInToSessionUseCase_Factory implements Factory<CheckInToSessionUseCase> {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CheckInToSessionUseCase get() {
    // The repo provider is resolved before the dispatcher provider, and a new use case is built
    // each time.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static CheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new CheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
