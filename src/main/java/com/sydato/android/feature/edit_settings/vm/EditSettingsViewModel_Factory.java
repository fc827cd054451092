package com.sydato.android.feature.edit_settings.vm;

import D3.d_2;

import Q6.K_2;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase;
import com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase;
import com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase;
import com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase;
import com.sydato.android.manager.AccountManager;
import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Every get() returns a new EditSettingsViewModel built from whatever each of the eight providers
 * yields at that moment.
 */
public final class EditSettingsViewModel_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 currentUserManagerProvider;

  private final d_2 updateCurrentUserUseCaseProvider;

  private final d_2 getIsGatedSSOClientUseCaseProvider;

  private final d_2 getSocialLinkingEnabledUseCaseProvider;

  private final d_2 doesUserHaveGuidesThatRequireLoginUseCaseProvider;

  private final d_2 accountManagerProvider;

  private final d_2 savedStateHandleProvider;

  /**
   * All eight parameters share the type d_2, so swapping two of them still compiles. The mistake
   * only surfaces as a ClassCastException when get() casts the values.
   */
  public EditSettingsViewModel_Factory(d_2 ioDispatcherProvider,
      d_2 currentUserManagerProvider,
      d_2 updateCurrentUserUseCaseProvider,
      d_2 getIsGatedSSOClientUseCaseProvider,
      d_2 getSocialLinkingEnabledUseCaseProvider,
      d_2 doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      d_2 accountManagerProvider, d_2 savedStateHandleProvider) {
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
    // Each cast assumes its provider yields the type named by the field. The argument order must
    // match the newInstance parameter order.
    return newInstance((K_2) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (UpdateCurrentUserUseCase) updateCurrentUserUseCaseProvider.get(), (GetIsGatedSSOClientUseCase) getIsGatedSSOClientUseCaseProvider.get(), (GetSocialLinkingEnabledUseCase) getSocialLinkingEnabledUseCaseProvider.get(), (DoesUserHaveGuidesThatRequireLoginUseCase) doesUserHaveGuidesThatRequireLoginUseCaseProvider.get(), (AccountManager) accountManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument-order rule.
   */
  public static EditSettingsViewModel_Factory create(d_2 ioDispatcherProvider,
      d_2 currentUserManagerProvider,
      d_2 updateCurrentUserUseCaseProvider,
      d_2 getIsGatedSSOClientUseCaseProvider,
      d_2 getSocialLinkingEnabledUseCaseProvider,
      d_2 doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      d_2 accountManagerProvider, d_2 savedStateHandleProvider) {
    return new EditSettingsViewModel_Factory(ioDispatcherProvider, currentUserManagerProvider, updateCurrentUserUseCaseProvider, getIsGatedSSOClientUseCaseProvider, getSocialLinkingEnabledUseCaseProvider, doesUserHaveGuidesThatRequireLoginUseCaseProvider, accountManagerProvider, savedStateHandleProvider);
  }

  /**
   * Takes ready-made instances, so callers can build the view model without providers. Nothing
   * here checks the arguments for null.
   */
  public static EditSettingsViewModel newInstance(K_2 ioDispatcher,
      CurrentUserManager currentUserManager, UpdateCurrentUserUseCase updateCurrentUserUseCase,
      GetIsGatedSSOClientUseCase getIsGatedSSOClientUseCase,
      GetSocialLinkingEnabledUseCase getSocialLinkingEnabledUseCase,
      DoesUserHaveGuidesThatRequireLoginUseCase doesUserHaveGuidesThatRequireLoginUseCase,
      AccountManager accountManager, SavedStateHandle savedStateHandle) {
    return new EditSettingsViewModel(ioDispatcher, currentUserManager, updateCurrentUserUseCase, getIsGatedSSOClientUseCase, getSocialLinkingEnabledUseCase, doesUserHaveGuidesThatRequireLoginUseCase, accountManager, savedStateHandle);
  }
}
