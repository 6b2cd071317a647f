package com.briberel.android.ui.plp.fragment;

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

public abstract class Hilt_PLPFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked read in lazyComponentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * When set, {@link #getContext()} returns the component context even while
   * the fragment's own context is still null.
   */
  private boolean disableGetContextFix;

  /**
   * Guards the lazy creation of the {@link FragmentComponentManager}.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // Built only once; later calls keep the first wrapper and the flag read alongside it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = componentContext;
      // Passes false to checkState when a second attach comes from a different activity than the
      // already wrapped context.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
    }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the component context wrapper.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public Context getContext() {
    // Before attachment there is no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * The injected flag makes repeat calls, such as from both onAttach overloads, do nothing.
   */
  public void inject() {
    if (!injected) {
      // The flag is set first. The casts require the component to implement
      // PLPFragment_GeneratedInjector and this to be a PLPFragment.
      injected = true;
      ((PLPFragment_GeneratedInjector) this.generatedComponent()).injectPLPFragment((PLPFragment)this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager(){
    return lazyComponentManager();
  }

  /**
   * Creates the FragmentComponentManager. This method can be overridden in order to modify
   * the way the FragmentComponentManager is being created.
   */
  public FragmentComponentManager createComponentManager(){
    // Called at most once, under componentManagerLock, by lazyComponentManager().
    return new FragmentComponentManager(this);
  }

  // Double-checked locking so the manager is created only once.
  public final FragmentComponentManager lazyComponentManager(){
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested through this fragment use the default factory wrapped by the Hilt factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
