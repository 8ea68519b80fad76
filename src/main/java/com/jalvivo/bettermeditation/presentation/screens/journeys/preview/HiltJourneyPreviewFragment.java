/*
 * Lets a binding fragment for journey preview receive Hilt injection. onAttach wraps the host's
 * context, then injects the fragment as a JourneyPreviewFragment. It uses the component from
 * generatedComponent(), whose FragmentComponentManager is created on first call. getContext and
 * onGetLayoutInflater return wrappers tied to the fragment, so code using its context or inflating
 * its views reaches the same component.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltJourneyPreviewFragment<Binding extends androidx.viewbinding.ViewBinding> extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Taken from the Hilt flag when the wrapper is built. If true, getContext still returns the
     * wrapper after the host context is cleared.
     */
    public boolean hiltContext;
    public boolean injected = false;

    public HiltJourneyPreviewFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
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
        // With no attach yet, hiltContext is false and super's context is null, so callers get
        // null.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() must be non-null here. Both onAttach overloads call this after
            // super.onAttach, and getContext only gets past its check once a wrapper exists or the
            // host context is set.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Unlike the playback fragments, this wraps super's default factory with Hilt's
        // DefaultViewModelFactories.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Setting the flag first means only the first onAttach overload to run injects. The
        // subclass must be a JourneyPreviewFragment for the cast to succeed.
        if (!this.injected) {
            this.injected = true;
            ((JourneyPreviewInjector) generatedComponent()).injectJourneyPreview((JourneyPreviewFragment) this);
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
        // An existing wrapper must belong to this same activity. Reattaching to another activity
        // fails the check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((JourneyPreviewInjector) generatedComponent()).injectJourneyPreview((JourneyPreviewFragment) this);
        }
    }
}
