/*
 * Creates AcceptMeetingInvitationUseCase instances by pairing an I/O CoroutineDispatcher with a
 * MeetingInvitationRepo, both drawn from providers. create stores the providers, and get resolves
 * them and delegates to newInstance. newInstance invokes the use case constructor with the two
 * values in dispatcher-then-repo order.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MeetingInvitationRepo;

public final class AcceptMeetingInvitationUseCase_Factory implements Factory<AcceptMeetingInvitationUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  public AcceptMeetingInvitationUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
  }

  @Override
  public AcceptMeetingInvitationUseCase get() {
    // Each call resolves both providers again and returns a newly constructed use case.
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get());
  }

  public static AcceptMeetingInvitationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    return new AcceptMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider);
  }

  public static AcceptMeetingInvitationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo) {
    return new AcceptMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo);
  }
}
