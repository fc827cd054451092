package com.sydato.android.app.activity.guide.details.poi.domain;

import inject.InstanceProvider;

import dispatch.TaskDispatcher;

import com.sydato.android.repo.AccountRepo;

/**
 * Supplies a new SendEmailVerificationUseCase on each get(). The AccountRepo is taken from its
 * provider at that call, so that provider decides how long it lives.
 */
public final class SendEmailVerificationUseCase_Factory implements InstanceProvider<SendEmailVerificationUseCase> {
  private final InstanceProvider<AccountRepo> accountRepoProvider;

  private final InstanceProvider<TaskDispatcher> ioDispatcherProvider;

  public SendEmailVerificationUseCase_Factory(InstanceProvider<AccountRepo> accountRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SendEmailVerificationUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SendEmailVerificationUseCase_Factory create(
      InstanceProvider<AccountRepo> accountRepoProvider,
      InstanceProvider<TaskDispatcher> ioDispatcherProvider) {
    return new SendEmailVerificationUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from resolved dependencies, for callers that do not go through the providers.
   */
  public static SendEmailVerificationUseCase newInstance(AccountRepo accountRepo,
      TaskDispatcher ioDispatcher) {
    return new SendEmailVerificationUseCase(accountRepo, ioDispatcher);
  }
}
