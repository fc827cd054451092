package com.sydato.android.feature.photos.gallery.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.PhotoRepo;

/**
 * Each get() returns a new ReportGalleryPhotoUseCase built from the current provider values.
 * Nothing is cached.
 */
public final class ReportGalleryPhotoUseCase_Factory implements d_2 {
    private final d_2 ioDispatcherProvider;
    private final d_2 photoRepoProvider;

    public ReportGalleryPhotoUseCase_Factory(d_2 instanceProvider, d_2 instanceProvider2) {
        this.ioDispatcherProvider = instanceProvider;
        this.photoRepoProvider = instanceProvider2;
    }

    @Override
    public ReportGalleryPhotoUseCase get() {
        // The casts rely on create() receiving the dispatcher provider first and the repo provider
        // second. A swap throws ClassCastException.
        return newInstance((K_2) this.ioDispatcherProvider.get(), (PhotoRepo) this.photoRepoProvider.get());
    }

    public static ReportGalleryPhotoUseCase_Factory create(d_2 instanceProvider, d_2 instanceProvider2) {
        return new ReportGalleryPhotoUseCase_Factory(instanceProvider, instanceProvider2);
    }

    public static ReportGalleryPhotoUseCase newInstance(K_2 coroutineDispatcher, PhotoRepo photoRepo) {
        return new ReportGalleryPhotoUseCase(coroutineDispatcher, photoRepo);
    }
}
