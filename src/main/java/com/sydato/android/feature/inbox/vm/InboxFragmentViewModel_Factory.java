/*
 * Builds InboxFragmentViewModel instances for Dagger from eight providers: five inbox use cases,
 * an I/O CoroutineDispatcher, a Context and a SavedStateHandle. The constructor and create() only
 * store the providers. Each get() asks every provider for a value, casts it to its expected type
 * and passes the results to newInstance, which calls the view model constructor. Every get()
 * therefore yields a new view model, while the providers decide whether its dependencies are fresh
 * or shared.
 */
package com.sydato.android.feature.inbox.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase;
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase;
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase;
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase;
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase;

/**
 * Covers the unchecked and raw-type use of Factory and Provider, and silences the two
 * Kotlin-internal inspections for this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxFragmentViewModel_Factory implements Factory {
  // Providers are held unopened; nothing is fetched until get(), so building the factory creates
  // none of the dependencies.
  private final Provider getIsFilteredByUnreadUseCaseProvider;

  private final Provider setFilteredByUnreadUseCaseProvider;

  private final Provider getMessagesUseCaseProvider;

  private final Provider fetchMessagesUseCaseProvider;

  private final Provider getGuideFromSavedStateHandleUseCaseProvider;

  // Supplies the value passed as ioDispatcher; which dispatcher that is depends on the binding
  // behind this provider.
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  // Supplies the SavedStateHandle, the last of the eight arguments the view model receives.
  private final Provider savedStateHandleProvider;

  // Argument order must match newInstance and the view model constructor. All parameters share the
  // type Provider, so a swapped pair still compiles and fails only at a cast in get().
  public InboxFragmentViewModel_Factory(
      Provider getIsFilteredByUnreadUseCaseProvider,
      Provider setFilteredByUnreadUseCaseProvider,
      Provider getMessagesUseCaseProvider,
      Provider fetchMessagesUseCaseProvider,
      Provider getGuideFromSavedStateHandleUseCaseProvider,
      Provider ioDispatcherProvider, Provider contextProvider,
      Provider savedStateHandleProvider) {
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
    // Arguments are evaluated left to right, so providers are queried in parameter order. If the
    // third provider throws, the fourth to eighth are never asked. Each cast fails with
    // ClassCastException if a provider returns the wrong type.
    return newInstance((GetIsFilteredByUnreadUseCase) getIsFilteredByUnreadUseCaseProvider.get(), (SetFilteredByUnreadUseCase) setFilteredByUnreadUseCaseProvider.get(), (GetMessagesUseCase) getMessagesUseCaseProvider.get(), (FetchMessagesUseCase) fetchMessagesUseCaseProvider.get(), (GetGuideFromSavedStateHandleUseCase) getGuideFromSavedStateHandleUseCaseProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  // Static entry point with the same argument order as the constructor, so the same swap caveat
  // applies.
  public static InboxFragmentViewModel_Factory create(
      Provider getIsFilteredByUnreadUseCaseProvider,
      Provider setFilteredByUnreadUseCaseProvider,
      Provider getMessagesUseCaseProvider,
      Provider fetchMessagesUseCaseProvider,
      Provider getGuideFromSavedStateHandleUseCaseProvider,
      Provider ioDispatcherProvider, Provider contextProvider,
      Provider savedStateHandleProvider) {
    return new InboxFragmentViewModel_Factory(getIsFilteredByUnreadUseCaseProvider, setFilteredByUnreadUseCaseProvider, getMessagesUseCaseProvider, fetchMessagesUseCaseProvider, getGuideFromSavedStateHandleUseCaseProvider, ioDispatcherProvider, contextProvider, savedStateHandleProvider);
  }

  // Skips the providers: callers pass ready values, which go unchanged and in the same order to
  // the view model constructor.
  public static InboxFragmentViewModel newInstance(
      GetIsFilteredByUnreadUseCase getIsFilteredByUnreadUseCase,
      SetFilteredByUnreadUseCase setFilteredByUnreadUseCase,
      GetMessagesUseCase getMessagesUseCase, FetchMessagesUseCase fetchMessagesUseCase,
      GetGuideFromSavedStateHandleUseCase getGuideFromSavedStateHandleUseCase,
      CoroutineDispatcher ioDispatcher, Context context, SavedStateHandle savedStateHandle) {
    return new InboxFragmentViewModel(getIsFilteredByUnreadUseCase, setFilteredByUnreadUseCase, getMessagesUseCase, fetchMessagesUseCase, getGuideFromSavedStateHandleUseCase, ioDispatcher, context, savedStateHandle);
  }
}
