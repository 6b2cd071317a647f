/*
 * Creates ReferralViewModel instances from two stored providers. get() takes a
 * PreferenceDataStoreHelper and a ReferralRepository from them and forwards both to newInstance.
 * create() is a static shortcut to the constructor.
 */
package com.briberel.android.ui.referral.viewmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.ReferralRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class ReferralViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator preferenceDataStoreHelperProvider;

  private final ViewModelCreator referralRepositoryProvider;

  public ReferralViewModel_Factory(ViewModelCreator preferenceDataStoreHelperProvider,
      ViewModelCreator referralRepositoryProvider) {
    this.preferenceDataStoreHelperProvider = preferenceDataStoreHelperProvider;
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public ReferralViewModel get() {
    // Unlike the other factories here, the helper comes first; the order must match the
    // constructor, and a provider yielding the wrong type makes its cast throw ClassCastException.
    return newInstance((PreferenceDataStoreHelper) preferenceDataStoreHelperProvider.get(),
        (ReferralRepository) referralRepositoryProvider.get());
  }

  public static ReferralViewModel_Factory create(
      ViewModelCreator preferenceDataStoreHelperProvider,
      ViewModelCreator referralRepositoryProvider) {
    return new ReferralViewModel_Factory(preferenceDataStoreHelperProvider, referralRepositoryProvider);
  }

  public static ReferralViewModel newInstance(PreferenceDataStoreHelper preferenceDataStoreHelper,
      ReferralRepository referralRepository) {
    // Each call constructs a new view model.
    return new ReferralViewModel(preferenceDataStoreHelper, referralRepository);
  }
}
