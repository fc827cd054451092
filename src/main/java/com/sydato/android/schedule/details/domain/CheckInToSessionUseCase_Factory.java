package com.sydato.android.schedule.details.domain;

import inject.InstanceProvider;

import coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AttendanceVerificationRepo;

/**
 * Supplies CheckInToSessionUseCase. Unlike most factories here, the repository comes before the
 * dispatcher, matching that constructor.
 */
public final class CheckInToSessionUseCase_Factory implements InstanceProvider<CheckInToSessionUseCase> {
  private final InstanceProvider<AttendanceVerificationRepo> attendanceVerificationRepoProvider;

  private final InstanceProvider<CoroutineDispatcher> ioDispatcherProvider;

  public CheckInToSessionUseCase_Factory(
      InstanceProvider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      InstanceProvider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendanceVerificationRepoProvider = attendanceVerificationRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CheckInToSessionUseCase get() {
    // Every get() yields a new use case; whether the attendance repository is shared depends on
    // its provider.
    return newInstance(attendanceVerificationRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CheckInToSessionUseCase_Factory create(
      InstanceProvider<AttendanceVerificationRepo> attendanceVerificationRepoProvider,
      InstanceProvider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CheckInToSessionUseCase_Factory(attendanceVerificationRepoProvider, ioDispatcherProvider);
  }

  public static CheckInToSessionUseCase newInstance(
      AttendanceVerificationRepo attendanceVerificationRepo, CoroutineDispatcher ioDispatcher) {
    return new CheckInToSessionUseCase(attendanceVerificationRepo, ioDispatcher);
  }
}
