/*
 * Builds WalletViewModel instances from two stored ViewModelCreator sources. get() takes one value
 * from each, casts them to WalletRepository and PreferenceDataStoreHelper, and passes them to the
 * constructor through the static newInstance.
 */
package com.briberel.android.ui.wallet.viewmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.WalletRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class WalletViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator walletRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public WalletViewModel_Factory(
      ViewModelCreator walletRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public WalletViewModel get() {
    // Every call asks both sources again and returns a new view model; a source of the wrong type
    // fails with a ClassCastException.
    return newInstance((WalletRepository) walletRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static WalletViewModel_Factory create(
      ViewModelCreator walletRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new WalletViewModel_Factory(walletRepositoryProvider, dataStoreHelperProvider);
  }

  /**
   * Static, so a view model can be built from dependencies already in hand, with no factory
   * instance.
   */
  public static WalletViewModel newInstance(WalletRepository walletRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new WalletViewModel(walletRepository, dataStoreHelper);
  }
}
