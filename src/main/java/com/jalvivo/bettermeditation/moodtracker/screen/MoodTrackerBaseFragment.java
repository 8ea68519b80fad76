/*
 * Injects the mood tracker screen, a ComposeFragment, when it attaches and gives it a
 * fragment-bound context. onAttach wraps the host context once via initContextIfNeeded, then casts
 * generatedComponent() to MoodTrackerComponent and injects this as a MoodTrackerFragment, guarded
 * by the injected flag. The FragmentComponentManager behind generatedComponent is created on first
 * use and then reused for the rest of the instance's life. getContext and onGetLayoutInflater
 * return wrapped contexts, and onAttach(Activity) rejects an attach whose activity differs from
 * the stored wrapper's.
 */
package com.jalvivo.bettermeditation.moodtracker.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponentOwner;

import checks.Checks;

/** Base class that injects {@link MoodTrackerFragment} when it is attached. */
public abstract class MoodTrackerBaseFragment extends ComposeFragment
        implements GeneratedComponentOwner {

    /**
     * Returns the component created by the {@link FragmentComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        // The first check is lock-free once the manager exists; the second, under componentLock,
        // ensures one manager if threads race on the first call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Lazily initialized.
    public volatile FragmentComponentManager componentManager;

    /**
     * Final monitor object, so every caller of generatedComponent synchronizes on the same lock.
     */
    public final Object componentLock = new Object();

    // Set once injection has run in onAttach.
    public boolean injected = false;

    // When set, getContext() returns the wrapper even while detached.
    public boolean injectedContext;

    // The ContextWrapper returned from getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Null when detached, unless injectedContext allows a detached context; then the wrapper
        // from an earlier attach is returned unchanged.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    public final void initContextIfNeeded() {
        // Builds the wrapper once; contextWrapper and injectedContext are assigned together, so a
        // true injectedContext implies a wrapper exists.
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        // After super.onAttach, so super.getContext() is the host context being wrapped.
        initContextIfNeeded();
        // Shared with onAttach(Activity); set before injecting so the second overload to run skips
        // injection.
        if (!injected) {
            injected = true;
            ((MoodTrackerComponent) generatedComponent()).inject((MoodTrackerFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // True on a first attach or when the wrapper's activity is the same object; a different
        // activity fails with the message.
        Checks.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextIfNeeded();

        if (!injected) {
            injected = true;
            ((MoodTrackerComponent) generatedComponent()).inject((MoodTrackerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context in a new wrapper on each call, separate from
        // contextWrapper.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
