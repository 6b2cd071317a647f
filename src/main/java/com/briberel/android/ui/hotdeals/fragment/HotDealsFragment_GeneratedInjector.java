/*
 * Lets the fragment component inject dependencies into a HotDealsFragment.
 */
package com.briberel.android.ui.hotdeals.fragment;

public interface HotDealsFragment_GeneratedInjector {
  void injectHotDealsFragment(HotDealsFragment hotDealsFragment);
}
