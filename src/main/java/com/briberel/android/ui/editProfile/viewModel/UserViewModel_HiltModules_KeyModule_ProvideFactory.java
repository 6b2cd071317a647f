package com.briberel.android.ui.editProfile.viewModel;

import com.google.android.gms.internal.measurement.j1_2;

import provision.DependencyProvider;

/**
 * Stateless, so one shared instance serves every create() call.
 */
public final class UserViewModel_HiltModules_KeyModule_ProvideFactory implements DependencyProvider {
  public static UserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes the key from KeyModule and passes it to j1_2.i before returning it unchanged.
   */
  public static String provide() {
    String key = UserViewModel_HiltModules.KeyModule.provide();
    j1_2.i(key);
    return key;
  }

  @Override
  public String get() {
    return provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create() call.
   */
  public static final class InstanceHolder {
    private static final UserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
