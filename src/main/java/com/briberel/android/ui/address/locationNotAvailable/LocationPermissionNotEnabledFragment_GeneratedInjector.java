/*
 * Declares the method the Hilt component implements to inject LocationPermissionNotEnabledFragment
 * instances.
 */
package com.briberel.android.ui.address.locationNotAvailable;

public interface LocationPermissionNotEnabledFragment_GeneratedInjector {
  void injectLocationPermissionNotEnabledFragment(
      LocationPermissionNotEnabledFragment locationPermissionNotEnabledFragment);
}
