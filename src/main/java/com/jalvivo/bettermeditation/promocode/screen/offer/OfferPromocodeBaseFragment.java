/*
 * Adds Hilt injection to a Compose-based promocode offer fragment built on ComposeFragment. On
 * first attach it creates a context wrapper tied to this fragment and, lazily, a
 * FragmentComponentManager. It then injects itself once through OfferPromocodeFragmentInjector.
 * The wrapper backs getContext and the fragment's layout inflater, and ViewModels come from the
 * component-aware factory helper.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class OfferPromocodeBaseFragment extends ComposeFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile because generatedComponent reads it without the lock in the double-checked pattern.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice when onAttach runs again or both overloads fire.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock lets only one racing thread construct the manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean isInjectedContext;

  @Override
  public final Context getContext() {
    // Once detached, null is returned unless the context-fix flag keeps handing out the cached
    // wrapper.
    if (super.getContext() == null && !isInjectedContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // The flag is read with the same host context that the wrapper wraps, and only on first
      // creation.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper built for an earlier activity must not be reused with a new one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The cast to OfferPromocodeFragment assumes every concrete subclass is that fragment.
    if (!injected) {
      injected = true;
      ((OfferPromocodeFragmentInjector) generatedComponent()).injectOfferPromocodeFragment((OfferPromocodeFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((OfferPromocodeFragmentInjector) generatedComponent()).injectOfferPromocodeFragment((OfferPromocodeFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Builds on the superclass's default factory, which is passed in.
    return viewmodels.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see a wrapper context tied to this fragment's component.
    return inflater
    .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
