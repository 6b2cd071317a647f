/*
 * Holds the two parts that register HomeViewModel: BindsModule declares it as a ViewModel binding,
 * and KeyModule supplies its fully qualified class name as the lookup key.
 */
package com.briberel.android.ui.home.viewModel;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel homeViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.briberel.android.ui.home.viewModel.HomeViewModel";
    }
  }

  private HomeViewModel_HiltModules() {
  }
}
