/*
 * Gives the breathing debug panel fragment a Hilt component and injects it once per instance.
 * Attaching builds a wrapper around the host context before anything else. The first attach then
 * casts the lazily created component to BreathDebugPanelInjector and calls its injection method.
 * The same wrapper backs getContext, and inflation clones the inflater with a fragment-bound
 * context, so views inflated for the fragment reach the component. View-model creation goes
 * through ViewModelFactories.
 */
package com.jalvivo.bettermeditation.breathing.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import checks.Checks;
import component.GeneratedComponentOwner;
import viewmodel.ViewModelFactories;

public abstract class BreathDebugPanelFragmentBase extends Fragment implements GeneratedComponentOwner {
  /**
   * Guarded by componentLock with a second null check, so concurrent first calls create a single
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before injection so that a later onAttach, from either overload, does not inject
   * again.
   */
  public boolean injected = false;

  // Hilt context wrapper handed out by getContext()
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Holds the FragmentGetContextFix result; when true, getContext still returns the cached wrapper
   * after the base context goes null.
   */
  public boolean isHiltContext;

  public BreathDebugPanelFragmentBase() {
  }

  public BreathDebugPanelFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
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
    // With no base context and the flag false there is nothing to wrap, so callers get null.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Only the first call creates the wrapper and sets the flag; it is never reset in this
      // class.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = contextfix.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach( Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Injection happens after the wrapper exists, so the component can reach the host context.
    if (!injected) {
      injected = true;
      BreathDebugPanelInjector injector = (BreathDebugPanelInjector) generatedComponent();
      BreathDebugPanelFragment fragment = (BreathDebugPanelFragment) this;
      injector.injectBreathDebugPanelFragment();
    }
  }

  @Override
  public final void onAttach( Activity activity) {
    super.onAttach(activity);
    // Check if the activity is associated with the fragment is the same as we previous unwrapped
    // when injecting.
    ViewComponentManager.FragmentContextWrapper wrappedContext = contextWrapper;
    // Holds when no wrapper exists yet or the wrapper's activity is this one; a second attach to
    // another activity breaks it.
    Checks.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      BreathDebugPanelInjector injector = (BreathDebugPanelInjector) generatedComponent();
      BreathDebugPanelFragment fragment = (BreathDebugPanelFragment) this;
      injector.injectBreathDebugPanelFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater( Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a clone of the inflater whose context is wrapped around this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
