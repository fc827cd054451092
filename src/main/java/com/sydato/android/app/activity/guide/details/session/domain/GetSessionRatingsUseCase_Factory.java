package com.sydato.android.app.activity.guide.details.session.domain;

import provider.InstanceProvider;

import dispatch.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase;
import com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase;

/**
 * Builds GetSessionRatingsUseCase by combining the per-user and total rating use cases with a
 * dispatcher and a context.
 */
public final class GetSessionRatingsUseCase_Factory implements InstanceProvider {
  private final InstanceProvider ioDispatcherProvider;

  private final InstanceProvider contextProvider;

  private final InstanceProvider getCurrentUserRatingUseCaseProvider;

  private final InstanceProvider getTotalRatingUseCaseProvider;

  /**
   * All four parameters share the InstanceProvider type, so swapping the two rating providers
   * still compiles. The mistake only shows as a ClassCastException in get().
   */
  public GetSessionRatingsUseCase_Factory(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider, InstanceProvider getCurrentUserRatingUseCaseProvider,
      InstanceProvider getTotalRatingUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
  }

  public static GetSessionRatingsUseCase_Factory create(InstanceProvider ioDispatcherProvider,
      InstanceProvider contextProvider, InstanceProvider getCurrentUserRatingUseCaseProvider,
      InstanceProvider getTotalRatingUseCaseProvider) {
    return new GetSessionRatingsUseCase_Factory(ioDispatcherProvider, contextProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider);
  }

  public static GetSessionRatingsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase) {
    return new GetSessionRatingsUseCase(ioDispatcher, context, getCurrentUserRatingUseCase, getTotalRatingUseCase);
  }

  @Override
  public GetSessionRatingsUseCase get() {
    // A new use case is built on every call. The rating use cases come from their providers, so
    // whether they are shared depends on those providers.
    return newInstance((CoroutineDispatcher)ioDispatcherProvider.get(), (Context)contextProvider.get(), (GetCurrentUserRatingUseCase)getCurrentUserRatingUseCaseProvider.get(), (GetTotalRatingUseCase)getTotalRatingUseCaseProvider.get());
  }
}
