/*
 * Gives a ViewBinding-based fragment its dependency injection: one FragmentComponentManager is
 * built lazily and shared, the host context is wrapped once so lookups resolve through the
 * fragment component, and the subclass is injected at most once. Both onAttach overloads build the
 * wrapper before calling inject, so the component is ready when injection asks for it. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through this same manager and
 * wrapper.
 */
package com.briberel.android.ui.reorder;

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

public abstract class Hilt_ReOrderTabFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Created on the first initializeComponentContext call and then reused; nothing in this class
   * clears it, so a later attach keeps the first wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that threads reading it outside the lock in componentManagerInternal see a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Set together with componentContext and false until then, which is why getContext returns null
   * before the first attach.
   */
  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Not final, so a subclass can supply its own manager; componentManagerInternal calls it at most
   * once, under the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The null check makes the wrapper and the flag get set once, together, from the same base
   * context.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // If a wrapper already exists, this attach must come from the activity it wraps; a different
    // activity fails the check, because the injected objects belong to the first host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection runs after the wrapper is built; the injected flag turns repeat attaches into
    // no-ops.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless the flag read at initialization disabled the fix;
    // in that case the cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapped context, so views inflated for this fragment resolve
    // dependencies through the fragment component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * The component is cast to ReOrderTabFragment_GeneratedInjector, and this to ReOrderTabFragment,
   * so the concrete fragment must be that type or a ClassCastException follows.
   */
  public void inject() {
    // The flag is set before the injector call, so a call that throws is not tried again.
    if (!injected) {
      injected = true;
      ((ReOrderTabFragment_GeneratedInjector) this.generatedComponent()).injectReOrderTabFragment((ReOrderTabFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed through DefaultViewModelFactories, so ViewModels created for this
    // fragment can use Hilt bindings.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the fast path skips the lock once the manager exists, and the second
   * check inside stops two threads from each creating one.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
