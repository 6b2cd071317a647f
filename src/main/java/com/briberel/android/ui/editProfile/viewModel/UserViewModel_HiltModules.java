/*
 * Contains two nested types for UserViewModel that cannot be instantiated: BindsModule binds it as
 * a ViewModel, and KeyModule supplies its fully qualified class name as a key.
 */
package com.briberel.android.ui.editProfile.viewModel;

import androidx.lifecycle.ViewModel;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(UserViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.editProfile.viewModel.UserViewModel";
    }
  }
}
