/*
 * Hilt_FruitsAndVegiesFragment casts its component to this type to inject a
 * FruitsAndVegiesFragment.
 */
package com.briberel.android.ui.fruits_n_veggies;

public interface FruitsAndVegiesFragment_GeneratedInjector {
  void injectFruitsAndVegiesFragment(FruitsAndVegiesFragment fruitsAndVegiesFragment);
}
