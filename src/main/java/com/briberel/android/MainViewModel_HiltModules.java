package com.briberel.android;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel mainViewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Equals MainViewModel's fully qualified class name, so keep it in step if that class is
      // renamed or moved.
      return "com.briberel.android.MainViewModel";
    }
  }

  private MainViewModel_HiltModules() {
  }
}
