package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.SearchRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the SearchRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesSearchRepositoryFactory implements DependencyProvider<SearchRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesSearchRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again, so no repository is kept
   * here.
   */
  @Override
  public SearchRepository get() {
    return providesSearchRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesSearchRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesSearchRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static SearchRepository providesSearchRepository(ApiInterface apiInterface) {
    SearchRepository repository = AppModule.INSTANCE.providesSearchRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
