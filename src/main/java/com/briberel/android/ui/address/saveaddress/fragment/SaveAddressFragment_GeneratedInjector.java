/*
 * Called from Hilt_SaveAddressFragment.inject() to fill a SaveAddressFragment's dependencies.
 */
package com.briberel.android.ui.address.saveaddress.fragment;

public interface SaveAddressFragment_GeneratedInjector {
  void injectSaveAddressFragment(SaveAddressFragment saveAddressFragment);
}
