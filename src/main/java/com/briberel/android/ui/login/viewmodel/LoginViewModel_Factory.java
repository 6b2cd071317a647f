/*
 * Builds LoginViewModel instances from two injected sources. get() pulls a LoginRepository and a
 * PreferenceDataStoreHelper from the stored creators, casts them, and hands both to newInstance,
 * which calls the view model constructor. create() is a static shortcut to the constructor.
 */
package com.briberel.android.ui.login.viewmodel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.LoginRepository;

import di.DependencyProvider;

import providers.ViewModelCreator;

public final class LoginViewModel_Factory implements DependencyProvider {
    private final ViewModelCreator dataStoreHelperProvider;
    private final ViewModelCreator loginRepositoryProvider;

    /**
     * Arguments come repository first, then data store helper. Both have the same type, so
     * swapping them compiles and only fails at the casts in get().
     */
    public LoginViewModel_Factory(ViewModelCreator loginRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.dataStoreHelperProvider = dataStoreHelperProvider;
    }


    @Override
    public LoginViewModel get() {
        // Each call asks both creators again and builds a fresh view model; a creator that returns
        // the wrong type raises ClassCastException here.
        return newInstance((LoginRepository) this.loginRepositoryProvider.get(), (PreferenceDataStoreHelper) this.dataStoreHelperProvider.get());
    }

    public static LoginViewModel_Factory create(ViewModelCreator loginRepositoryProvider, ViewModelCreator dataStoreHelperProvider) {
        return new LoginViewModel_Factory(loginRepositoryProvider, dataStoreHelperProvider);
    }

    public static LoginViewModel newInstance(LoginRepository loginRepository, PreferenceDataStoreHelper preferenceDataStoreHelper) {
        return new LoginViewModel(loginRepository, preferenceDataStoreHelper);
    }
}
