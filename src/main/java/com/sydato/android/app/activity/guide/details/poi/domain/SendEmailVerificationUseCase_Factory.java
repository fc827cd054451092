/*
 * Builds SendEmailVerificationUseCase objects from an AccountRepo and a CoroutineDispatcher. The
 * constructor or create stores both providers. get reads each once per call, repo first and then
 * dispatcher, and passes them through newInstance to the use case constructor. Nothing is cached,
 * so each get gives a new use case, and an exception thrown by a provider leaves get unchanged.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

public final class SendEmailVerificationUseCase_Factory implements Factory<SendEmailVerificationUseCase> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SendEmailVerificationUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SendEmailVerificationUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SendEmailVerificationUseCase_Factory create(
      Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SendEmailVerificationUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  public static SendEmailVerificationUseCase newInstance(AccountRepo accountRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SendEmailVerificationUseCase(accountRepo, ioDispatcher);
  }
}
