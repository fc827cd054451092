package com.sydato.android.auth.vm;

import inject.InstanceProvider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.manager.AccountManager;

/**
 * Supplies AuthViewModel. Every get() asks both providers again and builds a new instance, so
 * nothing is shared between calls.
 */
public final class AuthViewModel_Factory implements InstanceProvider<AuthViewModel> {
  private final InstanceProvider<AccountManager> accountManagerProvider;

  private final InstanceProvider<SavedStateHandle> savedStateHandleProvider;

  public AuthViewModel_Factory(InstanceProvider<AccountManager> accountManagerProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthViewModel_Factory create(InstanceProvider<AccountManager> accountManagerProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthViewModel_Factory(accountManagerProvider, savedStateHandleProvider);
  }

  /**
   * Builds directly from resolved dependencies, skipping the providers.
   */
  public static AuthViewModel newInstance(AccountManager accountManager,
      SavedStateHandle savedStateHandle) {
    return new AuthViewModel(accountManager, savedStateHandle);
  }
}
