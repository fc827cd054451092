/*
 * Produces GetGeneralInfoUseCase objects from a CoroutineDispatcher, the current-user and total
 * rating use cases, and an Android Context. The providers are stored when the factory is made
 * through the constructor or create, and are resolved only inside get. get passes one value from
 * each provider to newInstance, and so to the use case constructor. No result is kept, so every
 * get call makes a fresh use case.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetGeneralInfoUseCase_Factory implements Factory<GetGeneralInfoUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider;

  private final Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider;

  private final Provider<Context> contextProvider;

  public GetGeneralInfoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetGeneralInfoUseCase get() {
    // Each provider is called once per get, in argument order. If a provider is itself one of the
    // rating factories in this package, its get runs here and builds a new rating use case as
    // well.
    return newInstance(ioDispatcherProvider.get(), getCurrentUserRatingUseCaseProvider.get(), getTotalRatingUseCaseProvider.get(), contextProvider.get());
  }

  public static GetGeneralInfoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<Context> contextProvider) {
    return new GetGeneralInfoUseCase_Factory(ioDispatcherProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider, contextProvider);
  }

  public static GetGeneralInfoUseCase newInstance(CoroutineDispatcher ioDispatcher,
      GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase, Context context) {
    return new GetGeneralInfoUseCase(ioDispatcher, getCurrentUserRatingUseCase, getTotalRatingUseCase, context);
  }
}
