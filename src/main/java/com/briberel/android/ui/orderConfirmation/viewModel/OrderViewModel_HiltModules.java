/*
 * Groups two nested holders: BindsModule declares OrderViewModel as a ViewModel binding, and
 * KeyModule returns the view model's fully qualified class name as a string key.
 */
package com.briberel.android.ui.orderConfirmation.viewModel;

import androidx.lifecycle.ViewModel;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel";
    }
  }
}
