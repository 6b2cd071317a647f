/*
 * Exposes CartViewModel's string key as a Factory<String>. Both get() and the static provide()
 * return KeyModule's key after a null check, and create() always returns one shared instance.
 */
package com.briberel.android.ui.cart.viewModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static CartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes the key from KeyModule and passes it to checkNotNullFromProvides before returning it unchanged.
   */
  public static String provide() {
    String key = CartViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  @Override
  public String get() {
    return provide();
  }

  public static final class InstanceHolder {
    /**
     * This is built the first time create() touches InstanceHolder, so the stateless instance is
     * created lazily and then reused by every caller.
     */
    private static final CartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
