package com.sydato.android.feature.photos.gallery.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.PhotoRepo;

/**
 * Each get() returns a new GetGalleryPhotosUseCase. Both providers are asked again every time.
 */
public final class GetGalleryPhotosUseCase_Factory implements d_2 {
    private final d_2 ioDispatcherProvider;
    private final d_2 photoRepoProvider;

    public GetGalleryPhotosUseCase_Factory(d_2 instanceProvider, d_2 instanceProvider2) {
        this.ioDispatcherProvider = instanceProvider;
        this.photoRepoProvider = instanceProvider2;
    }

    @Override
    public GetGalleryPhotosUseCase get() {
        // The casts assume the dispatcher provider came first and the repo provider second.
        // Swapping them throws ClassCastException.
        return newInstance((K_2) this.ioDispatcherProvider.get(), (PhotoRepo) this.photoRepoProvider.get());
    }

    public static GetGalleryPhotosUseCase_Factory create(d_2 instanceProvider, d_2 instanceProvider2) {
        return new GetGalleryPhotosUseCase_Factory(instanceProvider, instanceProvider2);
    }

    public static GetGalleryPhotosUseCase newInstance(K_2 coroutineDispatcher, PhotoRepo photoRepo) {
        return new GetGalleryPhotosUseCase(coroutineDispatcher, photoRepo);
    }
}
