/*
 * Supplies OnBoardingViewModel instances for dependency injection. Each get pulls an
 * OnBoardingRespository and a PreferenceDataStoreHelper from the two ViewModelCreator sources and
 * builds a new view model from them.
 */
package com.briberel.android.ui.onboarding.viewmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.OnBoardingRespository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class OnBoardingViewModel_Factory implements DependencyProvider {
    private final ViewModelCreator dataStoreHelperProvider;
    private final ViewModelCreator onBoardingRepositoryProvider;

    /**
     * Argument order differs from field order: the first creator feeds the repository, the second
     * the data store helper. So create(repoCreator, storeCreator) is the correct call.
     */
    public OnBoardingViewModel_Factory(ViewModelCreator viewModelCreator, ViewModelCreator viewModelCreator2) {
        this.onBoardingRepositoryProvider = viewModelCreator;
        this.dataStoreHelperProvider = viewModelCreator2;
    }

    public static OnBoardingViewModel_Factory create(ViewModelCreator viewModelCreator, ViewModelCreator viewModelCreator2) {
        return new OnBoardingViewModel_Factory(viewModelCreator, viewModelCreator2);
    }

    /**
     * Builds the view model directly from dependencies the caller already holds.
     */
    public static OnBoardingViewModel newInstance(OnBoardingRespository onBoardingRespository, PreferenceDataStoreHelper preferenceDataStoreHelper) {
        return new OnBoardingViewModel(onBoardingRespository, preferenceDataStoreHelper);
    }

    /**
     * The casts throw ClassCastException if a creator returns an object of another type.
     */
    @Override
    public OnBoardingViewModel get() {
        return newInstance((OnBoardingRespository) this.onBoardingRepositoryProvider.get(), (PreferenceDataStoreHelper) this.dataStoreHelperProvider.get());
    }
}
