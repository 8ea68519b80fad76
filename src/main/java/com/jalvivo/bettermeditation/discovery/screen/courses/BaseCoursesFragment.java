/*
 * Wires the courses fragment into Hilt. It lazily creates one component manager and wraps the host
 * context so that getContext and inflated views see a Hilt context wrapper. It injects on the
 * first attach. Both onAttach overloads call ensureContextWrapper and share the injected flag, so
 * injection runs at most once. The concrete instance must be a CoursesFragment, or the cast during
 * attach fails.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseCoursesFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once by ensureContextWrapper and returned by getContext. onAttach(Activity) compares its
   * activity with the new one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from the Hilt flag check. When true, getContext keeps returning the wrapper even if the
   * base context is null.
   */
  public boolean contextReady;

  /**
   * Volatile, so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject, so a later onAttach call skips injection.
   */
  public boolean injected = false;

  public BaseCoursesFragment() {}

  public BaseCoursesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check avoids the lock once the manager is set, and the
    // inner one stops two threads from each creating a manager.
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
    // Returns null only when there is no base context and contextReady is still false, for example
    // before the first attach.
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
      // Uses super.getContext rather than getContext, because the override calls back into this
      // method.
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
      // Throws ClassCastException if the component does not implement CoursesFragmentInjector.
      CoursesFragmentInjector injector = (CoursesFragmentInjector) generatedComponent();
      // the cast checks that this is a CoursesFragment
      CoursesFragment fragment = (CoursesFragment) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of itself and this fragment, so layouts inflated
    // through it get that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper from an earlier attach belongs to another activity. Attaching to
    // activity A and then B throws, while the first attach passes because the wrapper is null.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      CoursesFragmentInjector injector = (CoursesFragmentInjector) generatedComponent();
      // the cast checks that this is a CoursesFragment
      CoursesFragment fragment = (CoursesFragment) this;
      injector.inject();
    }
  }
}
