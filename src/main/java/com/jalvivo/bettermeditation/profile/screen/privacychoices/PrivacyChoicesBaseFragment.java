/*
 * Supplies Hilt dependency injection to a privacy choices fragment subclass. On attach it builds a
 * context wrapper tied to this fragment. It then lazily creates a FragmentComponentManager and
 * casts its component to PrivacyChoicesFragmentInjector so injection runs once. getContext and
 * onGetLayoutInflater hand out that wrapper, and the default ViewModel factory goes through the
 * component-aware factory helper. initializeComponentContext needs a host context to exist first,
 * because it reads super.getContext().
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class PrivacyChoicesBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that skips the lock in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps injection to once per instance, even when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so that two threads racing past the first check create only
        // one manager.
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
    // With no host context, null comes back unless the flag set in initializeComponentContext says
    // to keep returning the cached wrapper.
    if (super.getContext() == null && !isInjectedContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    // The wrapper is built only once, so later calls reuse the first host context it wrapped.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Rejects a reattach to an activity other than the one the existing wrapper was built from.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PrivacyChoicesFragmentInjector injector = (PrivacyChoicesFragmentInjector) generatedComponent();
      PrivacyChoicesFragment fragment = (PrivacyChoicesFragment) this;
      injector.injectPrivacyChoicesFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      PrivacyChoicesFragmentInjector injector = (PrivacyChoicesFragmentInjector) generatedComponent();
      PrivacyChoicesFragment fragment = (PrivacyChoicesFragment) this;
      injector.injectPrivacyChoicesFragment();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewmodels.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper context, so views inflated through it resolve to this fragment's
    // component.
    return inflater
    .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public PrivacyChoicesBaseFragment() {
    super();
  }

  /**
   * contentLayoutId goes to Fragment, which inflates that layout by default in onCreateView.
   */
  public PrivacyChoicesBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
