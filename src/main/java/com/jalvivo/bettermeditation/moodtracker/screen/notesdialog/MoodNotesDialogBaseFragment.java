/*
 * Makes the mood notes full-screen dialog injectable: on attach it wraps the host context, builds
 * the component manager on demand and injects this instance as a MoodNotesBottomSheetFragment. The
 * wrapper in contextWrapper is created once and returned by getContext, while onGetLayoutInflater
 * clones the inflater over a fresh wrapper per call. The injected flag makes whichever onAttach
 * overload runs first do the injection and the other skip it. A later attach with a different
 * activity than the stored wrapper's fails the state check.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposableFullScreenDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponentOwner;

import checks.Checks;

/** Base class that injects {@link MoodNotesBottomSheetFragment} when it is attached. */
public abstract class MoodNotesDialogBaseFragment extends ComposableFullScreenDialogFragment
        implements GeneratedComponentOwner {
    // The ContextWrapper returned from getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    // When set, getContext() returns the wrapper even while detached.
    public boolean injectedContext;

    // Lazily initialized.
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock for creating componentManager; final, so every thread synchronizes on one object.
     */
    public final Object componentLock = new Object();

    // Set once injection has run in onAttach.
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null while detached unless injectedContext allows a detached context; then the wrapper
        // from the earlier attach is returned.
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    public final void initContextIfNeeded() {
        // Runs once per instance; later calls keep the first wrapper even if the host context has
        // changed.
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
        // Follows super.onAttach so the wrapped context is the attached host, not null.
        initContextIfNeeded();
        // Set before injecting; onAttach(Activity) checks the same flag, so injection happens
        // once.
        if (!injected) {
            injected = true;
            ((MoodNotesDialogComponent) generatedComponent())
                    .inject((MoodNotesBottomSheetFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on a first attach or for the same Activity object; a different activity fails
        // with the message.
        Checks.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextIfNeeded();

        if (!injected) {
            injected = true;
            ((MoodNotesDialogComponent) generatedComponent())
                    .inject((MoodNotesBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per call around the inflater's context, independent of contextWrapper.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component created by the {@link FragmentComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check under componentLock prevents two racing threads
        // from creating two managers.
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
