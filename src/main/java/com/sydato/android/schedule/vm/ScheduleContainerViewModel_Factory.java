/*
 * Builds ScheduleContainerViewModel instances for Dagger from thirteen stored Providers. The
 * constructor and the static create() only keep those Providers. Each get() pulls one value from
 * every Provider, casts it to the matching parameter type and passes them in a fixed order to
 * newInstance(), which calls the view model constructor. The factory keeps no other state, so one
 * instance can serve any number of get() calls. Whether dependencies are shared between the view
 * models it returns depends on what each Provider hands back.
 */
package com.sydato.android.schedule.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase;
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase;
import com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase;
import com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase;
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase;
import com.sydato.android.schedule.domain.GetScheduleUseCase;
import com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase;
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class ScheduleContainerViewModel_Factory implements Factory {
  /**
   * Providers are stored without being called, so building the factory resolves no dependency;
   * every value is fetched only when get() runs.
   */
  private final Provider getAllScheduleTracksUseCaseProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider savedStateHandleProvider;

  private final Provider getUserGoogleCalendarsUseCaseProvider;

  private final Provider getScheduleUseCaseProvider;

  private final Provider downloadSessionsToGoogleCalendarUseCaseProvider;

  private final Provider getScheduleTabsUseCaseProvider;

  private final Provider refreshScheduleConnectionsUseCaseProvider;

  private final Provider currentUserManagerProvider;

  /**
   * This Provider must yield a SyncDownScheduleUseCase: the cast in get() and the newInstance
   * parameter fix that type, whatever the field name suggests.
   */
  private final Provider syncScheduleUseCaseProvider;

  private final Provider syncDownAdhocSessionsUseCaseProvider;

  /**
   * Context and the IO dispatcher are the last two arguments everywhere, matching the end of the
   * view model constructor's parameter list.
   */
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public ScheduleContainerViewModel_Factory(
      Provider getAllScheduleTracksUseCaseProvider,
      Provider currentGuideManagerProvider,
      Provider savedStateHandleProvider,
      Provider getUserGoogleCalendarsUseCaseProvider,
      Provider getScheduleUseCaseProvider,
      Provider downloadSessionsToGoogleCalendarUseCaseProvider,
      Provider getScheduleTabsUseCaseProvider,
      Provider refreshScheduleConnectionsUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider syncScheduleUseCaseProvider,
      Provider syncDownAdhocSessionsUseCaseProvider,
      Provider contextProvider, Provider ioDispatcherProvider) {
    // No null checks are made here, so a null Provider is accepted and only fails with a
    // NullPointerException when get() calls it.
    this.getAllScheduleTracksUseCaseProvider = getAllScheduleTracksUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getUserGoogleCalendarsUseCaseProvider = getUserGoogleCalendarsUseCaseProvider;
    this.getScheduleUseCaseProvider = getScheduleUseCaseProvider;
    this.downloadSessionsToGoogleCalendarUseCaseProvider = downloadSessionsToGoogleCalendarUseCaseProvider;
    this.getScheduleTabsUseCaseProvider = getScheduleTabsUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.syncScheduleUseCaseProvider = syncScheduleUseCaseProvider;
    this.syncDownAdhocSessionsUseCaseProvider = syncDownAdhocSessionsUseCaseProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ScheduleContainerViewModel get() {
    // Calls every Provider once, in argument order, then builds a new view model. The fields are
    // raw Providers, so these casts are the only type check. A Provider that yields the wrong type
    // throws ClassCastException here, not when the factory is built.
    return newInstance((GetAllScheduleTracksUseCase) getAllScheduleTracksUseCaseProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (GetUserGoogleCalendarsUseCase) getUserGoogleCalendarsUseCaseProvider.get(), (GetScheduleUseCase) getScheduleUseCaseProvider.get(), (DownloadSessionsToGoogleCalendarUseCase) downloadSessionsToGoogleCalendarUseCaseProvider.get(), (GetScheduleTabsUseCase) getScheduleTabsUseCaseProvider.get(), (RefreshScheduleConnectionsUseCase) refreshScheduleConnectionsUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (SyncDownScheduleUseCase) syncScheduleUseCaseProvider.get(), (SyncDownAdhocSessionsUseCase) syncDownAdhocSessionsUseCaseProvider.get(), (Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Takes the same thirteen Providers in the same order as the constructor. All are the raw
   * Provider type, so two swapped arguments still compile; the mistake only shows at get(), as a
   * ClassCastException or a value of a matching type in the wrong slot.
   */
  public static ScheduleContainerViewModel_Factory create(
      Provider getAllScheduleTracksUseCaseProvider,
      Provider currentGuideManagerProvider,
      Provider savedStateHandleProvider,
      Provider getUserGoogleCalendarsUseCaseProvider,
      Provider getScheduleUseCaseProvider,
      Provider downloadSessionsToGoogleCalendarUseCaseProvider,
      Provider getScheduleTabsUseCaseProvider,
      Provider refreshScheduleConnectionsUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider syncScheduleUseCaseProvider,
      Provider syncDownAdhocSessionsUseCaseProvider,
      Provider contextProvider, Provider ioDispatcherProvider) {
    return new ScheduleContainerViewModel_Factory(getAllScheduleTracksUseCaseProvider, currentGuideManagerProvider, savedStateHandleProvider, getUserGoogleCalendarsUseCaseProvider, getScheduleUseCaseProvider, downloadSessionsToGoogleCalendarUseCaseProvider, getScheduleTabsUseCaseProvider, refreshScheduleConnectionsUseCaseProvider, currentUserManagerProvider, syncScheduleUseCaseProvider, syncDownAdhocSessionsUseCaseProvider, contextProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved and skips the Providers.
   * get() also goes through here, so construction happens in one place. Each call returns a new
   * object.
   */
  public static ScheduleContainerViewModel newInstance(
      GetAllScheduleTracksUseCase getAllScheduleTracksUseCase,
      CurrentGuideManager currentGuideManager, SavedStateHandle savedStateHandle,
      GetUserGoogleCalendarsUseCase getUserGoogleCalendarsUseCase,
      GetScheduleUseCase getScheduleUseCase,
      DownloadSessionsToGoogleCalendarUseCase downloadSessionsToGoogleCalendarUseCase,
      GetScheduleTabsUseCase getScheduleTabsUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase,
      CurrentUserManager currentUserManager, SyncDownScheduleUseCase syncScheduleUseCase,
      SyncDownAdhocSessionsUseCase syncDownAdhocSessionsUseCase, Context context,
      CoroutineDispatcher ioDispatcher) {
    return new ScheduleContainerViewModel(getAllScheduleTracksUseCase, currentGuideManager, savedStateHandle, getUserGoogleCalendarsUseCase, getScheduleUseCase, downloadSessionsToGoogleCalendarUseCase, getScheduleTabsUseCase, refreshScheduleConnectionsUseCase, currentUserManager, syncScheduleUseCase, syncDownAdhocSessionsUseCase, context, ioDispatcher);
  }
}
