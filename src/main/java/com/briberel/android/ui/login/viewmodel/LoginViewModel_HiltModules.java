/*
 * Holds two nested module classes for LoginViewModel: BindsModule declares binding it as a
 * ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.briberel.android.ui.login.viewmodel;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {

    public abstract static class BindsModule {
        /**
         * Private constructors keep both nested holders from being instantiated.
         */
        private BindsModule() {
        }

        public abstract ViewModel binds(LoginViewModel loginViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.briberel.android.ui.login.viewmodel.LoginViewModel";
        }
    }

    private LoginViewModel_HiltModules() {
    }
}
