/*
 * Holds two nested module classes for LoyalityViewModel: BindsModule declares binding it as a
 * ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.briberel.android.ui.loyalityPoints.viewModel;

import androidx.lifecycle.ViewModel;

public final class LoyalityViewModel_HiltModules {

    public abstract static class BindsModule {
        /**
         * Private constructors here and below keep these holders from being instantiated.
         */
        private BindsModule() {
        }

        public abstract ViewModel binds(LoyalityViewModel loyalityViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel";
        }
    }

    private LoyalityViewModel_HiltModules() {
    }
}
