package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.LoginRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the LoginRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesLoginRepositoryFactory implements DependencyProvider<LoginRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesLoginRepositoryFactory(ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again; no repository is kept here.
   */
  @Override
  public LoginRepository get() {
    return providesLoginRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesLoginRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesLoginRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static LoginRepository providesLoginRepository(ApiInterface apiInterface) {
    LoginRepository repository = AppModule.INSTANCE.providesLoginRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
