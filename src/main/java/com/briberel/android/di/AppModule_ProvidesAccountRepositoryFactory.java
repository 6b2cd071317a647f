package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.AccountRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the AccountRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesAccountRepositoryFactory implements DependencyProvider<AccountRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesAccountRepositoryFactory(ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches an ApiInterface and asks AppModule again, so no repository is kept across
   * calls here.
   */
  @Override
  public AccountRepository get() {
    return providesAccountRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesAccountRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesAccountRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static AccountRepository providesAccountRepository(ApiInterface apiInterface) {
    AccountRepository repository = AppModule.INSTANCE.providesAccountRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
