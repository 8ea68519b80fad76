/*
 * Lets a binding fragment for journey playback receive Hilt injection. onAttach builds a context
 * wrapper over the host's context, then gets the component through generatedComponent(), which
 * creates a FragmentComponentManager on first use. It injects the fragment as a
 * JourneyPlaybackFragment. getContext and onGetLayoutInflater hand out wrappers, so callers of the
 * fragment's context and inflated views reach that same component.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltJourneyPlaybackFragment<Binding extends androidx.viewbinding.ViewBinding> extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set from the Hilt flag when the wrapper is made. When true, getContext keeps returning the
     * wrapper after the host context is gone.
     */
    public boolean hiltContext;
    public boolean injected = false;

    public HiltJourneyPlaybackFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach no wrapper exists and hiltContext is false, so this returns null
        // instead of wrapping a null context.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Needs a non-null super.getContext(). Callers reach this only after super.onAttach,
            // or once a wrapper already exists and creation is skipped.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodels.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injected is set before the call, so whichever overload runs first injects and the other
        // skips. A subclass that isn't a JourneyPlaybackFragment fails the cast.
        if (!this.injected) {
            this.injected = true;
            ((JourneyPlaybackInjector) generatedComponent()).injectJourneyPlayback((JourneyPlaybackFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // If a wrapper already exists and the fragment is reattached to a different activity, this
        // check fails, so the wrapper never stays bound to the old activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((JourneyPlaybackInjector) generatedComponent()).injectJourneyPlayback((JourneyPlaybackFragment) this);
        }
    }
}
