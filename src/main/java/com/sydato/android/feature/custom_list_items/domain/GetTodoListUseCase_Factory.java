package com.sydato.android.feature.custom_list_items.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.TodoRepo;

/**
 * The repo comes before the dispatcher here, unlike the other factories. create and newInstance
 * keep that order.
 */
public final class GetTodoListUseCase_Factory implements d_2 {
  private final d_2 todoRepoProvider;

  private final d_2 ioDispatcherProvider;

  public GetTodoListUseCase_Factory(d_2 todoRepoProvider,
      d_2 ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoListUseCase get() {
    // A new use case is built on every call, and both providers are queried each time.
    return newInstance((TodoRepo) todoRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetTodoListUseCase_Factory create(d_2 todoRepoProvider,
      d_2 ioDispatcherProvider) {
    return new GetTodoListUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  public static GetTodoListUseCase newInstance(TodoRepo todoRepo,
      K_2 ioDispatcher) {
    return new GetTodoListUseCase(todoRepo, ioDispatcher);
  }
}
