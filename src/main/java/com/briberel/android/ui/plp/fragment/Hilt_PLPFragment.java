package com.briberel.android.ui.plp.fragment;

import environment.ImageKt;

import binding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.c_2;
import com.briberel.android.base.BaseFragment;

import component.ComponentContextWrapper;
import component.ComponentManager;

import manager.ComponentManagerHolder;

import support.FactoryHelper;

public abstract class Hilt_PLPFragment<T extends ViewBinding> extends BaseFragment<T> implements ComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked read in lazyComponentManager() sees a fully built manager.
   */
  private volatile ComponentManager componentManager;

  /**
   * When set, {@link #getContext()} returns the component context even while
   * the fragment's own context is still null.
   */
  private boolean disableGetContextFix;

  /**
   * Guards the lazy creation of the {@link ComponentManager}.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // Built only once; later calls keep the first wrapper and the flag read alongside it.
    if (componentContext == null) {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      disableGetContextFix = ImageKt.isRobolectricTest(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = componentContext;
      // Passes false to c_2.e when a second attach comes from a different activity than the
      // already wrapped context.
      c_2.e(wrappedContext == null || ComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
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

  public ComponentManagerHolder componentManager(){
    return lazyComponentManager();
  }

  /**
   * Creates the ComponentManager. This method can be overridden in order to modify
   * the way the ComponentManager is being created.
   */
  public ComponentManager createComponentManager(){
    // Called at most once, under componentManagerLock, by lazyComponentManager().
    return new ComponentManager(this);
  }

  // Double-checked locking so the manager is created only once.
  public final ComponentManager lazyComponentManager(){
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
    // ViewModels requested through this fragment use the default factory wrapped by FactoryHelper.
    return FactoryHelper.wrap(this, super.getDefaultViewModelProviderFactory());
  }
}
