package com.sydato.android.feature.photos.gallery.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a fresh GetGalleryPhotoTagSessionUseCase on each get(). No instance is kept between
 * calls.
 */
public final class GetGalleryPhotoTagSessionUseCase_Factory implements d_2 {
    private final d_2 ioDispatcherProvider;
    private final d_2 contextProvider;

    public GetGalleryPhotoTagSessionUseCase_Factory(d_2 instanceProvider, d_2 instanceProvider2) {
        this.ioDispatcherProvider = instanceProvider;
        this.contextProvider = instanceProvider2;
    }

    @Override
    public GetGalleryPhotoTagSessionUseCase get() {
        // Providers are read in constructor order, dispatcher first and then context. A swapped
        // order fails these casts at runtime.
        return newInstance((K_2) this.ioDispatcherProvider.get(), (Context) this.contextProvider.get());
    }

    public static GetGalleryPhotoTagSessionUseCase_Factory create(d_2 instanceProvider, d_2 instanceProvider2) {
        return new GetGalleryPhotoTagSessionUseCase_Factory(instanceProvider, instanceProvider2);
    }

    public static GetGalleryPhotoTagSessionUseCase newInstance(K_2 coroutineDispatcher, Context context) {
        return new GetGalleryPhotoTagSessionUseCase(coroutineDispatcher, context);
    }
}
