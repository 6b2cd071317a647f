/*
 * Builds LoyalityViewModel instances from two injected sources. get() pulls a
 * LoyaltyDetailsRepository and a PreferenceDataStoreHelper from the stored creators, casts them,
 * and passes them to newInstance, which runs the view model constructor. create() is a static
 * shortcut to the constructor.
 */
package com.briberel.android.ui.loyalityPoints.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.LoyaltyDetailsRepository;

import di.DependencyProvider;

import providers.ViewModelCreator;

public final class LoyalityViewModel_Factory implements DependencyProvider {
    private final ViewModelCreator dataStoreHelperProvider;
    private final ViewModelCreator loyalityDataRepositoryProvider;

    /**
     * Order is repository, then data store helper. Both parameters share one type, so a swap in
     * create() still compiles and only fails at the casts in get().
     */
    public LoyalityViewModel_Factory(ViewModelCreator loyalityDataRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
        this.loyalityDataRepositoryProvider = loyalityDataRepositoryProvider;
        this.dataStoreHelperProvider = dataStoreHelperProvider;
    }


    @Override
    public LoyalityViewModel get() {
        // Every call queries both creators again and constructs a new view model; a creator that
        // returns the wrong type raises ClassCastException here.
        return newInstance((LoyaltyDetailsRepository) this.loyalityDataRepositoryProvider.get(), (PreferenceDataStoreHelper) this.dataStoreHelperProvider.get());
    }

    public static LoyalityViewModel_Factory create(ViewModelCreator loyalityDataRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
        return new LoyalityViewModel_Factory(loyalityDataRepositoryProvider, dataStoreHelperProvider);
    }

    public static LoyalityViewModel newInstance(LoyaltyDetailsRepository loyaltyDetailsRepository, PreferenceDataStoreHelper preferenceDataStoreHelper) {
        return new LoyalityViewModel(loyaltyDetailsRepository, preferenceDataStoreHelper);
    }
}
