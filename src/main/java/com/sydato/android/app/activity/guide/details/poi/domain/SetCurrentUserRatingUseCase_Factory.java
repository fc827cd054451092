/*
 * Constructs SetCurrentUserRatingUseCase objects from a RateRepo and a CoroutineDispatcher, the
 * same dependencies as the rating getter factories in this package. Providers set through the
 * constructor or create are resolved only in get, which passes one value of each to newInstance.
 * Each call returns a new use case, while the RateRepo it receives depends on what its provider
 * returns.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.RateRepo;

public final class SetCurrentUserRatingUseCase_Factory implements Factory<SetCurrentUserRatingUseCase> {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetCurrentUserRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetCurrentUserRatingUseCase get() {
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SetCurrentUserRatingUseCase_Factory create(
      Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static SetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
