/*
 * Implemented by the fragment component; Hilt_MyAccountFragment casts to it to inject fields.
 */
package com.briberel.android.ui.myaccount.fragment;

public interface MyAccountFragment_GeneratedInjector {
    void injectMyAccountFragment(MyAccountFragment myAccountFragment);
}
