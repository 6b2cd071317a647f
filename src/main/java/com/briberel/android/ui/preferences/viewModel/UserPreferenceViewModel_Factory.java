/*
 * Builds UserPreferenceViewModel instances. The constructor and create() store a repository
 * provider and a data store helper provider. get() pulls one value from each and passes them to
 * newInstance.
 */
package com.briberel.android.ui.preferences.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.UserPreferenceRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class UserPreferenceViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator userPreferenceRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public UserPreferenceViewModel_Factory(
      ViewModelCreator userPreferenceRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.userPreferenceRepositoryProvider = userPreferenceRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public UserPreferenceViewModel get() {
    // A new view model is made on every call, with both providers queried again; each cast throws
    // ClassCastException if its provider yields another type.
    return newInstance((UserPreferenceRepository) userPreferenceRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }

  public static UserPreferenceViewModel_Factory create(
      ViewModelCreator userPreferenceRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new UserPreferenceViewModel_Factory(userPreferenceRepositoryProvider, dataStoreHelperProvider);
  }

  /**
   * Also usable without providers, taking the repository first and the helper second, as the
   * constructor expects.
   */
  public static UserPreferenceViewModel newInstance(
      UserPreferenceRepository userPreferenceRepository, PreferenceDataStoreHelper dataStoreHelper) {
    return new UserPreferenceViewModel(userPreferenceRepository, dataStoreHelper);
  }
}
