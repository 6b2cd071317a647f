/*
 * Groups two nested types for CartViewModel, neither of which can be instantiated: BindsModule
 * declares it as a ViewModel, and KeyModule returns its fully qualified class name as a string
 * key.
 */
package com.briberel.android.ui.cart.viewModel;

import androidx.lifecycle.ViewModel;

public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(CartViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.cart.viewModel.CartViewModel";
    }
  }
}
