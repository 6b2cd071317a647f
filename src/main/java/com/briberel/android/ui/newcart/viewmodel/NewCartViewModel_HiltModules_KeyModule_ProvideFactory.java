package com.briberel.android.ui.newcart.viewmodel;

import com.google.android.gms.internal.measurement.j1_2;

import factory.DependencyProvider;

/**
 * Holds no state, so create() always returns the one shared instance from InstanceHolder.
 */
public final class NewCartViewModel_HiltModules_KeyModule_ProvideFactory implements DependencyProvider {
    public static NewCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * get() and this method return the same key string.
     */
    public static String provide() {
        String key = NewCartViewModel_HiltModules.KeyModule.provide();
        j1_2.i(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * The holder defers building INSTANCE until create() first runs, and class initialization
     * makes that thread safe.
     */
    public static final class InstanceHolder {
        private static final NewCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewCartViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
