package com.briberel.android.ui.referral.viewmodel;

import com.google.android.gms.internal.measurement.j1_2;

import factory.DependencyProvider;

public final class ReferralViewModel_HiltModules_KeyModule_ProvideFactory implements DependencyProvider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one shared, stateless instance held by InstanceHolder.
   */
  public static ReferralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key passes through j1_2.i; get() and provide() return the same string.
    String s = ReferralViewModel_HiltModules.KeyModule.provide();
    j1_2.i(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final ReferralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReferralViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
