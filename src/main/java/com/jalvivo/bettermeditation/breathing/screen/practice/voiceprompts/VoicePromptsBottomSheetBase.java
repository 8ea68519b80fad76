/*
 * Base for a bottom sheet dialog fragment that joins Hilt injection. It builds a
 * FragmentComponentManager lazily, wraps the host context and the layout inflater so lookups reach
 * the fragment's component, and calls the component's inject() once on attach. componentManager,
 * contextWrapper, disableGetContextFix and injected are set on first use and kept afterwards.
 * initContext runs before injection, so getContext already yields the wrapper during inject.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import component.GeneratedComponentOwner;

import contextfix.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import checks.Checks;

import viewmodels.ViewModelFactories;

public abstract class VoicePromptsBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentOwner {
  /**
   * volatile so the unlocked first read in generatedComponent() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of componentManager; once it exists, reads skip the lock.
   */
  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so the nested onAttach(Context) and onAttach(Activity) calls inject
   * only once.
   */
  public boolean injected = false;

  public VoicePromptsBottomSheetBase() {
    super();
  }

  /**
   * contentLayoutId is handed straight to BottomSheetDialogFragment.
   */
  public VoicePromptsBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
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
    // With no host context and the fix enabled, this returns null; with the fix disabled it
    // returns the wrapper built earlier.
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

      // The cast to VoicePromptsBottomSheet requires the concrete subclass to be that type;
      // inject() itself takes no argument.
      VoicePromptsInjector injector = (VoicePromptsInjector) generatedComponent();
      VoicePromptsBottomSheet bottomSheet = (VoicePromptsBottomSheet) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a wrapped context lets the sheet's views reach the fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // Built once, so the wrapper and the fix flag reflect the first host context.
      contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrapper = contextWrapper;
    // Rejects reattachment to an activity different from the one the existing wrapper was built
    // for.
    Checks.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      VoicePromptsInjector injector = (VoicePromptsInjector) generatedComponent();
      VoicePromptsBottomSheet bottomSheet = (VoicePromptsBottomSheet) this;
      injector.inject();
    }
  }
}
