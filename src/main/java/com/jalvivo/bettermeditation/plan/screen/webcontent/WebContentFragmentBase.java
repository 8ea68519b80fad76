/*
 * Base for a view-binding fragment that joins the dependency graph. The binding factory is passed
 * up to BindingFragment. On first attach a lazily built component is cast to WebContentInjector
 * and its no-argument inject() is called. A context wrapper is created once from the host context.
 * getContext() returns that wrapper, and onAttach(Activity) uses it to reject reattachment to a
 * different activity. Inflaters and the ViewModel factory are routed through the component
 * manager.
 */
package com.jalvivo.bettermeditation.plan.screen.webcontent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;
import kotlin.jvm.functions.Function3;

public abstract class WebContentFragmentBase<Binding extends androidx.viewbinding.ViewBinding> extends BindingFragment<Binding> implements hilt.GeneratedComponentOwner {
  /**
   * Built lazily from the host context by ensureContextWrapper(); never replaced afterwards.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  /**
   * If true, getContext() returns the wrapper even when the host context is null.
   */
  public boolean contextWrapperEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * The factory's inflater, parent and Boolean parameters match a generated view binding's
   * inflate(LayoutInflater, ViewGroup, boolean).
   */
  public WebContentFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingFactory) {
    super(bindingFactory);
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Checked once without the lock for speed and again inside it, so concurrent first calls still
    // share a single manager.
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
    // No host context and a false flag give null; any other case creates the wrapper if missing
    // and returns it.
    if (super.getContext() == null && !contextWrapperEnabled) {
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
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated against the host context only at the moment the wrapper is first created.
      contextWrapperEnabled = contextfix.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag is set before injecting, so the second onAttach overload, or a later reattach, does
    // not inject again.
    if (!injected) {
      injected = true;
      WebContentInjector injector = ((WebContentInjector) generatedComponent());
      WebContentFragment fragment = (WebContentFragment) this;
      injector.inject();
    }
  }

  // Inflated views get a context wrapper tied to this fragment.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper _contextWrapper = contextWrapper;
    // Passes when nothing was attached before or the earlier wrapper belongs to this same
    // activity.
    boolean _hasSameContext = _contextWrapper == null || FragmentComponentManager.findActivity(_contextWrapper) == activity;
    util.core.BytecodeUtils.checkArgument(_hasSameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      WebContentInjector injector = ((WebContentInjector) generatedComponent());
      WebContentFragment fragment = (WebContentFragment) this;
      injector.inject();
    }
  }
}
