package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.ProductListRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the ProductListRepository from the ApiInterface that apiInterfaceProvider returns; only
 * the provider is stored.
 */
public final class AppModule_ProvidesProductListRepositoryFactory implements DependencyProvider<ProductListRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesProductListRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again, so no repository is kept
   * across calls here.
   */
  @Override
  public ProductListRepository get() {
    return providesProductListRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesProductListRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesProductListRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static ProductListRepository providesProductListRepository(ApiInterface apiInterface) {
    ProductListRepository repository = AppModule.INSTANCE.providesProductListRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
