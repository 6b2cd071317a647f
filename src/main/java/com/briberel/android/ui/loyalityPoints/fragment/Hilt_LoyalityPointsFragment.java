/*
 * Base fragment that connects LoyalityPointsFragment to Hilt's dependency injection. On attach it
 * wraps the host context in a component-aware ContextWrapper and then injects the fragment once
 * through its fragment component. getContext and onGetLayoutInflater return that wrapped context,
 * so views inflated here reach the same component. The component manager is created lazily under
 * double-checked locking, and the default view model factory is routed through Hilt so view models
 * can receive injected dependencies.
 */
package com.briberel.android.ui.loyalityPoints.fragment;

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

public abstract class Hilt_LoyalityPointsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and never reset; onAttach(Activity) compares its
     * activity with the new host.
     */
    private ContextWrapper componentContext;

    /**
     * volatile so the unlocked first read in getOrCreateComponentManager sees a fully built
     * manager that another thread published.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject() from injecting fields a second time when both onAttach overloads run, or when
     * attach repeats.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call with no wrapper builds it and reads the fix flag; later calls keep
        // both, even if super.getContext() has changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null. While the fix is enabled (the flag starts
        // false), this returns null as a plain fragment would, instead of a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the component call, so a re-entrant call during injection returns
        // without injecting again.
        if (!injected) {
            injected = true;
            ((LoyalityPointsFragment_GeneratedInjector) generatedComponent()).injectLoyalityPointsFragment((LoyalityPointsFragment) this);
        }
    }



    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapped context so views inflated from this fragment's
        // layouts can reach the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        // The lock is taken only while the manager is still null, and the second check stops two
        // threads from each creating one.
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
        // The check passes on a first attach (no wrapper yet) or when the wrapper still resolves
        // to the same activity. Reattaching to a different activity fails checkState.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
