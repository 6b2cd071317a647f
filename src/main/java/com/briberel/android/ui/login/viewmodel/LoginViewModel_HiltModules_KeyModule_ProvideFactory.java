/*
 * Supplies LoginViewModel's string key as a Factory<String>. One shared instance, kept in
 * InstanceHolder, answers get() through the static provide(), which fetches the key from KeyModule
 * and checks it for null.
 */
package com.briberel.android.ui.login.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    /**
     * The nested holder defers building the single instance until create() first touches it,
     * following JVM class initialization rules.
     */
    public static final class InstanceHolder {
        private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = LoginViewModel_HiltModules.KeyModule.provide();
        // Throws if KeyModule returns null, so callers never receive a null key.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
