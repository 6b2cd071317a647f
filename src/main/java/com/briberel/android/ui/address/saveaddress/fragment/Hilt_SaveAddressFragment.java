/*
 * Adds dependency injection to a regular BaseFragment through one FragmentComponentManager per
 * instance, created on first use. Attaching wraps the host context in a component-aware
 * ContextWrapper and then runs inject() once. inject() casts the component to
 * SaveAddressFragment_GeneratedInjector and fills the concrete SaveAddressFragment. getContext,
 * the layout inflater and the default ViewModel factory all go through this component, so they
 * assume onAttach has already run.
 */
package com.briberel.android.ui.address.saveaddress.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.briberel.android.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SaveAddressFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Assigned on the first attach and never reset, so any later attach reuses this first wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;
  /**
   * Set only when the wrapper is created, so it reflects the host at first attach; it is false
   * until then.
   */
  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Created lazily with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    // The volatile field makes a manager built under the lock visible to threads that skip it, and
    // createComponentManager is called at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException if the fragment is attached again to an activity other than the
    // one its current wrapper holds.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the wrapper, so views inflated here see the fragment's component context
    // instead of the plain host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Both onAttach overloads reach this, and the flag keeps injection to a single run; the cast
    // requires this object to be a SaveAddressFragment.
    if (!injected) {
      injected = true;
      ((SaveAddressFragment_GeneratedInjector) this.generatedComponent()).injectSaveAddressFragment((SaveAddressFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Without a host context, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so ViewModels can come from the component, with the default
    // factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
