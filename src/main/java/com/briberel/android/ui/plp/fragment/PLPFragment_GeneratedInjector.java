/*
 * Declares the single method through which a PLPFragment receives its injected dependencies.
 */
package com.briberel.android.ui.plp.fragment;

public interface PLPFragment_GeneratedInjector {
  void injectPLPFragment(PLPFragment fragment);
}
