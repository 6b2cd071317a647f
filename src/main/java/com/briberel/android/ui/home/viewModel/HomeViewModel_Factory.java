/*
 * Builds HomeViewModel instances from three creators: get() asks each creator for its object,
 * casts it to the home repository, wallet repository or preference helper type, and passes them to
 * the constructor in that order. create wraps three creators in a new factory, and newInstance
 * skips the creators when the dependencies are already at hand.
 */
package com.briberel.android.ui.home.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.HomeRepository;
import com.briberel.android.domain.repository.WalletRepository;

import providers.DependencyProvider;

import creators.ViewModelCreator;

public final class HomeViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator homeRepositoryProvider;

  private final ViewModelCreator walletRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public HomeViewModel_Factory(ViewModelCreator homeRepositoryProvider,
      ViewModelCreator walletRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call builds a new HomeViewModel; a creator returning an object of the wrong type makes
    // its cast throw ClassCastException.
    return newInstance((HomeRepository) homeRepositoryProvider.get(),
        (WalletRepository) walletRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static HomeViewModel_Factory create(
      ViewModelCreator homeRepositoryProvider,
      ViewModelCreator walletRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new HomeViewModel_Factory(homeRepositoryProvider, walletRepositoryProvider, dataStoreHelperProvider);
  }

  public static HomeViewModel newInstance(HomeRepository homeRepository,
      WalletRepository walletRepository, PreferenceDataStoreHelper dataStoreHelper) {
    return new HomeViewModel(homeRepository, walletRepository, dataStoreHelper);
  }
}
