/*
 * Creates the AddressRepository. get() obtains an ApiInterface from apiInterfaceProvider, and the
 * static providesAddressRepository hands it to AppModule.INSTANCE and checks the returned
 * repository for null before returning it.
 */
package com.briberel.android.di;

import dagger.internal.Preconditions;
import com.briberel.android.domain.repository.AddressRepository;
import com.briberel.android.domain.services.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesAddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvidesAddressRepositoryFactory(
      Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public AddressRepository get() {
    // The ApiInterface is requested fresh on each call, and the factory itself retains neither it
    // nor the repository.
    return providesAddressRepository(apiInterfaceProvider.get());
  }

  public static AppModule_ProvidesAddressRepositoryFactory create(
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvidesAddressRepositoryFactory(apiInterfaceProvider);
  }

  public static AddressRepository providesAddressRepository(ApiInterface apiInterface) {
    AddressRepository repository = AppModule.INSTANCE.providesAddressRepository(apiInterface);
    // Null from the module throws NullPointerException, so callers can rely on a non-null
    // repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
