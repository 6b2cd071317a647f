/*
 * Builds OrderViewModel instances from two held providers. The constructor and create() only store
 * the providers, so nothing is fetched until get() runs. get() then pulls an OrderRepository and a
 * PreferenceDataStoreHelper from them and passes both to newInstance.
 */
package com.briberel.android.ui.orderConfirmation.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.OrderRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class OrderViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator orderRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public OrderViewModel_Factory(ViewModelCreator orderRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public OrderViewModel get() {
    // Each call fetches both dependencies again and constructs a fresh view model; if a provider
    // yields an object of another type, its cast throws ClassCastException.
    return newInstance((OrderRepository) orderRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static OrderViewModel_Factory create(
      ViewModelCreator orderRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new OrderViewModel_Factory(orderRepositoryProvider, dataStoreHelperProvider);
  }

  public static OrderViewModel newInstance(OrderRepository orderRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new OrderViewModel(orderRepository, dataStoreHelper);
  }
}
