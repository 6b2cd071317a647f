/*
 * Exposes the OnBoardingViewModel key as a Factory<String>. create always returns the one instance
 * held by InstanceHolder, and get returns the string from KeyModule.provide after a not-null
 * check.
 */
package com.briberel.android.ui.onboarding.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    public static OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = OnBoardingViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * The holder class is initialized only when create first reads INSTANCE, so the instance is
     * constructed once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
