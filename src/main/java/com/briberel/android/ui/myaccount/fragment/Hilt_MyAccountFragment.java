/*
 * Base fragment that connects MyAccountFragment to Hilt's dependency injection. Attaching wraps
 * the host context in a component-aware ContextWrapper and injects the fragment once through the
 * fragment component. getContext and the layout inflater both use that wrapper, so inflated views
 * reach the same component. The component manager is built lazily under double-checked locking,
 * and view model creation goes through Hilt's default factory so view models get their
 * dependencies.
 */
package com.briberel.android.ui.myaccount.fragment;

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

public abstract class Hilt_MyAccountFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Created once and never cleared; onAttach(Activity) uses it to detect a move to a different
     * activity.
     */
    private ContextWrapper componentContext;

    /**
     * volatile lets the lock-free first read in getOrCreateComponentManager see a manager fully
     * built by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Stops repeat attaches, including both onAttach overloads running, from injecting fields
     * twice.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only a call that finds no wrapper builds one and reads the fix flag; after that both
        // values stay fixed.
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
        // When the fragment is not attached, super.getContext() is null. With the fix enabled (the
        // default false flag), this returns null rather than an old wrapper.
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
        // The flag flips before the component call, so a nested call during injection does
        // nothing.
        if (!injected) {
            injected = true;
            ((MyAccountFragment_GeneratedInjector) generatedComponent()).injectMyAccountFragment((MyAccountFragment) this);
        }
    }



    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is available when the wrapper is
        // created.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapped context, letting views inflated for this fragment
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        // The lock is taken only while the manager is null; the inner check keeps two racing
        // threads from both creating one.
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
        // Passes when no wrapper exists yet, or when the wrapper's activity is this activity;
        // attaching to a different activity fails checkState.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
