package com.sydato.android.schedule.details.domain;

import inject.InstanceProvider;

import coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

/**
 * Supplies ManualCheckInToSessionUseCase, with the same inputs and order as
 * CheckInToSessionUseCase: repository first, then dispatcher.
 */
public final class ManualCheckInToSessionUseCase_Factory implements InstanceProvider<ManualCheckInToSessionUseCase> {
  private final InstanceProvider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final InstanceProvider<CoroutineDispatcher> ioDispatcherProvider;

  public ManualCheckInToSessionUseCase_Factory(
      InstanceProvider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      InstanceProvider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ManualCheckInToSessionUseCase get() {
    // Each call yields a new use case; whether both check-in use cases share the repository
    // depends on its provider.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ManualCheckInToSessionUseCase_Factory create(
      InstanceProvider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      InstanceProvider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ManualCheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static ManualCheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new ManualCheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
