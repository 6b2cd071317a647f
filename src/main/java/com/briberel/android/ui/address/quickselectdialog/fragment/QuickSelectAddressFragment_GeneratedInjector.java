/*
 * Called from Hilt_QuickSelectAddressFragment.inject() to fill a QuickSelectAddressFragment's
 * dependencies.
 */
package com.briberel.android.ui.address.quickselectdialog.fragment;

public interface QuickSelectAddressFragment_GeneratedInjector {
  void injectQuickSelectAddressFragment(QuickSelectAddressFragment quickSelectAddressFragment);
}
