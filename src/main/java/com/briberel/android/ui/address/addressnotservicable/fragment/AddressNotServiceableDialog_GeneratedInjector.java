/*
 * Declares the single method the Hilt component implements to inject AddressNotServiceableDialog.
 */
package com.briberel.android.ui.address.addressnotservicable.fragment;

public interface AddressNotServiceableDialog_GeneratedInjector {
  void injectAddressNotServiceableDialog(AddressNotServiceableDialog addressNotServiceableDialog);
}
