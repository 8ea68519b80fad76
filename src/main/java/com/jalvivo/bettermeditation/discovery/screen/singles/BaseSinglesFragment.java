/*
 * Connects the singles fragment to Hilt. One component manager is built lazily under a lock. A
 * fragment context wrapper is created on attach and served by getContext and the layout inflater.
 * Whichever onAttach overload runs first performs injection, and the shared injected flag blocks a
 * second run. The instance must be a SinglesFragment and the component a SinglesFragmentInjector,
 * or a cast throws during attach.
 */
package com.jalvivo.bettermeditation.discovery.screen.singles;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseSinglesFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Lazily built wrapper around the base context and this fragment, reused on every getContext
   * call.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Result of the Hilt flag check. It lets getContext return the wrapper after the base context
   * becomes null.
   */
  public boolean contextReady;

  /**
   * Volatile for the double-checked locking in generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Marked true before injecting, so repeated attach calls do nothing more.
   */
  public boolean injected = false;

  public BaseSinglesFragment() {}

  public BaseSinglesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The first check skips locking once the manager exists. The second check prevents duplicate
    // managers when two threads enter together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before any attach with contextReady false, this returns null instead of building a wrapper
    // around nothing.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext is required here, because this class's getContext calls
      // ensureContextWrapper.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // A component that does not implement SinglesFragmentInjector throws ClassCastException
      // here.
      SinglesFragmentInjector injector = (SinglesFragmentInjector) generatedComponent();
      // the cast checks that this is a SinglesFragment
      SinglesFragment fragment = (SinglesFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated layouts receive a context wrapping the inflater and this fragment, not the bare
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper already bound to activity A makes an attach to activity B throw. When there is no
    // wrapper yet, the check passes.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SinglesFragmentInjector injector = (SinglesFragmentInjector) generatedComponent();
      // the cast checks that this is a SinglesFragment
      SinglesFragment fragment = (SinglesFragment) this;
      injector.inject();
    }
  }
}
