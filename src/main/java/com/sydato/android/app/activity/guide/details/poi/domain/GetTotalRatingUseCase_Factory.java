/*
 * Provides GetTotalRatingUseCase objects built from a RateRepo and a CoroutineDispatcher, the same
 * pair used by the two current-user rating factories in this package. get resolves both stored
 * providers on each call and passes them to newInstance, which runs the constructor. This factory
 * never reuses an instance.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.RateRepo;

public final class GetTotalRatingUseCase_Factory implements Factory<GetTotalRatingUseCase> {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetTotalRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTotalRatingUseCase get() {
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTotalRatingUseCase_Factory create(
      Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetTotalRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static GetTotalRatingUseCase newInstance(RateRepo rateRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetTotalRatingUseCase(rateRepo, ioDispatcher);
  }
}
