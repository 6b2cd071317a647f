package com.briberel.android.ui.loyalityPoints.fragment;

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
 * Both onAttach overloads set up the wrapped context and inject. Guards keep repeated calls from
 * rebuilding the wrapper or injecting twice.
 */
public abstract class Hilt_LoyalityPointsFragment<T extends LayoutBinding> extends BaseFragment<T> implements ComponentSource {
    private ContextWrapper componentContext;

    private volatile FragmentComponentHolder componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * This runs only once. The first context seen fixes both the wrapper and the flag, and later
     * attaches never replace them.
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
        // The flag is only set once the wrapper exists. So if super has no context, this returns
        // null unless the flag allows the stored wrapper back.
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
     * The flag makes injection happen once, even though both onAttach overloads call this.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((LoyalityPointsFragment_GeneratedInjector) generatedComponent()).injectLoyalityPointsFragment((LoyalityPointsFragment) this);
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
        // Views inflated for this fragment get a context tied to it instead of the plain
        // inflater's context.
        return onGetLayoutInflater.cloneInContext(new FragmentScopedContext(onGetLayoutInflater, this));
    }

    /**
     * This uses double-checked locking. The field is volatile, so readers can skip the lock once
     * the holder exists.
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
        // A null wrapper means this is the first attach. Otherwise the new activity must be the
        // one the wrapper was built on.
        if (contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        c_2.e(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
