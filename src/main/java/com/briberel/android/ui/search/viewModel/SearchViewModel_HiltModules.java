/*
 * Holds two nested holders for SearchViewModel: an abstract method that binds it as a ViewModel,
 * and a method that returns its fully qualified class name as a key.
 */
package com.briberel.android.ui.search.viewModel;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.briberel.android.ui.search.viewModel.SearchViewModel";
    }
  }
}
