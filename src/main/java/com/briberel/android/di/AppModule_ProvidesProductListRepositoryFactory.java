/*
 * Yields the ProductListRepository. get() asks apiInterfaceProvider for an ApiInterface, and the
 * static providesProductListRepository hands it to AppModule.INSTANCE and rejects a null
 * repository before returning.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.ProductListRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesProductListRepositoryFactory implements Factory<ProductListRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesProductListRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public ProductListRepository get() {
    // No caching happens here; whether callers share one repository depends on how the bindings
    // are scoped, not on this class.
    return providesProductListRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesProductListRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesProductListRepositoryFactory(apiInterfaceProvider);
  }

  public static ProductListRepository providesProductListRepository(ApiInterface apiInterface) {
    ProductListRepository repository = AppModule.INSTANCE.providesProductListRepository(apiInterface);
    // Null from the module throws NullPointerException at this check.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
