/*
 * Creates PlpViewModel instances from three stored providers. The constructor and create() only
 * keep them, and get() fetches a ProductListRepository, a HomeRepository and a
 * PreferenceDataStoreHelper and hands them to newInstance. newInstance can also be called directly
 * when the dependencies are already at hand.
 */
package com.briberel.android.ui.plp.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.HomeRepository;
import com.briberel.android.domain.repository.ProductListRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class PlpViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator productListRepositoryProvider;

  private final ViewModelCreator homeRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public PlpViewModel_Factory(ViewModelCreator productListRepositoryProvider,
      ViewModelCreator homeRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
    this.productListRepositoryProvider = productListRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public PlpViewModel get() {
    // Each call asks every provider again and builds a new view model; a provider returning the
    // wrong type makes its cast throw ClassCastException.
    return newInstance((ProductListRepository) productListRepositoryProvider.get(),
        (HomeRepository) homeRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static PlpViewModel_Factory create(ViewModelCreator productListRepositoryProvider,
      ViewModelCreator homeRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new PlpViewModel_Factory(productListRepositoryProvider, homeRepositoryProvider, dataStoreHelperProvider);
  }

  /**
   * Argument order matches the PlpViewModel constructor, so swapping providers in create() would
   * make the casts in get() fail.
   */
  public static PlpViewModel newInstance(ProductListRepository productListRepository,
      HomeRepository homeRepository, PreferenceDataStoreHelper dataStoreHelper) {
    return new PlpViewModel(productListRepository, homeRepository, dataStoreHelper);
  }
}
