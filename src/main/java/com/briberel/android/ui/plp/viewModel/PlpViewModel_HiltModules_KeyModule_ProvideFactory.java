package com.briberel.android.ui.plp.viewModel;

import com.google.android.gms.internal.measurement.j1_2;

import factory.DependencyProvider;

public final class PlpViewModel_HiltModules_KeyModule_ProvideFactory implements DependencyProvider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Has no state, so every call returns the same instance, created on first use.
   */
  public static PlpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key goes through j1_2.i before it is returned.
    String s = PlpViewModel_HiltModules.KeyModule.provide();
    j1_2.i(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final PlpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlpViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
