/*
 * Declares the Hilt component's injection method for DetectedFarAwayLocationFragment instances.
 */
package com.briberel.android.ui.address.maplocation.fragment;

public interface DetectedFarAwayLocationFragment_GeneratedInjector {
  void injectDetectedFarAwayLocationFragment(
      DetectedFarAwayLocationFragment detectedFarAwayLocationFragment);
}
