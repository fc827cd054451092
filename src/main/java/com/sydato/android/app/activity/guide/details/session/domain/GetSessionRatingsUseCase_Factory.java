/*
 * Assembles GetSessionRatingsUseCase from four providers: an I/O dispatcher, a context, a use case
 * for the current user's rating and one for the total rating. The constructor or create() captures
 * the providers without calling them. get() then resolves all four, casts each to its declared
 * type and passes them to newInstance, which calls the constructor with the same argument order.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase;
import com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase;

public final class GetSessionRatingsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider getCurrentUserRatingUseCaseProvider;

  private final Provider getTotalRatingUseCaseProvider;

  /**
   * All four parameters share the Provider type, so swapping the two rating providers
   * still compiles. The mistake only shows as a ClassCastException in get().
   */
  public GetSessionRatingsUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider, Provider getCurrentUserRatingUseCaseProvider,
      Provider getTotalRatingUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
  }

  public static GetSessionRatingsUseCase_Factory create(Provider ioDispatcherProvider,
      Provider contextProvider, Provider getCurrentUserRatingUseCaseProvider,
      Provider getTotalRatingUseCaseProvider) {
    return new GetSessionRatingsUseCase_Factory(ioDispatcherProvider, contextProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider);
  }

  /**
   * Callers that already hold all four dependencies can build the use case here directly, without
   * going through any provider. Nothing is checked, so the arguments reach the constructor exactly
   * as given.
   */
  public static GetSessionRatingsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase) {
    return new GetSessionRatingsUseCase(ioDispatcher, context, getCurrentUserRatingUseCase, getTotalRatingUseCase);
  }

  @Override
  public GetSessionRatingsUseCase get() {
    // The providers are read left to right, dispatcher first and total rating last. Each call
    // returns a new use case instance.
    return newInstance((CoroutineDispatcher)ioDispatcherProvider.get(), (Context)contextProvider.get(), (GetCurrentUserRatingUseCase)getCurrentUserRatingUseCaseProvider.get(), (GetTotalRatingUseCase)getTotalRatingUseCaseProvider.get());
  }
}
