/*
 * Supplies the ReorderViewModel key string through one shared Factory instance. create() returns
 * the instance held by InstanceHolder, and get() delegates to the static provide(), which reads
 * the key from KeyModule and checks it is not null.
 */
package com.briberel.android.ui.reorder.veiwmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ReorderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReorderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReorderViewModel_HiltModules.KeyModule.provide();
    // The key is handed to checkNotNullFromProvides before being returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The instance is built when create() first touches this holder, and class initialization makes
   * that happen only once.
   */
  public static final class InstanceHolder {
    private static final ReorderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReorderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
