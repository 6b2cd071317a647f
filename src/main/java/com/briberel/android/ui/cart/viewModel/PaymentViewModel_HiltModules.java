/*
 * Holds two nested types for PaymentViewModel, each with a private constructor: BindsModule maps
 * it to ViewModel, and KeyModule returns the class's fully qualified name as its key.
 */
package com.briberel.android.ui.cart.viewModel;

import androidx.lifecycle.ViewModel;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PaymentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.cart.viewModel.PaymentViewModel";
    }
  }
}
