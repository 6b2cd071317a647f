/*
 * Groups the two Hilt modules for NewCartViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule supplies the string key it is registered under.
 */
package com.briberel.android.ui.newcart.viewmodel;

import androidx.lifecycle.ViewModel;

public final class NewCartViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(NewCartViewModel vmodel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        /**
         * The key is the view model's fully qualified class name.
         */
        public static String provide() {
            return "com.briberel.android.ui.newcart.viewmodel.NewCartViewModel";
        }

        private KeyModule() {
        }
    }

    private NewCartViewModel_HiltModules() {
    }
}
