/*
 * Builds AddressViewModel instances from two ViewModelCreator providers, one for AddressRepository
 * and one for PreferenceDataStoreHelper. get() asks both providers on every call and returns a new
 * view model each time. create wraps the providers without building anything, and newInstance
 * builds straight from dependencies that are already resolved.
 */
package com.briberel.android.ui.address.viewmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.AddressRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class AddressViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator addressRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public AddressViewModel_Factory(ViewModelCreator addressRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public AddressViewModel get() {
    // Each provider result is cast, so a provider that yields another type throws
    // ClassCastException here.
    return newInstance((AddressRepository) addressRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static AddressViewModel_Factory create(
      ViewModelCreator addressRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new AddressViewModel_Factory(addressRepositoryProvider, dataStoreHelperProvider);
  }

  public static AddressViewModel newInstance(AddressRepository addressRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new AddressViewModel(addressRepository, dataStoreHelper);
  }
}
