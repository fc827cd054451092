package com.sydato.android.feature.inbox.vm;

import D3.d_2;

import Q6.K_2;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Holds providers, not instances; each get() yields a new InboxViewModel.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxViewModel_Factory implements d_2 {
  private final d_2 getInboxNameUseCaseProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 currentGuideManagerProvider;

  private final d_2 savedStateHandleProvider;

  // All four parameters share the type d_2, so swapping two still compiles and breaks only at the
  // casts in get().
  public InboxViewModel_Factory(d_2 getInboxNameUseCaseProvider,
      d_2 ioDispatcherProvider,
      d_2 currentGuideManagerProvider,
      d_2 savedStateHandleProvider) {
    this.getInboxNameUseCaseProvider = getInboxNameUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxViewModel get() {
    // A provider of the wrong type throws ClassCastException here, when the view model is
    // requested.
    return newInstance((GetInboxNameUseCase) getInboxNameUseCaseProvider.get(), (K_2) ioDispatcherProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static InboxViewModel_Factory create(
      d_2 getInboxNameUseCaseProvider,
      d_2 ioDispatcherProvider,
      d_2 currentGuideManagerProvider,
      d_2 savedStateHandleProvider) {
    return new InboxViewModel_Factory(getInboxNameUseCaseProvider, ioDispatcherProvider, currentGuideManagerProvider, savedStateHandleProvider);
  }

  // Takes resolved dependencies directly, bypassing the providers.
  public static InboxViewModel newInstance(GetInboxNameUseCase getInboxNameUseCase,
      K_2 ioDispatcher, CurrentGuideManager currentGuideManager,
      SavedStateHandle savedStateHandle) {
    return new InboxViewModel(getInboxNameUseCase, ioDispatcher, currentGuideManager, savedStateHandle);
  }
}
