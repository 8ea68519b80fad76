/*
 * Base for a binding-backed dialog fragment that joins Hilt injection. It builds a
 * FragmentComponentManager lazily, wraps the host context and the layout inflater so lookups reach
 * the fragment's component, and injects the ConfirmExitBreathingDialog subclass once on attach.
 * componentManager, contextWrapper, disableGetContextFix and injected are set on first use and
 * kept for the fragment's life. On attach, initContext runs before injection, so getContext
 * already returns the wrapper when injected code asks for it.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import binding.RootBinding;

import com.jalvivo.bettermeditation.appcore.base.BindingDialogFragment;

import components.GeneratedComponentOwner;

import contextfix.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import functions.ComposeKey;

import util.core.BytecodeUtils;

import viewmodels.ViewModelFactories;

public abstract class ConfirmExitBreathingDialogBase<Binding extends RootBinding> extends BindingDialogFragment<Binding> implements GeneratedComponentOwner {
  /**
   * volatile so the unlocked first read in generatedComponent() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager; reads after creation take no lock.
   */
  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so the object is injected once even when the framework's
   * onAttach(Context) also calls onAttach(Activity).
   */
  public boolean injected = false;

  /**
   * inflateMethod takes an inflater, a parent group and a Boolean and yields the Binding; it is
   * passed unchanged to BindingDialogFragment.
   */
  public ConfirmExitBreathingDialogBase(ComposeKey<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> inflateMethod) {
    super(inflateMethod);
  }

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
    // With no host context and the fix enabled, this returns null like a detached fragment; with
    // the fix disabled it returns the wrapper built earlier.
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

      ((ConfirmExitBreathingDialogInjector) generatedComponent()).inject(((ConfirmExitBreathingDialog) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context lets views inflated for this dialog reach the
    // fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // Built only once, so both the wrapper and the fix flag come from the first host context
      // seen.
      contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = contextWrapper;
    // A fragment reattached to a different activity would keep a wrapper that points at the old
    // one, so this check rejects that case with the message shown.
    BytecodeUtils.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      ((ConfirmExitBreathingDialogInjector) generatedComponent()).inject(((ConfirmExitBreathingDialog) this));
    }
  }
}
