package com.sydato.android.feature.photos.gallery.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.repo.PhotoRepo;

/**
 * Builds a new DeleteGalleryPhotoUseCase on every get() call. Nothing is cached, so each call
 * reads all three providers again.
 */
public final class DeleteGalleryPhotoUseCase_Factory implements d_2 {
    private final d_2 ioDispatcherProvider;
    private final d_2 photoRepoProvider;
    private final d_2 contextProvider;

    public DeleteGalleryPhotoUseCase_Factory(d_2 instanceProvider, d_2 instanceProvider2, d_2 instanceProvider3) {
        this.ioDispatcherProvider = instanceProvider;
        this.photoRepoProvider = instanceProvider2;
        this.contextProvider = instanceProvider3;
    }

    @Override
    public DeleteGalleryPhotoUseCase get() {
        // The casts rely on create() getting the providers in the order dispatcher, repo, context.
        // Swapping two of them throws ClassCastException here.
        return newInstance((K_2) this.ioDispatcherProvider.get(), (PhotoRepo) this.photoRepoProvider.get(), (Context) this.contextProvider.get());
    }

    public static DeleteGalleryPhotoUseCase_Factory create(d_2 instanceProvider, d_2 instanceProvider2, d_2 instanceProvider3) {
        return new DeleteGalleryPhotoUseCase_Factory(instanceProvider, instanceProvider2, instanceProvider3);
    }

    public static DeleteGalleryPhotoUseCase newInstance(K_2 coroutineDispatcher, PhotoRepo photoRepo, Context context) {
        return new DeleteGalleryPhotoUseCase(coroutineDispatcher, photoRepo, context);
    }
}
