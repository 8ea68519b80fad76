/*
 * Base for a ComposeFragment subclass that joins Hilt injection. It builds a
 * FragmentComponentManager lazily, wraps the host context and the layout inflater so lookups reach
 * the fragment's component, and injects the CacheDebugPanelFragment subclass once.
 * componentManager, contextWrapper, disableGetContextFix and injected are set on first use and
 * then kept. On attach, initContext runs before injection, so getContext returns the wrapper
 * during inject.
 */
package com.jalvivo.bettermeditation.cache.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposeFragment;

import components.GeneratedComponentOwner;

import contextfix.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import util.core.BytecodeUtils;

import viewmodels.ViewModelFactories;

public abstract class CacheDebugPanelBase extends ComposeFragment implements GeneratedComponentOwner {
  /**
   * volatile so the unlocked first read in generatedComponent() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager; later reads take no lock.
   */
  public final Object componentLock = new Object();

  /**
   * Set before inject so the two onAttach overloads, which may both run, inject only once.
   */
  public boolean injected = false;

  public FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    // Created lazily with double-checked locking.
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
    // With no host context and the fix enabled, this returns null; with the fix disabled it
    // returns the earlier wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
    public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;

      ((CacheDebugPanelInjector) generatedComponent()).inject(((CacheDebugPanelFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context to every view this fragment inflates.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // Built only once, from the first host context seen.
      contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

    @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = contextWrapper;
    // Rejects reattachment to an activity other than the one the existing wrapper belongs to.
    BytecodeUtils.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      ((CacheDebugPanelInjector) generatedComponent()).inject(((CacheDebugPanelFragment) this));
    }
  }
}
