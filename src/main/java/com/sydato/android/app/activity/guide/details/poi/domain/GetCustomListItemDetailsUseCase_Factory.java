/*
 * Assembles GetCustomListItemDetailsUseCase from six dependencies: a CoroutineDispatcher, an
 * Android Context and four other use cases, each of which has its own factory in this package. The
 * constructor, or the static create wrapper, only stores the six providers. Nothing is resolved
 * until get, which draws one value from each provider and passes them through newInstance to the
 * use case constructor. No result is kept, so each get builds a new use case object, though what
 * the providers return may be shared.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetCustomListItemDetailsUseCase_Factory implements Factory<GetCustomListItemDetailsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetIsCustomListItemRestrictedUseCase> getIsCustomListItemRestrictedUseCaseProvider;

  private final Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider;

  private final Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider;

  private final Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider;

  public GetCustomListItemDetailsUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetIsCustomListItemRestrictedUseCase> getIsCustomListItemRestrictedUseCaseProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getIsCustomListItemRestrictedUseCaseProvider = getIsCustomListItemRestrictedUseCaseProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
    this.getLinkCategoriesUseCaseProvider = getLinkCategoriesUseCaseProvider;
  }

  @Override
  public GetCustomListItemDetailsUseCase get() {
    // Providers are called left to right in constructor parameter order. If one of them is a
    // factory such as GetCurrentUserRatingUseCase_Factory, its own get runs here first and builds
    // that sub-dependency. Any exception a provider throws leaves get unchanged.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), getIsCustomListItemRestrictedUseCaseProvider.get(), getCurrentUserRatingUseCaseProvider.get(), getTotalRatingUseCaseProvider.get(), getLinkCategoriesUseCaseProvider.get());
  }

  public static GetCustomListItemDetailsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetIsCustomListItemRestrictedUseCase> getIsCustomListItemRestrictedUseCaseProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider) {
    return new GetCustomListItemDetailsUseCase_Factory(ioDispatcherProvider, contextProvider, getIsCustomListItemRestrictedUseCaseProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider, getLinkCategoriesUseCaseProvider);
  }

  /**
   * Argument order must match the GetCustomListItemDetailsUseCase constructor. When adding a
   * parameter, keep this signature, the fields, get and create aligned so that each provider feeds
   * the right slot.
   */
  public static GetCustomListItemDetailsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, GetIsCustomListItemRestrictedUseCase getIsCustomListItemRestrictedUseCase,
      GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase,
      GetLinkCategoriesUseCase getLinkCategoriesUseCase) {
    return new GetCustomListItemDetailsUseCase(ioDispatcher, context, getIsCustomListItemRestrictedUseCase, getCurrentUserRatingUseCase, getTotalRatingUseCase, getLinkCategoriesUseCase);
  }
}
