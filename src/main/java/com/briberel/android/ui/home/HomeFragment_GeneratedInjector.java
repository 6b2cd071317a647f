/*
 * Lets the fragment component inject dependencies into a HomeFragment.
 */
package com.briberel.android.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
