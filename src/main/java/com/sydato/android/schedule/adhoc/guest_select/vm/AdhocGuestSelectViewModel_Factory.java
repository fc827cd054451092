/*
 * Builds AdhocGuestSelectViewModel from eight providers: an IO dispatcher, the fetch and get
 * attendee use cases, CurrentUserManager, BlocklistRepository, a SavedStateHandle,
 * CurrentGuideManager and a Context. The constructor and create only store the providers, and
 * nothing is resolved until get runs. get then reads every provider once, casts each result to its
 * real type and passes them to newInstance in that fixed order; newInstance calls the view model
 * constructor directly. Because the SavedStateHandle also comes from a provider, each view model
 * receives whatever handle that provider returns when get is called.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase;
import com.sydato.android.feature.attendee.domain.GetAttendeesUseCase;
import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Warnings are silenced because all eight providers are untyped Provider and every result is cast to
 * its real type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AdhocGuestSelectViewModel_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider fetchAttendeesUseCaseProvider;

  private final Provider currentUserManagerProvider;

  private final Provider getAttendeesUseCaseProvider;

  private final Provider blocklistRepositoryProvider;

  // The SavedStateHandle arrives like any other dependency, so the factory itself holds no view
  // model key or creation extras.
  private final Provider savedStateHandleProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider contextProvider;

  // Takes the eight providers in the order in which get reads them and newInstance receives them;
  // because they are all raw Provider, passing two of them in swapped places compiles but throws
  // ClassCastException in get.
  public AdhocGuestSelectViewModel_Factory(
      Provider ioDispatcherProvider,
      Provider fetchAttendeesUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getAttendeesUseCaseProvider,
      Provider blocklistRepositoryProvider,
      Provider savedStateHandleProvider,
      Provider currentGuideManagerProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchAttendeesUseCaseProvider = fetchAttendeesUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdhocGuestSelectViewModel get() {
    // Each call resolves all eight providers and builds a new view model; a provider whose value
    // has the wrong type throws ClassCastException at its cast here.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (FetchAttendeesUseCase) fetchAttendeesUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (GetAttendeesUseCase) getAttendeesUseCaseProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (Context) contextProvider.get());
  }

  public static AdhocGuestSelectViewModel_Factory create(
      Provider ioDispatcherProvider,
      Provider fetchAttendeesUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getAttendeesUseCaseProvider,
      Provider blocklistRepositoryProvider,
      Provider savedStateHandleProvider,
      Provider currentGuideManagerProvider,
      Provider contextProvider) {
    return new AdhocGuestSelectViewModel_Factory(ioDispatcherProvider, fetchAttendeesUseCaseProvider, currentUserManagerProvider, getAttendeesUseCaseProvider, blocklistRepositoryProvider, savedStateHandleProvider, currentGuideManagerProvider, contextProvider);
  }

  // Typed entry point that skips the providers, so a caller that already holds the instances can
  // build the view model directly.
  public static AdhocGuestSelectViewModel newInstance(CoroutineDispatcher ioDispatcher,
      FetchAttendeesUseCase fetchAttendeesUseCase, CurrentUserManager currentUserManager,
      GetAttendeesUseCase getAttendeesUseCase, BlocklistRepository blocklistRepository,
      SavedStateHandle savedStateHandle, CurrentGuideManager currentGuideManager, Context context) {
    return new AdhocGuestSelectViewModel(ioDispatcher, fetchAttendeesUseCase, currentUserManager, getAttendeesUseCase, blocklistRepository, savedStateHandle, currentGuideManager, context);
  }
}
