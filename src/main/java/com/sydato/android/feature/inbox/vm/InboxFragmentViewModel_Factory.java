package com.sydato.android.feature.inbox.vm;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase;
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase;
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase;
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase;
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase;

/**
 * Holds providers rather than instances; each get() builds a new InboxFragmentViewModel from fresh
 * values of every provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxFragmentViewModel_Factory implements d_2 {
  private final d_2 getIsFilteredByUnreadUseCaseProvider;

  private final d_2 setFilteredByUnreadUseCaseProvider;

  private final d_2 getMessagesUseCaseProvider;

  private final d_2 fetchMessagesUseCaseProvider;

  private final d_2 getGuideFromSavedStateHandleUseCaseProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  private final d_2 savedStateHandleProvider;

  // Argument order must match newInstance and the view model constructor. All parameters share the
  // type d_2, so a swapped pair still compiles and fails only at a cast in get().
  public InboxFragmentViewModel_Factory(
      d_2 getIsFilteredByUnreadUseCaseProvider,
      d_2 setFilteredByUnreadUseCaseProvider,
      d_2 getMessagesUseCaseProvider,
      d_2 fetchMessagesUseCaseProvider,
      d_2 getGuideFromSavedStateHandleUseCaseProvider,
      d_2 ioDispatcherProvider, d_2 contextProvider,
      d_2 savedStateHandleProvider) {
    this.getIsFilteredByUnreadUseCaseProvider = getIsFilteredByUnreadUseCaseProvider;
    this.setFilteredByUnreadUseCaseProvider = setFilteredByUnreadUseCaseProvider;
    this.getMessagesUseCaseProvider = getMessagesUseCaseProvider;
    this.fetchMessagesUseCaseProvider = fetchMessagesUseCaseProvider;
    this.getGuideFromSavedStateHandleUseCaseProvider = getGuideFromSavedStateHandleUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxFragmentViewModel get() {
    // A provider bound to the wrong type throws ClassCastException here, on first use, not when
    // the factory is created.
    return newInstance((GetIsFilteredByUnreadUseCase) getIsFilteredByUnreadUseCaseProvider.get(), (SetFilteredByUnreadUseCase) setFilteredByUnreadUseCaseProvider.get(), (GetMessagesUseCase) getMessagesUseCaseProvider.get(), (FetchMessagesUseCase) fetchMessagesUseCaseProvider.get(), (GetGuideFromSavedStateHandleUseCase) getGuideFromSavedStateHandleUseCaseProvider.get(), (K_2) ioDispatcherProvider.get(), (Context) contextProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  // Performs no checks; a null provider surfaces only as a NullPointerException when get() runs.
  public static InboxFragmentViewModel_Factory create(
      d_2 getIsFilteredByUnreadUseCaseProvider,
      d_2 setFilteredByUnreadUseCaseProvider,
      d_2 getMessagesUseCaseProvider,
      d_2 fetchMessagesUseCaseProvider,
      d_2 getGuideFromSavedStateHandleUseCaseProvider,
      d_2 ioDispatcherProvider, d_2 contextProvider,
      d_2 savedStateHandleProvider) {
    return new InboxFragmentViewModel_Factory(getIsFilteredByUnreadUseCaseProvider, setFilteredByUnreadUseCaseProvider, getMessagesUseCaseProvider, fetchMessagesUseCaseProvider, getGuideFromSavedStateHandleUseCaseProvider, ioDispatcherProvider, contextProvider, savedStateHandleProvider);
  }

  // Builds the view model from values already resolved, skipping the providers; the order of
  // arguments matches the constructor's.
  public static InboxFragmentViewModel newInstance(
      GetIsFilteredByUnreadUseCase getIsFilteredByUnreadUseCase,
      SetFilteredByUnreadUseCase setFilteredByUnreadUseCase,
      GetMessagesUseCase getMessagesUseCase, FetchMessagesUseCase fetchMessagesUseCase,
      GetGuideFromSavedStateHandleUseCase getGuideFromSavedStateHandleUseCase,
      K_2 ioDispatcher, Context context, SavedStateHandle savedStateHandle) {
    return new InboxFragmentViewModel(getIsFilteredByUnreadUseCase, setFilteredByUnreadUseCase, getMessagesUseCase, fetchMessagesUseCase, getGuideFromSavedStateHandleUseCase, ioDispatcher, context, savedStateHandle);
  }
}
