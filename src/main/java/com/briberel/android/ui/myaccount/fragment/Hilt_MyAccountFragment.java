package com.briberel.android.ui.myaccount.fragment;

import A0.d_2;

import binding.LayoutBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.c_2;
import com.briberel.android.base.BaseFragment;

import componentmanagers.FragmentComponentHolder;
import componentmanagers.FragmentScopedContext;

import components.ComponentSource;

import factories.ViewModelFactories;

/**
 * Context wrapping and injection are both idempotent, because the two onAttach overloads may run
 * for a single attach.
 */
public abstract class Hilt_MyAccountFragment<T extends LayoutBinding> extends BaseFragment<T> implements ComponentSource {
    private ContextWrapper componentContext;

    private volatile FragmentComponentHolder componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper and sets the flag. Later contexts never replace
     * either of them.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentScopedContext(super.getContext(), this);
            disableGetContextFix = d_2.v(super.getContext());
        }
    }

    public ComponentSource componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a context from super, this returns null unless the flag, which is set only
        // alongside the wrapper, allows the kept wrapper to be returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the injector runs, so injection happens at most once per fragment
     * instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MyAccountFragment_GeneratedInjector) generatedComponent()).injectMyAccountFragment((MyAccountFragment) this);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context scoped to this fragment for the views it creates.
        return onGetLayoutInflater.cloneInContext(new FragmentScopedContext(onGetLayoutInflater, this));
    }

    /**
     * This is double-checked locking over a volatile field. Only the first caller creates the
     * holder.
     */
    public final FragmentComponentHolder getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = false;
        // A first attach has no wrapper yet. A later attach must use the same activity the wrapper
        // was built on.
        if (contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        c_2.e(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
