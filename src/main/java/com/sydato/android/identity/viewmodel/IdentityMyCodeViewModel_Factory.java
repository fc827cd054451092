package com.sydato.android.identity.viewmodel;

import D3.d_2;

import android.content.Context;

public final class IdentityMyCodeViewModel_Factory implements d_2 {
    private final d_2 contextProvider;

    private final d_2 payClientProvider;

    private final d_2 identityApiServiceProvider;

    public IdentityMyCodeViewModel_Factory(d_2 contextProvider, d_2 payClientProvider, d_2 identityApiServiceProvider) {
        this.contextProvider = contextProvider;
        this.payClientProvider = payClientProvider;
        this.identityApiServiceProvider = identityApiServiceProvider;
    }

    @Override
    public IdentityMyCodeViewModel get() {
        // Every get() call reads all three providers and builds a new view model. The casts must
        // follow the constructor order: context, pay client, identity API service.
        return newInstance((Context) contextProvider.get(), (WalletClientProvider) payClientProvider.get(),
                (IdentityApiService) identityApiServiceProvider.get());
    }

    public static IdentityMyCodeViewModel_Factory create(d_2 contextProvider, d_2 payClientProvider, d_2 identityApiServiceProvider) {
        return new IdentityMyCodeViewModel_Factory(contextProvider, payClientProvider, identityApiServiceProvider);
    }

    public static IdentityMyCodeViewModel newInstance(Context context, WalletClientProvider payClient, IdentityApiService identityApiService) {
        return new IdentityMyCodeViewModel(context, payClient, identityApiService);
    }
}
