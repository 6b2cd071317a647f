package com.briberel.android.ui.webview.fragment;

/**
 * generatedComponent() is cast to this to fill WebPageFragment's injected members.
 */
public interface WebPageFragment_GeneratedInjector {
  void injectWebPageFragment(WebPageFragment webPageFragment);
}
