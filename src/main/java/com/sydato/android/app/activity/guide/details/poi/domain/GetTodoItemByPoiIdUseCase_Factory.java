package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

public final class GetTodoItemByPoiIdUseCase_Factory implements Factory<GetTodoItemByPoiIdUseCase> {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetTodoItemByPoiIdUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoItemByPoiIdUseCase get() {
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTodoItemByPoiIdUseCase_Factory create(
      Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetTodoItemByPoiIdUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * The repository comes first and the dispatcher second; this order must match the use case
   * constructor.
   */
  public static GetTodoItemByPoiIdUseCase newInstance(TodoRepo todoRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetTodoItemByPoiIdUseCase(todoRepo, ioDispatcher);
  }
}
