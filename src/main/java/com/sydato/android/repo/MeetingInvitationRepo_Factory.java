/*
 * Produces MeetingInvitationRepo objects from four providers: remote data source, local data
 * source, I/O dispatcher and Context. Each get() asks them in that order, casts the results and
 * calls newInstance, which passes them unchanged to the MeetingInvitationRepo constructor. Context
 * comes last here, unlike AccountRepo_Factory and LimitedSessionRegistrationRepo_Factory, where it
 * comes first.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource;
import com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource;

public final class MeetingInvitationRepo_Factory implements Factory {
  private final Provider remoteDataSourceProvider;

  private final Provider localDataSourceProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Declared last to match the fourth parameter of the constructor, create() and newInstance.
   */
  private final Provider contextProvider;

  public MeetingInvitationRepo_Factory(
      Provider remoteDataSourceProvider,
      Provider localDataSourceProvider,
      Provider ioDispatcherProvider, Provider contextProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeetingInvitationRepo get() {
    // This call fixes the argument order expected by newInstance. Adding a dependency means
    // inserting it at the same position in the fields, the constructor, create(), this call and
    // newInstance.
    return newInstance((MeetingInvitationRemoteDataSource) remoteDataSourceProvider.get(),
        (MeetingInvitationLocalDataSource) localDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(),
        (Context) contextProvider.get());
  }

  /**
   * The parameter order is remote, local, ioDispatcher, context. Since all are Provider, swapped
   * arguments compile and only fail in the casts inside get().
   */
  public static MeetingInvitationRepo_Factory create(
      Provider remoteDataSourceProvider,
      Provider localDataSourceProvider,
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new MeetingInvitationRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider, contextProvider);
  }

  /**
   * Usable without Dagger. Unlike create(), its parameters are typed, so here the compiler rejects
   * swapped arguments.
   */
  public static MeetingInvitationRepo newInstance(
      MeetingInvitationRemoteDataSource remoteDataSource,
      MeetingInvitationLocalDataSource localDataSource, CoroutineDispatcher ioDispatcher,
      Context context) {
    return new MeetingInvitationRepo(remoteDataSource, localDataSource, ioDispatcher, context);
  }
}
