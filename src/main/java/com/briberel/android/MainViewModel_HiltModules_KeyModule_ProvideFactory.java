/*
 * Supplies MainViewModel's key string through Dagger's Factory interface. get() and the static
 * provide() both read KeyModule.provide() and reject a null result, and create() returns one
 * shared instance.
 */
package com.briberel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = MainViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this instance lazily, on the first create() call.
     */
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
