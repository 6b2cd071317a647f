package com.briberel.android.application;

/**
 * The singleton component is cast to this to fill KPNApplication's injected members.
 */
public interface KPNApplication_GeneratedInjector {
  void injectKPNApplication(KPNApplication kPNApplication);
}
