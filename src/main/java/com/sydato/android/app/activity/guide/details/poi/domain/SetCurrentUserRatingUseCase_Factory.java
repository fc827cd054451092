package com.sydato.android.app.activity.guide.details.poi.domain;

import inject.InstanceProvider;

import dispatch.TaskDispatcher;

import com.sydato.android.repo.RateRepo;

/**
 * Uses the same RateRepo and dispatcher inputs as the get-rating factories. Whether all three see
 * one RateRepo depends only on the provider passed to create.
 */
public final class SetCurrentUserRatingUseCase_Factory implements InstanceProvider<SetCurrentUserRatingUseCase> {
  private final InstanceProvider<RateRepo> rateRepoProvider;

  private final InstanceProvider<TaskDispatcher> ioDispatcherProvider;

  public SetCurrentUserRatingUseCase_Factory(InstanceProvider<RateRepo> rateRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetCurrentUserRatingUseCase get() {
    // On every call the providers are resolved repo first, then dispatcher.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SetCurrentUserRatingUseCase_Factory create(
      InstanceProvider<RateRepo> rateRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    return new SetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static SetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      TaskDispatcher ioDispatcher) {
    return new SetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
