package com.briberel.android.di;

import com.google.android.gms.internal.measurement.j1_2;
import com.briberel.android.domain.repository.AddressRepository;
import com.briberel.android.domain.services.ApiInterface;

import factory.DependencyProvider;

import provider.ViewModelCreator;

/**
 * Builds the AddressRepository from the ApiInterface that apiInterfaceProvider returns; only the
 * provider is stored.
 */
public final class AppModule_ProvidesAddressRepositoryFactory implements DependencyProvider<AddressRepository> {
  private final ViewModelCreator<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesAddressRepositoryFactory(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Each call fetches an ApiInterface and asks AppModule again, so no repository is kept across
   * calls here.
   */
  @Override
  public AddressRepository get() {
    return providesAddressRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesAddressRepositoryFactory create(
      ViewModelCreator<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesAddressRepositoryFactory(apiInterfaceProvider);
  }

  /**
   * Static for callers that already hold an ApiInterface.
   */
  public static AddressRepository providesAddressRepository(ApiInterface apiInterface) {
    AddressRepository repository = AppModule.INSTANCE.providesAddressRepository(apiInterface);
    j1_2.i(repository);
    return repository;
  }
}
