package com.briberel.android.ui.reorder.veiwmodel;

import com.google.android.gms.internal.measurement.j1_2;

import factory.DependencyProvider;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class ReorderViewModel_HiltModules_KeyModule_ProvideFactory implements DependencyProvider {
  @Override
  public String get() {
    return provide();
  }

  public static ReorderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReorderViewModel_HiltModules.KeyModule.provide();
    // The key is handed to j1_2.i before being returned.
    j1_2.i(key);
    return key;
  }

  /**
   * INSTANCE is created only when create() first runs, and class initialization makes that
   * thread-safe.
   */
  public static final class InstanceHolder {
    private static final ReorderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReorderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
