/*
 * Supplies GetSessionDetailsUseCase objects to Dagger by taking a dispatcher, a context and a
 * GetLinkCategoriesUseCase from three providers and passing them, in that order, to the
 * constructor through newInstance. create() and the constructor store the providers without
 * calling them, so no dependency is resolved until get() asks for an instance.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase;

public final class GetSessionDetailsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider getLinkCategoriesUseCaseProvider;

  public GetSessionDetailsUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider, Provider getLinkCategoriesUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getLinkCategoriesUseCaseProvider = getLinkCategoriesUseCaseProvider;
  }

  public static GetSessionDetailsUseCase_Factory create(Provider ioDispatcherProvider,
      Provider contextProvider, Provider getLinkCategoriesUseCaseProvider) {
    return new GetSessionDetailsUseCase_Factory(ioDispatcherProvider, contextProvider, getLinkCategoriesUseCaseProvider);
  }

  public static GetSessionDetailsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, GetLinkCategoriesUseCase getLinkCategoriesUseCase) {
    return new GetSessionDetailsUseCase(ioDispatcher, context, getLinkCategoriesUseCase);
  }

  @Override
  public GetSessionDetailsUseCase get() {
    // The fields are raw Provider, so the compiler cannot check that each provider yields the type
    // cast here. A wrongly wired provider shows up only at this line, as a ClassCastException,
    // each time an instance is requested.
    return newInstance((CoroutineDispatcher)ioDispatcherProvider.get(), (Context)contextProvider.get(), (GetLinkCategoriesUseCase)getLinkCategoriesUseCaseProvider.get());
  }
}
