/*
 * Builds GetGalleryPhotosUseCase objects for Dagger from a dispatcher provider and a PhotoRepo
 * provider. Every get() reads both providers and passes the values to newInstance, so no instance
 * is shared between calls.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.PhotoRepo;

public final class GetGalleryPhotosUseCase_Factory implements Factory {
    private final Provider ioDispatcherProvider;
    private final Provider photoRepoProvider;

    /**
     * The first provider is taken as the dispatcher and the second as the repository, matching
     * create.
     */
    public GetGalleryPhotosUseCase_Factory(Provider instanceProvider, Provider instanceProvider2) {
        this.ioDispatcherProvider = instanceProvider;
        this.photoRepoProvider = instanceProvider2;
    }

    @Override
    public GetGalleryPhotosUseCase get() {
        // Casts are needed because the providers are raw; a wrongly typed value fails here.
        return newInstance((CoroutineDispatcher) this.ioDispatcherProvider.get(), (PhotoRepo) this.photoRepoProvider.get());
    }

    public static GetGalleryPhotosUseCase_Factory create(Provider instanceProvider, Provider instanceProvider2) {
        return new GetGalleryPhotosUseCase_Factory(instanceProvider, instanceProvider2);
    }

    public static GetGalleryPhotosUseCase newInstance(CoroutineDispatcher coroutineDispatcher, PhotoRepo photoRepo) {
        return new GetGalleryPhotosUseCase(coroutineDispatcher, photoRepo);
    }
}
