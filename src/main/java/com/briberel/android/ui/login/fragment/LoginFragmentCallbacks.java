package com.briberel.android.ui.login.fragment;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * One object serves as both cancel and failure listener, and routes each outcome to the fragment
 * it holds.
 */
public final class LoginFragmentCallbacks implements OnCanceledListener, OnFailureListener {
    public final LoginFragment loginFragment;

    public LoginFragmentCallbacks(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onCanceled() {
        LoginFragment.onLocationComplete(this.loginFragment);
    }

    @Override
    public void onFailure(Exception exc) {
        LoginFragment.onLocationFailure(this.loginFragment, exc);
    }
}
