/*
 * Hilt wiring for the generic debug panel fragment that builds its view through BindingFragment's
 * inflater function. The component manager is created lazily under a lock. The fragment context
 * wrapper is made on attach and used by getContext and the layout inflater. The first onAttach
 * call injects this instance, cast to LannoRixDebugPanelFragment, through
 * LannoRixDebugPanelInjector. The injected flag stops a repeat. Context readiness comes from
 * HiltContexts.isHiltContext.
 */
package com.jalvivo.bettermeditation.lannorix.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import function.ComposeKey;

public abstract class BaseLannoRixDebugPanelFragment<Binding extends binding.RootBinding>
        extends BindingFragment<Binding> implements component.GeneratedComponentOwner {
  /**
   * Lazily created context wrapper shared by getContext and the activity check in
   * onAttach(Activity).
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * True when the base context passed the HiltContexts check. In that case getContext returns the
   * wrapper even without a base context.
   */
  public boolean contextReady;

  /**
   * Volatile so the unlocked read in generatedComponent sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so injection happens once per instance.
   */
  public boolean injected = false;

  public BaseLannoRixDebugPanelFragment(ComposeKey<? super LayoutInflater,? super ViewGroup,? super Boolean,? extends Binding> bindingInflater){
    // The binding inflater goes straight to BindingFragment, which builds the Binding.
    super(bindingInflater);

  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: concurrent callers end up sharing one manager.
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
    // Null only when there is no base context and contextReady is false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodel.ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Uses super.getContext because the overridden getContext would loop back into this method.
      contextReady = contexts.HiltContexts.isHiltContext(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((LannoRixDebugPanelInjector) generatedComponent()).inject((LannoRixDebugPanelFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps the inflater and this fragment, so views inflated from it see that
    // wrapper.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails with checkArgument when an earlier wrapper belongs to a different activity. With no
    // wrapper yet, the check passes.
    checks.Checks.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((LannoRixDebugPanelInjector) generatedComponent()).inject((LannoRixDebugPanelFragment) this);
    }
  }
}
