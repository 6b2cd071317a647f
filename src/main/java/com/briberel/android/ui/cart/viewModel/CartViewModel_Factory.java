/*
 * Builds a CartViewModel on every get() call. It asks each of its two ViewModelCreator fields for
 * a value, casts the results to CartRepository and PreferenceDataStoreHelper, and passes them to
 * newInstance, which calls the constructor. create() is a static equivalent of the constructor,
 * and newInstance can also be called directly with ready-made objects.
 */
package com.briberel.android.ui.cart.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.CartRepository;

import provision.DependencyProvider;

import creation.ViewModelCreator;

public final class CartViewModel_Factory implements DependencyProvider {
  /**
   * Whatever this creator returns is cast to CartRepository in get(), so any other type causes a
   * ClassCastException.
   */
  private final ViewModelCreator cartRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public CartViewModel_Factory(ViewModelCreator cartRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  public static CartViewModel_Factory create(ViewModelCreator cartRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new CartViewModel_Factory(cartRepositoryProvider, dataStoreHelperProvider);
  }

  public static CartViewModel newInstance(CartRepository cartRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new CartViewModel(cartRepository, dataStoreHelper);
  }

  @Override
  public CartViewModel get() {
    return newInstance((CartRepository) cartRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }
}
