/*
 * Hooks the Compose-based discovery fragment into Hilt. A lazily created component manager injects
 * the fragment on its first attach. A Hilt context wrapper is installed ahead of getContext and
 * the layout inflater. Either onAttach overload can trigger injection, and the injected flag
 * limits it to one run. The component is cast to DiscoveryFragmentInjector and given this instance
 * cast to DiscoveryFragment.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseDiscoveryFragment extends ComposeFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created lazily and kept across calls. It is checked against the activity on a repeated attach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Taken from the Hilt flag check. When true, getContext stays non-null without a base context.
   */
  public boolean contextReady;

  /**
   * Volatile so that threads reading it outside the lock see the finished object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards against a second injection when both attach callbacks run.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Only the first caller creates the manager. The second null check inside the lock covers a
      // race between threads.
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
    // Null means no base context and no flag override, as before attach.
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
      // Calls super.getContext, since calling the overridden getContext here would recurse.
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
      ((DiscoveryFragmentInjector) generatedComponent()).inject((DiscoveryFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that inflated views use a context wrapping it and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws if an existing wrapper's activity differs from the one now attaching. A first attach
    // always passes.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((DiscoveryFragmentInjector) generatedComponent()).inject((DiscoveryFragment) this);
    }
  }
}
