package com.briberel.android.ui.login.fragment;

import tasks.FailureListener;
import tasks.SuccessListener;

/**
 * One object serves as both success and failure listener, and routes each outcome to the fragment
 * it holds.
 */
public final class LoginFragmentCallbacks implements SuccessListener, FailureListener {
    public final LoginFragment loginFragment;

    public LoginFragmentCallbacks(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSuccess() {
        LoginFragment.onLocationComplete(this.loginFragment);
    }

    @Override
    public void onFailure(Exception exc) {
        LoginFragment.onLocationFailure(this.loginFragment, exc);
    }
}
