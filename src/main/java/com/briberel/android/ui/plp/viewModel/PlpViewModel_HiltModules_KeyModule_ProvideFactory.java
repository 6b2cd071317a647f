/*
 * Exposes the PlpViewModel key string as a Factory, where get() simply forwards to the static
 * provide().
 */
package com.briberel.android.ui.plp.viewModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class PlpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded on first use, so this returns one shared instance created lazily on
    // the first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key goes through checkNotNullFromProvides before it is returned.
    String s = PlpViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final PlpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlpViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
