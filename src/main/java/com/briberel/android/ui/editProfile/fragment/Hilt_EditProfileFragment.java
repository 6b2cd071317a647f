package com.briberel.android.ui.editProfile.fragment;

import fragments.ImageKt;

import state.ViewState;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.c_2;
import com.briberel.android.base.BaseFragment;

import components.ComponentContextWrapper;
import components.ComponentManager;

import factories.ViewModelFactories;

import holders.ComponentHolder;

/**
 * Gives the fragment a component-aware context and injects it once when it is first attached.
 */
public abstract class Hilt_EditProfileFragment<T extends ViewState> extends BaseFragment<T> implements ComponentHolder {
  private ContextWrapper componentContext;

  /**
   * Set only when the wrapper is first built. Until then it is false, so getContext() returns null
   * while detached.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so a thread that skips the lock still sees a fully constructed manager.
   */
  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so if injection throws it is not retried.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper only once. It is never reset, so it keeps the first host context after
   * detach.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      Context parent = super.getContext();
      this.componentContext = new ComponentContextWrapper(parent, this);
      this.disableGetContextFix = ImageKt.isGetContextFixDisabled(super.getContext());
    }
  }

  public ComponentHolder componentManager() {
    return getOrCreateComponentManager();
  }

  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context, as the plain Fragment would, unless the fix is
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it. That default factory is passed in as the
    // fallback.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both onAttach overloads call this method. The flag keeps injection to one call per instance.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((EditProfileFragment_GeneratedInjector) generatedComponent()).injectEditProfileFragment((EditProfileFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so super.getContext() returns the new host, not null, when the wrapper is
    // built.
    super.onAttach(context);
    initializeComponentContext();
    // Injection comes after the wrapper exists, so code run during injection can read
    // getContext().
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the component-aware context instead of the plain
    // host context.
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  public final ComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: only the first callers take the lock, and later calls read the
      // volatile field directly.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Holds when no wrapper exists yet or the wrapper's activity is this activity. A later attach
    // to another activity fails it, because the wrapper is never rebuilt.
    c_2.e(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
