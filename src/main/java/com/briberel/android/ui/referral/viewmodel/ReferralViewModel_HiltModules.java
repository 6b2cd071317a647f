/*
 * BindsModule declares ReferralViewModel bound as a ViewModel, and KeyModule returns the view
 * model's fully qualified class name as a string key.
 */
package com.briberel.android.ui.referral.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ReferralViewModel_HiltModules {
  private ReferralViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReferralViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.briberel.android.ui.referral.viewmodel.ReferralViewModel";
    }
  }
}
