package com.sydato.android.schedule.adhoc.guest_select.vm;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase;
import com.sydato.android.feature.attendee.domain.GetAttendeesUseCase;
import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Warnings are silenced because all eight providers are untyped d_2 and every result is cast to
 * its real type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AdhocGuestSelectViewModel_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 fetchAttendeesUseCaseProvider;

  private final d_2 currentUserManagerProvider;

  private final d_2 getAttendeesUseCaseProvider;

  private final d_2 blocklistRepositoryProvider;

  private final d_2 savedStateHandleProvider;

  private final d_2 currentGuideManagerProvider;

  private final d_2 contextProvider;

  // All arguments share one type and are positional. create, this constructor and newInstance must
  // keep the same order, because a swap compiles and fails only with ClassCastException in get().
  public AdhocGuestSelectViewModel_Factory(
      d_2 ioDispatcherProvider,
      d_2 fetchAttendeesUseCaseProvider,
      d_2 currentUserManagerProvider,
      d_2 getAttendeesUseCaseProvider,
      d_2 blocklistRepositoryProvider,
      d_2 savedStateHandleProvider,
      d_2 currentGuideManagerProvider,
      d_2 contextProvider) {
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
    // Every call asks all eight providers again and returns a new view model, including a new
    // SavedStateHandle lookup. This class holds no instance between calls.
    return newInstance((K_2) ioDispatcherProvider.get(), (FetchAttendeesUseCase) fetchAttendeesUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (GetAttendeesUseCase) getAttendeesUseCaseProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (Context) contextProvider.get());
  }

  public static AdhocGuestSelectViewModel_Factory create(
      d_2 ioDispatcherProvider,
      d_2 fetchAttendeesUseCaseProvider,
      d_2 currentUserManagerProvider,
      d_2 getAttendeesUseCaseProvider,
      d_2 blocklistRepositoryProvider,
      d_2 savedStateHandleProvider,
      d_2 currentGuideManagerProvider,
      d_2 contextProvider) {
    return new AdhocGuestSelectViewModel_Factory(ioDispatcherProvider, fetchAttendeesUseCaseProvider, currentUserManagerProvider, getAttendeesUseCaseProvider, blocklistRepositoryProvider, savedStateHandleProvider, currentGuideManagerProvider, contextProvider);
  }

  // Lets callers with resolved dependencies build the view model without any provider. The
  // parameter order matches get().
  public static AdhocGuestSelectViewModel newInstance(K_2 ioDispatcher,
      FetchAttendeesUseCase fetchAttendeesUseCase, CurrentUserManager currentUserManager,
      GetAttendeesUseCase getAttendeesUseCase, BlocklistRepository blocklistRepository,
      SavedStateHandle savedStateHandle, CurrentGuideManager currentGuideManager, Context context) {
    return new AdhocGuestSelectViewModel(ioDispatcher, fetchAttendeesUseCase, currentUserManager, getAttendeesUseCase, blocklistRepository, savedStateHandle, currentGuideManager, context);
  }
}
