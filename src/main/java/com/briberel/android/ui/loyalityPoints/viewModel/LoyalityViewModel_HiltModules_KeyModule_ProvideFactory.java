/*
 * Supplies LoyalityViewModel's string key as a Factory<String>. A single shared instance, kept in
 * InstanceHolder, serves get() through the static provide(), which reads the key from KeyModule
 * and rejects null.
 */
package com.briberel.android.ui.loyalityPoints.viewModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class LoyalityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    /**
     * The holder class delays building the shared instance until create() first loads it,
     * following JVM class initialization rules.
     */
    public static final class InstanceHolder {
        private static final LoyalityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyalityViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static LoyalityViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = LoyalityViewModel_HiltModules.KeyModule.provide();
        // Throws if KeyModule yields null, so get() never returns a null key.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
