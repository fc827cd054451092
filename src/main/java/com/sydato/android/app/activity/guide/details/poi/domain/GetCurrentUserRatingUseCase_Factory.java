package com.sydato.android.app.activity.guide.details.poi.domain;

import inject.InstanceProvider;

import dispatch.TaskDispatcher;

import com.sydato.android.repo.RateRepo;

/**
 * Supplies a new GetCurrentUserRatingUseCase on every get(). The providers are stored rather than
 * resolved here, so the dependencies are looked up on each call.
 */
public final class GetCurrentUserRatingUseCase_Factory implements InstanceProvider<GetCurrentUserRatingUseCase> {
  private final InstanceProvider<RateRepo> rateRepoProvider;

  private final InstanceProvider<TaskDispatcher> ioDispatcherProvider;

  public GetCurrentUserRatingUseCase_Factory(InstanceProvider<RateRepo> rateRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetCurrentUserRatingUseCase get() {
    // Arguments are resolved left to right and must stay in the constructor's parameter order:
    // repo first, then dispatcher.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetCurrentUserRatingUseCase_Factory create(
      InstanceProvider<RateRepo> rateRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    return new GetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static GetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      TaskDispatcher ioDispatcher) {
    return new GetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
