/*
 * Adds Hilt injection to a ViewBinding-based profile fragment built on BindingFragment. The first
 * onAttach wraps the host context for this fragment and creates the FragmentComponentManager on
 * demand. It then casts the component to ProfileFragmentInjector and passes itself as a
 * ProfileFragment. The same wrapper is returned from getContext and installed in the layout
 * inflater, so views and lookups reach the fragment's component. ViewModels come from the Hilt
 * default factory, which is built over the superclass factory.
 */
package com.jalvivo.bettermeditation.profile.screen.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class ProfileBaseFragment<Binding extends androidx.viewbinding.ViewBinding> extends BindingFragment<Binding> implements components.GeneratedComponentOwner {
  /**
   * Read outside the lock in generatedComponent, so it must be volatile for the lazy creation to
   * publish safely.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second onAttach, from either overload, does not inject again.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check stops two threads that both saw null from each creating a manager.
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
    // Detached fragments return null here unless the context-fix flag chose to keep returning the
    // cached wrapper.
    if (super.getContext() == null && !isInjectedContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    // Only the first call creates the wrapper and reads the flag; later calls are no-ops.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails when the fragment is attached to a new activity while still holding a wrapper from an
    // old one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The cast to ProfileFragment assumes every concrete subclass is that fragment.
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the base that the Hilt factory builds on.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through this clone gives views a context bound to this fragment's component.
    return inflater
    .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The function takes the inflater, parent and attach flag and returns the binding;
   * BindingFragment stores and uses it.
   */
  public ProfileBaseFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
    super(bindingInflater);
  }
}
