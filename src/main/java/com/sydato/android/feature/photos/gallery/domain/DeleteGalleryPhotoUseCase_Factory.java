/*
 * Builds DeleteGalleryPhotoUseCase objects for Dagger. The three providers given to create or the
 * constructor are stored, and every get() pulls a dispatcher, a PhotoRepo and a Context from them
 * and passes them to newInstance, which calls the use case constructor. Nothing is cached, so each
 * get() returns a new use case.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.PhotoRepo;

public final class DeleteGalleryPhotoUseCase_Factory implements Factory {
    private final Provider ioDispatcherProvider;
    private final Provider photoRepoProvider;
    private final Provider contextProvider;

    /**
     * Provider order matters and matches create: first the dispatcher, second the repository,
     * third the context.
     */
    public DeleteGalleryPhotoUseCase_Factory(Provider instanceProvider, Provider instanceProvider2, Provider instanceProvider3) {
        this.ioDispatcherProvider = instanceProvider;
        this.photoRepoProvider = instanceProvider2;
        this.contextProvider = instanceProvider3;
    }

    @Override
    public DeleteGalleryPhotoUseCase get() {
        // The providers are raw types, so each value is cast to its parameter type; a provider of
        // the wrong type fails here with a ClassCastException.
        return newInstance((CoroutineDispatcher) this.ioDispatcherProvider.get(), (PhotoRepo) this.photoRepoProvider.get(), (Context) this.contextProvider.get());
    }

    public static DeleteGalleryPhotoUseCase_Factory create(Provider instanceProvider, Provider instanceProvider2, Provider instanceProvider3) {
        return new DeleteGalleryPhotoUseCase_Factory(instanceProvider, instanceProvider2, instanceProvider3);
    }

    public static DeleteGalleryPhotoUseCase newInstance(CoroutineDispatcher coroutineDispatcher, PhotoRepo photoRepo, Context context) {
        return new DeleteGalleryPhotoUseCase(coroutineDispatcher, photoRepo, context);
    }
}
