/*
 * Builds InboxViewModel instances for Dagger from providers of GetInboxNameUseCase, an I/O
 * CoroutineDispatcher, CurrentGuideManager and SavedStateHandle. The providers are stored at
 * construction and queried only in get(). get() casts each value and passes all four to
 * newInstance, so every call creates a new view model.
 */
package com.sydato.android.feature.inbox.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxViewModel_Factory implements Factory {
  // Not queried until get(), so each view model receives whatever the bindings supply at that
  // moment.
  private final Provider getInboxNameUseCaseProvider;

  private final Provider ioDispatcherProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider savedStateHandleProvider;

  // All four parameters share the type Provider, so swapping two still compiles and breaks only at the
  // casts in get().
  public InboxViewModel_Factory(Provider getInboxNameUseCaseProvider,
      Provider ioDispatcherProvider,
      Provider currentGuideManagerProvider,
      Provider savedStateHandleProvider) {
    this.getInboxNameUseCaseProvider = getInboxNameUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxViewModel get() {
    // Providers are queried left to right. If the current guide manager's provider throws, the
    // SavedStateHandle provider is never asked.
    return newInstance((GetInboxNameUseCase) getInboxNameUseCaseProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static InboxViewModel_Factory create(
      Provider getInboxNameUseCaseProvider,
      Provider ioDispatcherProvider,
      Provider currentGuideManagerProvider,
      Provider savedStateHandleProvider) {
    return new InboxViewModel_Factory(getInboxNameUseCaseProvider, ioDispatcherProvider, currentGuideManagerProvider, savedStateHandleProvider);
  }

  // Takes resolved values and forwards them unchanged, in the same order, to the InboxViewModel
  // constructor.
  public static InboxViewModel newInstance(GetInboxNameUseCase getInboxNameUseCase,
      CoroutineDispatcher ioDispatcher, CurrentGuideManager currentGuideManager,
      SavedStateHandle savedStateHandle) {
    return new InboxViewModel(getInboxNameUseCase, ioDispatcher, currentGuideManager, savedStateHandle);
  }
}
