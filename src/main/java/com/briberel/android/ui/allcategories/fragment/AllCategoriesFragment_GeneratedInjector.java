/*
 * Called from Hilt_AllCategoriesFragment.inject() to fill an AllCategoriesFragment's dependencies.
 */
package com.briberel.android.ui.allcategories.fragment;

public interface AllCategoriesFragment_GeneratedInjector {
  void injectAllCategoriesFragment(AllCategoriesFragment allCategoriesFragment);
}
