package com.briberel.android.ui.cart.viewModel;

import com.google.android.gms.internal.measurement.j1_2;

import provision.DependencyProvider;

/**
 * Stateless, so one shared instance serves every create() call.
 */
public final class CartViewModel_HiltModules_KeyModule_ProvideFactory implements DependencyProvider {
  public static CartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes the key from KeyModule and passes it to j1_2.i before returning it unchanged.
   */
  public static String provide() {
    String key = CartViewModel_HiltModules.KeyModule.provide();
    j1_2.i(key);
    return key;
  }

  @Override
  public String get() {
    // Computes the key again on every call. Nothing is cached here.
    return provide();
  }

  /**
   * The JVM creates INSTANCE only when create() first touches this holder, and class
   * initialization makes that creation run once.
   */
  public static final class InstanceHolder {
    private static final CartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
