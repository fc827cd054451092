/*
 * Builds GetCurrentUserRatingUseCase objects from a RateRepo and a CoroutineDispatcher. The
 * constructor, or the static create wrapper, stores a provider for each. Each get call then pulls
 * one value from each provider and hands them to newInstance, which runs the use case constructor.
 * Nothing is cached here, so every get yields a new use case.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.RateRepo;

public final class GetCurrentUserRatingUseCase_Factory implements Factory<GetCurrentUserRatingUseCase> {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetCurrentUserRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetCurrentUserRatingUseCase get() {
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetCurrentUserRatingUseCase_Factory create(
      Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static GetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
