/*
 * Serves the ReferralViewModel key through the Factory interface, delegating get() to the static
 * provide().
 */
package com.briberel.android.ui.referral.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ReferralViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReferralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance held by InstanceHolder, which Java initializes lazily the
    // first time this method reads it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key passes through checkNotNullFromProvides; get() and provide() return the same string.
    String s = ReferralViewModel_HiltModules.KeyModule.provide();
    // If the key were null, this check would throw rather than return it.
    Preconditions.checkNotNullFromProvides(s);
    return s;
  }

  public static final class InstanceHolder {
    private static final ReferralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReferralViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
