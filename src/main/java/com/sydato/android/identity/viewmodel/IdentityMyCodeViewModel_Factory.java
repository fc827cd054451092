/*
 * Builds IdentityMyCodeViewModel instances. The constructor and create() only store the three
 * providers. get() reads a Context, a WalletClientProvider and an IdentityApiService from them and
 * passes these to newInstance, so each call to get() returns a new view model.
 */
package com.sydato.android.identity.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class IdentityMyCodeViewModel_Factory implements Factory {
    private final Provider contextProvider;

    private final Provider payClientProvider;

    private final Provider identityApiServiceProvider;

    public IdentityMyCodeViewModel_Factory(Provider contextProvider, Provider payClientProvider, Provider identityApiServiceProvider) {
        this.contextProvider = contextProvider;
        this.payClientProvider = payClientProvider;
        this.identityApiServiceProvider = identityApiServiceProvider;
    }

    @Override
    public IdentityMyCodeViewModel get() {
        // The providers are untyped, so each value is cast here; a provider that yields another
        // type fails with ClassCastException at this point.
        return newInstance((Context) contextProvider.get(), (WalletClientProvider) payClientProvider.get(),
                (IdentityApiService) identityApiServiceProvider.get());
    }

    public static IdentityMyCodeViewModel_Factory create(Provider contextProvider, Provider payClientProvider, Provider identityApiServiceProvider) {
        return new IdentityMyCodeViewModel_Factory(contextProvider, payClientProvider, identityApiServiceProvider);
    }

    public static IdentityMyCodeViewModel newInstance(Context context, WalletClientProvider payClient, IdentityApiService identityApiService) {
        return new IdentityMyCodeViewModel(context, payClient, identityApiService);
    }
}
