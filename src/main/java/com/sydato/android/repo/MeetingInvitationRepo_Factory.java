package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource;
import com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource;

/**
 * Supplies MeetingInvitationRepo instances. Unlike the other repo factories here, the context
 * comes last in every parameter list.
 */
public final class MeetingInvitationRepo_Factory implements d_2 {
  private final d_2 remoteDataSourceProvider;

  private final d_2 localDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public MeetingInvitationRepo_Factory(
      d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider,
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeetingInvitationRepo get() {
    // Each get() builds a new MeetingInvitationRepo. The argument order must match newInstance and
    // the constructor.
    return newInstance((MeetingInvitationRemoteDataSource) remoteDataSourceProvider.get(),
        (MeetingInvitationLocalDataSource) localDataSourceProvider.get(), (K_2) ioDispatcherProvider.get(),
        (Context) contextProvider.get());
  }

  /**
   * The parameter order is remote, local, ioDispatcher, context. Since all are d_2, swapped
   * arguments compile and only fail in the casts inside get().
   */
  public static MeetingInvitationRepo_Factory create(
      d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider,
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    return new MeetingInvitationRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider, contextProvider);
  }

  public static MeetingInvitationRepo newInstance(
      MeetingInvitationRemoteDataSource remoteDataSource,
      MeetingInvitationLocalDataSource localDataSource, K_2 ioDispatcher,
      Context context) {
    return new MeetingInvitationRepo(remoteDataSource, localDataSource, ioDispatcher, context);
  }
}
