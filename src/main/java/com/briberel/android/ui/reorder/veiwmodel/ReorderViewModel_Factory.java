/*
 * Builds ReorderViewModel instances from two stored ViewModelCreator sources. get() takes one
 * value from each, casts them to ProductListRepository and PreferenceDataStoreHelper, and passes
 * them to the constructor through the static newInstance.
 */
package com.briberel.android.ui.reorder.veiwmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.ProductListRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class ReorderViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator productListRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public ReorderViewModel_Factory(
      ViewModelCreator productListRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.productListRepositoryProvider = productListRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public ReorderViewModel get() {
    // Every call asks both sources again and returns a new view model; a source that yields the
    // wrong type fails here with a ClassCastException.
    return newInstance((ProductListRepository) productListRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static ReorderViewModel_Factory create(
      ViewModelCreator productListRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new ReorderViewModel_Factory(productListRepositoryProvider, dataStoreHelperProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build the view model without a
   * factory instance.
   */
  public static ReorderViewModel newInstance(ProductListRepository productListRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new ReorderViewModel(productListRepository, dataStoreHelper);
  }
}
