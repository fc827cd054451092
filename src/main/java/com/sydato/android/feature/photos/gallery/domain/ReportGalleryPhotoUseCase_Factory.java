/*
 * Builds ReportGalleryPhotoUseCase objects for Dagger from a dispatcher provider and a PhotoRepo
 * provider. Every get() reads both providers and passes them to newInstance, so each call returns
 * a new use case.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.PhotoRepo;

public final class ReportGalleryPhotoUseCase_Factory implements Factory {
    private final Provider ioDispatcherProvider;
    private final Provider photoRepoProvider;

    /**
     * The first provider is taken as the dispatcher and the second as the repository, matching
     * create.
     */
    public ReportGalleryPhotoUseCase_Factory(Provider instanceProvider, Provider instanceProvider2) {
        this.ioDispatcherProvider = instanceProvider;
        this.photoRepoProvider = instanceProvider2;
    }

    @Override
    public ReportGalleryPhotoUseCase get() {
        // Casts are needed because the providers are raw; a wrongly typed value fails here.
        return newInstance((CoroutineDispatcher) this.ioDispatcherProvider.get(), (PhotoRepo) this.photoRepoProvider.get());
    }

    public static ReportGalleryPhotoUseCase_Factory create(Provider instanceProvider, Provider instanceProvider2) {
        return new ReportGalleryPhotoUseCase_Factory(instanceProvider, instanceProvider2);
    }

    public static ReportGalleryPhotoUseCase newInstance(CoroutineDispatcher coroutineDispatcher, PhotoRepo photoRepo) {
        return new ReportGalleryPhotoUseCase(coroutineDispatcher, photoRepo);
    }
}
