/*
 * Supplies NewCartViewModel instances for dependency injection. Each get pulls a CartRepository
 * and a PreferenceDataStoreHelper from the two ViewModelCreator sources and passes them to the
 * constructor, so every call builds a new view model.
 */
package com.briberel.android.ui.newcart.viewmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.CartRepository;

import factory.DependencyProvider;

import provider.ViewModelCreator;

public final class NewCartViewModel_Factory implements DependencyProvider {
    private final ViewModelCreator cartRepositoryProvider;
    private final ViewModelCreator dataStoreHelperProvider;

    /**
     * The first creator must yield a CartRepository and the second a PreferenceDataStoreHelper;
     * swapping them still compiles but fails at get.
     */
    public NewCartViewModel_Factory(ViewModelCreator cartRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.dataStoreHelperProvider = dataStoreHelperProvider;
    }

    public static NewCartViewModel_Factory create(ViewModelCreator cartRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
        return new NewCartViewModel_Factory(cartRepositoryProvider, dataStoreHelperProvider);
    }

    /**
     * Builds the view model directly from dependencies the caller already holds, without touching
     * any creator.
     */
    public static NewCartViewModel newInstance(CartRepository cartRepository, PreferenceDataStoreHelper preferenceDataStoreHelper) {
        return new NewCartViewModel(cartRepository, preferenceDataStoreHelper);
    }

    /**
     * The casts throw ClassCastException if a creator returns an object of another type.
     */
    @Override
    public NewCartViewModel get() {
        return newInstance((CartRepository) this.cartRepositoryProvider.get(), (PreferenceDataStoreHelper) this.dataStoreHelperProvider.get());
    }
}
