/*
 * Connects a BaseFragment to Hilt. Attaching builds a component-aware wrapper around the host
 * context once, then injects the fragment once through a lazily created FragmentComponentManager.
 * getContext and the layout inflater hand out that wrapper, and the default ViewModel factory goes
 * through DefaultViewModelFactories.
 */
package com.briberel.android.ui.onboarding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.briberel.android.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnBoardingFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check sees a manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps returning the wrapper after detach instead of null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call builds anything; later calls keep both the wrapper and the flag value
     * read at that time.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    /**
     * Double-checked locking: the lock ensures only one manager is created even when threads race
     * on first use.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * A detached fragment gets null unless the flag is set, in which case the wrapper built at an
     * earlier attach is returned.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * The flag is set before the call, so a failing injection is not retried. The casts require
     * the component to implement OnBoardingFragment_GeneratedInjector and this object to be an
     * OnBoardingFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((OnBoardingFragment_GeneratedInjector) generatedComponent()).injectOnBoardingFragment((OnBoardingFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * On a repeat attach the stored wrapper must resolve to this same activity, or the state check
     * fails. The first attach always passes because no wrapper exists yet.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
