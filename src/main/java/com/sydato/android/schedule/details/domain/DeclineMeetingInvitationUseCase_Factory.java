/*
 * Builds DeclineMeetingInvitationUseCase instances from the same pair of dependencies used for
 * accepting invitations: an I/O CoroutineDispatcher and a MeetingInvitationRepo. Providers are
 * captured by create, resolved in get, and passed to newInstance, which invokes the constructor
 * directly.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MeetingInvitationRepo;

public final class DeclineMeetingInvitationUseCase_Factory implements Factory<DeclineMeetingInvitationUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MeetingInvitationRepo> meetingInvitationRepoProvider;

  public DeclineMeetingInvitationUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.meetingInvitationRepoProvider = meetingInvitationRepoProvider;
  }

  @Override
  public DeclineMeetingInvitationUseCase get() {
    // Each call resolves the dispatcher and then the repo, and constructs a new use case.
    return newInstance(ioDispatcherProvider.get(), meetingInvitationRepoProvider.get());
  }

  public static DeclineMeetingInvitationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MeetingInvitationRepo> meetingInvitationRepoProvider) {
    return new DeclineMeetingInvitationUseCase_Factory(ioDispatcherProvider, meetingInvitationRepoProvider);
  }

  public static DeclineMeetingInvitationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      MeetingInvitationRepo meetingInvitationRepo) {
    return new DeclineMeetingInvitationUseCase(ioDispatcher, meetingInvitationRepo);
  }
}
