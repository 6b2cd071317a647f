/*
 * Produces a fresh UserViewModel on each get() call. It pulls a UserDetailsRepository and a
 * PreferenceDataStoreHelper from the two ViewModelCreator fields, casts them, and hands them to
 * newInstance. The static create() mirrors the constructor, and newInstance accepts the
 * dependencies directly when they are already at hand.
 */
package com.briberel.android.ui.editProfile.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.UserDetailsRepository;

import provision.DependencyProvider;

import creation.ViewModelCreator;

public final class UserViewModel_Factory implements DependencyProvider {
  /**
   * get() casts this creator's result to UserDetailsRepository; any other type triggers a
   * ClassCastException.
   */
  private final ViewModelCreator userDataRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public UserViewModel_Factory(ViewModelCreator userDataRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  public static UserViewModel_Factory create(ViewModelCreator userDataRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new UserViewModel_Factory(userDataRepositoryProvider, dataStoreHelperProvider);
  }

  public static UserViewModel newInstance(UserDetailsRepository userRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new UserViewModel(userRepository, dataStoreHelper);
  }

  @Override
  public UserViewModel get() {
    // Both creators are consulted on every call, so each UserViewModel gets whatever instances
    // they return at that moment.
    return newInstance((UserDetailsRepository) userDataRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }
}
