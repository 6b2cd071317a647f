/*
 * Builds SearchViewModel instances from two stored ViewModelCreator sources. get() takes one value
 * from each, casts them to SearchRepository and PreferenceDataStoreHelper, and passes them to the
 * constructor through the static newInstance.
 */
package com.briberel.android.ui.search.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.SearchRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class SearchViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator searchRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public SearchViewModel_Factory(
      ViewModelCreator searchRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public SearchViewModel get() {
    // Every call asks both sources again and returns a new view model; a source of the wrong type
    // fails with a ClassCastException.
    return newInstance((SearchRepository) searchRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static SearchViewModel_Factory create(
      ViewModelCreator searchRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new SearchViewModel_Factory(searchRepositoryProvider, dataStoreHelperProvider);
  }

  /**
   * Static, so a view model can be built from dependencies already in hand, with no factory
   * instance.
   */
  public static SearchViewModel newInstance(SearchRepository searchRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new SearchViewModel(searchRepository, dataStoreHelper);
  }
}
