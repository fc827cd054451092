package com.sydato.android.feature.custom_list_items.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

public final class GetTodoListUseCase_Factory implements Factory {
  private final Provider todoRepoProvider;

  private final Provider ioDispatcherProvider;

  public GetTodoListUseCase_Factory(Provider todoRepoProvider,
      Provider ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoListUseCase get() {
    // Unlike the other use cases in this package, the repository comes first and the dispatcher
    // second, matching this constructor's order.
    return newInstance((TodoRepo) todoRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static GetTodoListUseCase_Factory create(Provider todoRepoProvider,
      Provider ioDispatcherProvider) {
    return new GetTodoListUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  public static GetTodoListUseCase newInstance(TodoRepo todoRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetTodoListUseCase(todoRepo, ioDispatcher);
  }
}
