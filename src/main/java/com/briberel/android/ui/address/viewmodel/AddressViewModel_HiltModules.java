/*
 * Holds two nested modules that cannot be instantiated. BindsModule exposes AddressViewModel as a
 * ViewModel, and KeyModule supplies the view model's fully qualified class name as its key.
 */
package com.briberel.android.ui.address.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AddressViewModel_HiltModules {
  private AddressViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AddressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.address.viewmodel.AddressViewModel";
    }
  }
}
