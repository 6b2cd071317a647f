package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.CartRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the CartRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesCartRepositoryFactory implements DependencyProvider<CartRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesCartRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches a fresh ApiInterface and calls AppModule again; no repository is kept here.
   */
  @Override
  public CartRepository get() {
    return providesCartRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesCartRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesCartRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static CartRepository providesCartRepository(ApiInterface apiInterface) {
    CartRepository repository = AppModule.INSTANCE.providesCartRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
