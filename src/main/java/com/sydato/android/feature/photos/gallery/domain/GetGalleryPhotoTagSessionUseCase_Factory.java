/*
 * Builds GetGalleryPhotoTagSessionUseCase objects for Dagger from a dispatcher provider and a
 * Context provider. get() reads both providers on every call and hands the values to newInstance,
 * so every call yields a new use case.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetGalleryPhotoTagSessionUseCase_Factory implements Factory {
    private final Provider ioDispatcherProvider;
    private final Provider contextProvider;

    /**
     * The first provider must supply the dispatcher and the second the context, the same order
     * create uses.
     */
    public GetGalleryPhotoTagSessionUseCase_Factory(Provider instanceProvider, Provider instanceProvider2) {
        this.ioDispatcherProvider = instanceProvider;
        this.contextProvider = instanceProvider2;
    }

    @Override
    public GetGalleryPhotoTagSessionUseCase get() {
        // Raw providers force casts here; a provider of another type throws ClassCastException at
        // this point.
        return newInstance((CoroutineDispatcher) this.ioDispatcherProvider.get(), (Context) this.contextProvider.get());
    }

    public static GetGalleryPhotoTagSessionUseCase_Factory create(Provider instanceProvider, Provider instanceProvider2) {
        return new GetGalleryPhotoTagSessionUseCase_Factory(instanceProvider, instanceProvider2);
    }

    public static GetGalleryPhotoTagSessionUseCase newInstance(CoroutineDispatcher coroutineDispatcher, Context context) {
        return new GetGalleryPhotoTagSessionUseCase(coroutineDispatcher, context);
    }
}
