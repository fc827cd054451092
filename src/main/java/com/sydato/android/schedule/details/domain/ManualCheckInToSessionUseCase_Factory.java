/*
 * Builds ManualCheckInToSessionUseCase objects from an AttendanceVerificationRepo provider and an
 * I/O CoroutineDispatcher provider. The repo-then-dispatcher order matches
 * CheckInToSessionUseCase. create keeps the providers, get resolves them, and newInstance calls
 * the constructor.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

public final class ManualCheckInToSessionUseCase_Factory implements Factory<ManualCheckInToSessionUseCase> {
  private final Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ManualCheckInToSessionUseCase_Factory(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ManualCheckInToSessionUseCase get() {
    // Resolves the repo provider before the dispatcher provider on every call and constructs a new
    // use case each time.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ManualCheckInToSessionUseCase_Factory create(
      Provider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ManualCheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static ManualCheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new ManualCheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
