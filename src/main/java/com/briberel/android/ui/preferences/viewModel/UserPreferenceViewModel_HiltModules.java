/*
 * Holds BindsModule, whose abstract binds method maps UserPreferenceViewModel to ViewModel, and
 * KeyModule, which returns that view model's fully qualified class name as its string key.
 */
package com.briberel.android.ui.preferences.viewModel;

import androidx.lifecycle.ViewModel;

public final class UserPreferenceViewModel_HiltModules {
  private UserPreferenceViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserPreferenceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel";
    }
  }
}
