package com.jalvivo.bettermeditation.lannorix.screens.episode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import component.GeneratedComponentOwner;

import checks.Checks;

/** Base class that injects {@link SyvoTiaEpisodeFragment} when it is attached. */
public abstract class SyvoTiaEpisodeBaseFragment extends Fragment
        implements GeneratedComponentOwner {
    // Lazily initialized.
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of componentManager; final so every thread synchronizes on the
     * same object.
     */
    public final Object componentLock = new Object();

    // Set once injection has run in onAttach.
    public boolean injected = false;

    // When set, getContext() returns the wrapper even while detached.
    public boolean injectedContext;

    // The ContextWrapper returned from getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public SyvoTiaEpisodeBaseFragment() {}

    /**
     * The id goes to the androidx Fragment constructor, which inflates that layout as the default
     * view.
     */
    public SyvoTiaEpisodeBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final Context getContext() {
        // With no host context and no detached-context permission there is nothing to wrap, so
        // callers get null instead of a wrapper around null.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    public final void initContextIfNeeded() {
        // Built once and never replaced, so it keeps the first host context. onAttach(Activity)
        // checks that a later attach uses that same activity.
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decided once, from the base context at the moment the wrapper is built.
            injectedContext = contextpolicy.ContextWrapperPolicy.allowsDetachedContext(super.getContext());
        }
    }

    // Wraps the default factory for use by this fragment.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodels.ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        // androidx calls onAttach(Activity) from inside super.onAttach(Context), so both overloads
        // run on one attach and this flag keeps injection to once. The flag is set before inject,
        // so an inject that throws is not retried.
        if (!injected) {
            injected = true;
            SyvoTiaEpisodeComponent component = (SyvoTiaEpisodeComponent) generatedComponent();
            // The cast checks that this is the expected fragment type.
            SyvoTiaEpisodeFragment fragment = (SyvoTiaEpisodeFragment) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        Checks.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextIfNeeded();

        if (!injected) {
            injected = true;
            SyvoTiaEpisodeComponent component = (SyvoTiaEpisodeComponent) generatedComponent();
            // The cast checks that this is the expected fragment type.
            SyvoTiaEpisodeFragment fragment = (SyvoTiaEpisodeFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a fresh wrapper, so inflated views get a
        // fragment-aware context. contextWrapper is not touched.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component created by the {@link FragmentComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        // Volatile read plus a second check under the lock, so racing threads create at most one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
