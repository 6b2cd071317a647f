/*
 * Pairs BindsModule, an abstract binding of PlpViewModel as a ViewModel, with KeyModule, which
 * returns the view model's fully qualified class name as its key.
 */
package com.briberel.android.ui.plp.viewModel;

import androidx.lifecycle.ViewModel;

public final class PlpViewModel_HiltModules {
  private PlpViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PlpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.briberel.android.ui.plp.viewModel.PlpViewModel";
    }
  }
}
