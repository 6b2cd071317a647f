/*
 * Yields an AccountRepository built on the API interface. get() takes an ApiInterface from
 * apiInterfaceProvider and passes it to the static providesAccountRepository, which calls
 * AppModule.INSTANCE and fails fast on null.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.AccountRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesAccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesAccountRepositoryFactory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public AccountRepository get() {
    // No repository is cached; every get() fetches an ApiInterface and asks the module again.
    return providesAccountRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesAccountRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesAccountRepositoryFactory(apiInterfaceProvider);
  }

  public static AccountRepository providesAccountRepository(ApiInterface apiInterface) {
    AccountRepository repository = AppModule.INSTANCE.providesAccountRepository(apiInterface);
    // A null from the module turns into a NullPointerException here rather than a null injection.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
