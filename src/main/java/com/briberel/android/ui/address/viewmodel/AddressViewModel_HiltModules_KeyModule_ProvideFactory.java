/*
 * Supplies the AddressViewModel key string from KeyModule through a single shared factory
 * instance.
 */
package com.briberel.android.ui.address.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AddressViewModel_HiltModules.KeyModule.provide();
    // A null key throws here, so callers of get() or provide() never receive null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The singleton is created only when create() first touches this holder, and class
   * initialization makes that creation thread-safe.
   */
  public static final class InstanceHolder {
    private static final AddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
