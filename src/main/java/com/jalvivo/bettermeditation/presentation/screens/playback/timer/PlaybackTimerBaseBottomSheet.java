/*
 * Gives a Material bottom-sheet dialog fragment Hilt's fragment component, a wrapped context and
 * injection on attach. The component manager is made lazily under a lock. The first attach builds
 * the context wrapper and then calls the argument-free inject on PlaybackTimerComponent.
 * getContext and layout inflation use that wrapper, and view models come from
 * ViewModelFactories.getFragmentFactory.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import checks.Checks;
import component.GeneratedComponentOwner;
import contextfix.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import viewmodels.ViewModelFactories;

public abstract class PlaybackTimerBaseBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentOwner {
    /**
     * Volatile so generatedComponent's check outside the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasContext;
    /**
     * Set before the first inject so neither onAttach overload injects a second time.
     */
    public boolean injected = false;

    public PlaybackTimerBaseBottomSheet() {}

    @Override
    public final Object generatedComponent() {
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
        // Returns null while detached unless hasContext, set from FragmentGetContextFix, keeps the
        // earlier wrapper available.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException if the component or this sheet has a different
            // type, before inject runs.
            PlaybackTimerComponent component = (PlaybackTimerComponent) generatedComponent();
            // Only the runtime type check on this sheet is kept; the injector takes no argument.
            PlaybackTimerBottomSheet sheet = (PlaybackTimerBottomSheet) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the Hilt wrapper as their context rather than the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because the overridden getContext calls this method and
            // would recurse while contextWrapper is null.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Passes a layout resource id to the superclass; injection still waits for onAttach, as with
     * the no-argument constructor.
     */
    public PlaybackTimerBaseBottomSheet(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Fails with the message below if a wrapper from an earlier attach belongs to a different
        // activity than this one.
        Checks.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            PlaybackTimerComponent component = (PlaybackTimerComponent) generatedComponent();
            PlaybackTimerBottomSheet sheet = (PlaybackTimerBottomSheet) this;
            component.inject();
        }
    }
}
