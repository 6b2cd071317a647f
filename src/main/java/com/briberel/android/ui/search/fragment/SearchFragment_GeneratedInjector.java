/*
 * Declares the one method that injects a SearchFragment's dependencies.
 */
package com.briberel.android.ui.search.fragment;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
