/*
 * Makes the UserPreferenceViewModel key available through the Factory interface; get() and the
 * static provide() return the same string.
 */
package com.briberel.android.ui.preferences.viewModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class UserPreferenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserPreferenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder defers building the single instance until create() first touches it, after
    // which every call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key is handed to checkNotNullFromProvides and then returned unchanged.
    String s = UserPreferenceViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final UserPreferenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPreferenceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
