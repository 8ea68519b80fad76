/*
 * Prepares the debug panel fragment for injection when it attaches and routes its context through
 * a fragment-bound wrapper. Attaching first builds one FragmentContextWrapper around the host
 * context, then lazily creates a FragmentComponentManager, casts this to
 * MoodTrackerDebugPanelFragment and calls the component's no-argument inject(), with the injected
 * flag limiting that to once per instance. getContext returns the stored wrapper, while
 * onGetLayoutInflater clones the inflater over a fresh one. Because the wrapper stays on the
 * instance, onAttach(Activity) insists that a repeat attach comes from the same activity.
 */
package com.jalvivo.bettermeditation.moodtracker.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponentOwner;

import checks.Checks;

/** Base class that injects {@link MoodTrackerDebugPanelFragment} when it is attached. */
public abstract class MoodTrackerDebugPanelBaseFragment extends Fragment
        implements GeneratedComponentOwner {
    // Lazily initialized.
    public volatile FragmentComponentManager componentManager;

    /**
     * Shared monitor for creating componentManager; being final, every caller locks the same
     * object.
     */
    public final Object componentLock = new Object();

    // Set once injection has run in onAttach.
    public boolean injected = false;

    // When set, getContext() returns the wrapper even while detached.
    public boolean injectedContext;

    // The ContextWrapper returned from getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * No-argument constructor, which androidx needs in order to re-create the fragment by
     * reflection.
     */
    public MoodTrackerDebugPanelBaseFragment() {
        super();
    }

    /**
     * Hands the layout id to Fragment, which inflates it as the fragment's default content view.
     */
    public MoodTrackerDebugPanelBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
        // Detached with no recorded permission for a detached context gives null, as a plain
        // fragment would. When injectedContext is true the wrapper already exists, since both are
        // assigned together, and it is returned even after detach.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    public final void initContextIfNeeded() {
        // Only the first call with a null wrapper does work; it wraps whatever super.getContext()
        // holds at that moment, which in onAttach is the newly attached host context.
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
        // Placed after super.onAttach so the wrapper is built around the attached context, not
        // null.
        initContextIfNeeded();
        // An attach can reach both onAttach overloads; setting injected before the call means only
        // the first one injects.
        if (!injected) {
            injected = true;
            MoodTrackerDebugPanelComponent component = (MoodTrackerDebugPanelComponent) generatedComponent();
            // The cast checks that this is the expected fragment type.
            MoodTrackerDebugPanelFragment fragment = (MoodTrackerDebugPanelFragment) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Holds for a first attach with no wrapper, or when the wrapper resolves to the same
        // Activity object; re-attaching to a different activity fails here with the given message.
        Checks.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextIfNeeded();

        // Same guard as in onAttach(Context), so the pair of overloads injects once between them.
        if (!injected) {
            injected = true;
            MoodTrackerDebugPanelComponent component = (MoodTrackerDebugPanelComponent) generatedComponent();
            // The cast checks that this is the expected fragment type.
            MoodTrackerDebugPanelFragment fragment = (MoodTrackerDebugPanelFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater's context on every call rather than reusing
        // contextWrapper, so inflated views see this fragment.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component created by the {@link FragmentComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: no lock once it is set, and the inner
        // check keeps two racing threads from each creating a manager.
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
