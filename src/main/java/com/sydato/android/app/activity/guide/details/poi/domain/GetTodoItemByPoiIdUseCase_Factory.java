package com.sydato.android.app.activity.guide.details.poi.domain;

import inject.InstanceProvider;

import dispatch.TaskDispatcher;

import com.sydato.android.repo.TodoRepo;

public final class GetTodoItemByPoiIdUseCase_Factory implements InstanceProvider<GetTodoItemByPoiIdUseCase> {
  private final InstanceProvider<TodoRepo> todoRepoProvider;

  private final InstanceProvider<TaskDispatcher> ioDispatcherProvider;

  public GetTodoItemByPoiIdUseCase_Factory(InstanceProvider<TodoRepo> todoRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoItemByPoiIdUseCase get() {
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTodoItemByPoiIdUseCase_Factory create(
      InstanceProvider<TodoRepo> todoRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    return new GetTodoItemByPoiIdUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * The repository comes first and the dispatcher second; this order must match the use case
   * constructor.
   */
  public static GetTodoItemByPoiIdUseCase newInstance(TodoRepo todoRepo,
      TaskDispatcher ioDispatcher) {
    return new GetTodoItemByPoiIdUseCase(todoRepo, ioDispatcher);
  }
}
