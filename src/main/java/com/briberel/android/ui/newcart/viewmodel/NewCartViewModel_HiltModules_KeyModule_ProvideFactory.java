/*
 * Exposes the NewCartViewModel key as a Factory<String>. One shared instance is held by
 * InstanceHolder, and each get returns the string from KeyModule.provide after a not-null check.
 */
package com.briberel.android.ui.newcart.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class NewCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    public static NewCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = NewCartViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * The holder class is initialized only when create first reads INSTANCE, which constructs the
     * instance once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final NewCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewCartViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
