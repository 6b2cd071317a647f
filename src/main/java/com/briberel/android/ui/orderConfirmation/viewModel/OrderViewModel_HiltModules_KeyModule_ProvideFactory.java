/*
 * Supplies the OrderViewModel key string through the Factory interface, with get() delegating to
 * the static provide().
 */
package com.briberel.android.ui.orderConfirmation.viewModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class OrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single shared instance is built on
    // the first create() call and every later call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key passes through checkNotNullFromProvides before get() or provide() return it.
    String s = OrderViewModel_HiltModules.KeyModule.provide();
    // A null key would make this call throw instead of returning.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final OrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
