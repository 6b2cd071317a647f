/*
 * Holds two nested holders for ReorderViewModel: an abstract method that binds it as a ViewModel,
 * and a method that returns its fully qualified class name as a key.
 */
package com.briberel.android.ui.reorder.veiwmodel;

import androidx.lifecycle.ViewModel;

public final class ReorderViewModel_HiltModules {
  private ReorderViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ReorderViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.reorder.veiwmodel.ReorderViewModel";
    }
  }
}
