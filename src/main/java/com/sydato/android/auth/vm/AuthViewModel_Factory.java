/*
 * Builds AuthViewModel instances for Dagger: get() takes one account manager and one saved state
 * handle from the stored providers and passes them to newInstance, which calls the constructor
 * directly.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.manager.AccountManager;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthViewModel get() {
    // The providers are asked on every call, so each view model gets whatever the account manager
    // provider's scope hands out.
    return newInstance(accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthViewModel_Factory(accountManagerProvider, savedStateHandleProvider);
  }

  public static AuthViewModel newInstance(AccountManager accountManager,
      SavedStateHandle savedStateHandle) {
    return new AuthViewModel(accountManager, savedStateHandle);
  }
}
