/*
 * Builds EditSettingsViewModel instances from eight dependency providers. The constructor, or the
 * static create() wrapper, only stores the providers and resolves nothing. get() asks each
 * provider for its value, casts it to the expected type and hands the eight values in order to
 * newInstance(), which calls the view-model constructor. Each get() reads every provider again and
 * constructs a new view model, so whether dependencies are shared between view models depends only
 * on the providers. newInstance() can also be called directly with ready-made dependencies, which
 * skips the providers and the casts.
 */
package com.sydato.android.feature.edit_settings.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase;
import com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase;
import com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase;
import com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase;
import com.sydato.android.manager.AccountManager;
import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Implements the raw Factory type, so the narrower EditSettingsViewModel return type of get() is
 * visible only to callers that hold this class directly.
 */
public final class EditSettingsViewModel_Factory implements Factory {
  /**
   * Any CoroutineDispatcher is accepted here, and the factory does not check which dispatcher it
   * is.
   */
  private final Provider ioDispatcherProvider;

  private final Provider currentUserManagerProvider;

  private final Provider updateCurrentUserUseCaseProvider;

  private final Provider getIsGatedSSOClientUseCaseProvider;

  private final Provider getSocialLinkingEnabledUseCaseProvider;

  private final Provider doesUserHaveGuidesThatRequireLoginUseCaseProvider;

  private final Provider accountManagerProvider;

  /**
   * Like every other provider, this one is read on each get(), so each new view model receives
   * whatever handle the provider returns at that moment.
   */
  private final Provider savedStateHandleProvider;

  /**
   * All eight parameters share the type Provider, so swapping two of them still compiles. The mistake
   * only surfaces as a ClassCastException when get() casts the values.
   */
  public EditSettingsViewModel_Factory(Provider ioDispatcherProvider,
      Provider currentUserManagerProvider,
      Provider updateCurrentUserUseCaseProvider,
      Provider getIsGatedSSOClientUseCaseProvider,
      Provider getSocialLinkingEnabledUseCaseProvider,
      Provider doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      Provider accountManagerProvider, Provider savedStateHandleProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.updateCurrentUserUseCaseProvider = updateCurrentUserUseCaseProvider;
    this.getIsGatedSSOClientUseCaseProvider = getIsGatedSSOClientUseCaseProvider;
    this.getSocialLinkingEnabledUseCaseProvider = getSocialLinkingEnabledUseCaseProvider;
    this.doesUserHaveGuidesThatRequireLoginUseCaseProvider = doesUserHaveGuidesThatRequireLoginUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditSettingsViewModel get() {
    // Providers are queried left to right in constructor order, so a failure in one stops the
    // later ones from being read. A null from a provider passes through its cast unchanged and
    // reaches the constructor.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (UpdateCurrentUserUseCase) updateCurrentUserUseCaseProvider.get(), (GetIsGatedSSOClientUseCase) getIsGatedSSOClientUseCaseProvider.get(), (GetSocialLinkingEnabledUseCase) getSocialLinkingEnabledUseCaseProvider.get(), (DoesUserHaveGuidesThatRequireLoginUseCase) doesUserHaveGuidesThatRequireLoginUseCaseProvider.get(), (AccountManager) accountManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order. The returned factory holds
   * the providers without calling any of them.
   */
  public static EditSettingsViewModel_Factory create(Provider ioDispatcherProvider,
      Provider currentUserManagerProvider,
      Provider updateCurrentUserUseCaseProvider,
      Provider getIsGatedSSOClientUseCaseProvider,
      Provider getSocialLinkingEnabledUseCaseProvider,
      Provider doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      Provider accountManagerProvider, Provider savedStateHandleProvider) {
    return new EditSettingsViewModel_Factory(ioDispatcherProvider, currentUserManagerProvider, updateCurrentUserUseCaseProvider, getIsGatedSSOClientUseCaseProvider, getSocialLinkingEnabledUseCaseProvider, doesUserHaveGuidesThatRequireLoginUseCaseProvider, accountManagerProvider, savedStateHandleProvider);
  }

  /**
   * Takes concrete, already-built dependencies, so no provider lookups or casts happen on this
   * path.
   */
  public static EditSettingsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CurrentUserManager currentUserManager, UpdateCurrentUserUseCase updateCurrentUserUseCase,
      GetIsGatedSSOClientUseCase getIsGatedSSOClientUseCase,
      GetSocialLinkingEnabledUseCase getSocialLinkingEnabledUseCase,
      DoesUserHaveGuidesThatRequireLoginUseCase doesUserHaveGuidesThatRequireLoginUseCase,
      AccountManager accountManager, SavedStateHandle savedStateHandle) {
    return new EditSettingsViewModel(ioDispatcher, currentUserManager, updateCurrentUserUseCase, getIsGatedSSOClientUseCase, getSocialLinkingEnabledUseCase, doesUserHaveGuidesThatRequireLoginUseCase, accountManager, savedStateHandle);
  }
}
