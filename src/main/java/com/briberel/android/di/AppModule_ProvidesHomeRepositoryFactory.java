package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.HomeRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the HomeRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesHomeRepositoryFactory implements DependencyProvider<HomeRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesHomeRepositoryFactory(ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again; no repository is kept here.
   */
  @Override
  public HomeRepository get() {
    return providesHomeRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesHomeRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesHomeRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static HomeRepository providesHomeRepository(ApiInterface apiInterface) {
    HomeRepository repository = AppModule.INSTANCE.providesHomeRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
