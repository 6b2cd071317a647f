/*
 * Lets the fragment component inject dependencies into a GroceriesFragment.
 */
package com.briberel.android.ui.groceries;

public interface GroceriesFragment_GeneratedInjector {
  void injectGroceriesFragment(GroceriesFragment groceriesFragment);
}
