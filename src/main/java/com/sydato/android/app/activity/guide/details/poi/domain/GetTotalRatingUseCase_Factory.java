package com.sydato.android.app.activity.guide.details.poi.domain;

import inject.InstanceProvider;

import dispatch.TaskDispatcher;

import com.sydato.android.repo.RateRepo;

/**
 * Takes the same inputs as GetCurrentUserRatingUseCase_Factory. The two stay separate types so
 * each use case can be provided on its own.
 */
public final class GetTotalRatingUseCase_Factory implements InstanceProvider<GetTotalRatingUseCase> {
  private final InstanceProvider<RateRepo> rateRepoProvider;

  private final InstanceProvider<TaskDispatcher> ioDispatcherProvider;

  public GetTotalRatingUseCase_Factory(InstanceProvider<RateRepo> rateRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTotalRatingUseCase get() {
    // Nothing is cached: each call resolves both providers and constructs a new use case.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTotalRatingUseCase_Factory create(
      InstanceProvider<RateRepo> rateRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    return new GetTotalRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static GetTotalRatingUseCase newInstance(RateRepo rateRepo,
      TaskDispatcher ioDispatcher) {
    return new GetTotalRatingUseCase(rateRepo, ioDispatcher);
  }
}
