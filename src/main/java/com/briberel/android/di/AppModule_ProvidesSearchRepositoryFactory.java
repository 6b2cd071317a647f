/*
 * Supplies a SearchRepository over the API interface. get() takes an ApiInterface from
 * apiInterfaceProvider, and the static providesSearchRepository delegates to AppModule.INSTANCE
 * and fails fast on a null result.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.SearchRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesSearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesSearchRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public SearchRepository get() {
    // Repeated get() calls each go through the provider and the module again, since nothing is
    // cached.
    return providesSearchRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesSearchRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesSearchRepositoryFactory(apiInterfaceProvider);
  }

  public static SearchRepository providesSearchRepository(ApiInterface apiInterface) {
    SearchRepository repository = AppModule.INSTANCE.providesSearchRepository(apiInterface);
    // Dagger's check throws NullPointerException when the module yields null, so injected search
    // repositories are never null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
