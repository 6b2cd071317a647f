/*
 * Adds dependency injection to a bottom-sheet fragment by giving each instance one
 * FragmentComponentManager, built on first use. Attaching wraps the host context in a
 * component-aware ContextWrapper and then runs inject() once. That call casts the component to
 * AllCategoriesFragment_GeneratedInjector and fills the concrete AllCategoriesFragment.
 * getContext, the layout inflater and the default ViewModel factory all depend on that component,
 * so they expect onAttach to have run.
 */
package com.briberel.android.ui.allcategories.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import com.briberel.android.base.BaseBottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AllCategoriesFragment<T extends ViewBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Created on the first attach and never cleared, so later attaches keep using this wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;
  /**
   * Assigned only alongside the wrapper, so it reflects the host at first attach and is false
   * before it.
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
    // Because the field is volatile, a manager built under the lock is visible to threads that
    // skip the lock, and createComponentManager runs at most once.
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
    // Reattaching to an activity other than the one behind the existing wrapper fails here with
    // IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the cloned inflater gives this fragment's views the component context
    // rather than the raw host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Both onAttach overloads call this, so the flag keeps injection to one run; the cast only
    // succeeds when this object is an AllCategoriesFragment.
    if (!injected) {
      injected = true;
      ((AllCategoriesFragment_GeneratedInjector) this.generatedComponent()).injectAllCategoriesFragment((AllCategoriesFragment) this);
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
    // Wraps the superclass factory so ViewModels can be built through the component, with the
    // default factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
