/*
 * Groups the two Hilt modules for OnBoardingViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule supplies the string key it is registered under.
 */
package com.briberel.android.ui.onboarding.viewmodel;

import androidx.lifecycle.ViewModel;

public final class OnBoardingViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(OnBoardingViewModel vmodel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        /**
         * The key is the view model's fully qualified class name.
         */
        public static String provide() {
            return "com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel";
        }

        private KeyModule() {
        }
    }

    private OnBoardingViewModel_HiltModules() {
    }
}
