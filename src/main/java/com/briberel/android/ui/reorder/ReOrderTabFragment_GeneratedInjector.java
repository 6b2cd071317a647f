/*
 * Declares the one method that injects a ReOrderTabFragment's dependencies.
 */
package com.briberel.android.ui.reorder;

public interface ReOrderTabFragment_GeneratedInjector {
  void injectReOrderTabFragment(ReOrderTabFragment reOrderTabFragment);
}
