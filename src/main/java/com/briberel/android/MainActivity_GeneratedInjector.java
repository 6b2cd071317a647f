package com.briberel.android;

/**
 * generatedComponent() is cast to this to fill MainActivity's injected members.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
