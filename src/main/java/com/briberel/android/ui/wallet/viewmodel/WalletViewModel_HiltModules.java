/*
 * Holds two nested holders for WalletViewModel: an abstract method that binds it as a ViewModel,
 * and a method that returns its fully qualified class name as a key.
 */
package com.briberel.android.ui.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

public final class WalletViewModel_HiltModules {
  private WalletViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(WalletViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.wallet.viewmodel.WalletViewModel";
    }
  }
}
