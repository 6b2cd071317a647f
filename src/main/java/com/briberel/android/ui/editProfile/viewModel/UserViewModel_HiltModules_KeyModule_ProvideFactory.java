/*
 * Serves UserViewModel's key through Factory<String>. get() calls the static provide(), which
 * fetches KeyModule's string and checks it is not null before returning it, and create() always
 * returns the same instance.
 */
package com.briberel.android.ui.editProfile.viewModel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class UserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static UserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes the key from KeyModule and passes it to checkNotNullFromProvides before returning it unchanged.
   */
  public static String provide() {
    String key = UserViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  @Override
  public String get() {
    return provide();
  }

  public static final class InstanceHolder {
    /**
     * Created lazily when create() first loads InstanceHolder. The factory has no fields, so this
     * single instance serves every caller.
     */
    private static final UserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
