/*
 * Lets a binding fragment for moment playback receive Hilt injection. onAttach builds a wrapper
 * over the host's context, then injects the fragment as a MomentPlaybackFragment. The injection
 * uses the component from generatedComponent(), which creates its FragmentComponentManager on
 * first call. getContext and onGetLayoutInflater hand out wrappers, so the fragment's context and
 * its inflated views reach that component. The injected flag keeps injection to one run across
 * both onAttach overloads.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltMomentPlaybackFragment<Binding extends androidx.viewbinding.ViewBinding> extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Filled from the Hilt flag as the wrapper is created. When true, getContext returns the
     * wrapper even after the host context is null.
     */
    public boolean hiltContext;
    public boolean injected = false;

    public HiltMomentPlaybackFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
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
        // Returns null before the first attach, when no wrapper exists yet and hiltContext is
        // still false.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Only reached with super.getContext() non-null, because callers run after
            // super.onAttach or find the wrapper already built.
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
        // The flag is raised before injecting, so the second onAttach overload skips it. A
        // subclass other than MomentPlaybackFragment fails the cast.
        if (!this.injected) {
            this.injected = true;
            ((MomentPlaybackInjector) generatedComponent()).injectMomentPlayback((MomentPlaybackFragment) this);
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
        // Once a wrapper exists, the fragment may only reattach to the activity that wrapper
        // belongs to. A different one fails this check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MomentPlaybackInjector) generatedComponent()).injectMomentPlayback((MomentPlaybackFragment) this);
        }
    }
}
