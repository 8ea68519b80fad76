/*
 * Injects SubscriptionExpiredFragment's dependencies from a shared base class. Attaching creates
 * one context wrapper bound to this fragment; generatedComponent() then yields the component, cast
 * to SubscriptionExpiredFragmentInjector, which performs a single injection. Later calls to
 * getContext() and onGetLayoutInflater() reuse that wrapper.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription.expired;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.functions.Function3;

public abstract class BaseSubscriptionExpiredFragment<Binding extends androidx.viewbinding.ViewBinding>
        extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Recorded when the wrapper is first built; true makes getContext() return the wrapper even
     * when super.getContext() is null.
     */
    public boolean disableGetContext;
    /**
     * Volatile so that the unlocked read in generatedComponent() sees either null or a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject() runs, so if both onAttach overloads fire for one attach, the second
     * skips injection.
     */
    public boolean injectionDone = false;

    public BaseSubscriptionExpiredFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> fragmentFactory) {
        super(fragmentFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Once the manager is set, readers return without taking componentLock; the repeated test
        // inside the lock keeps a second thread from replacing it.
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
        // Null is returned only when the fragment has no context and the flag is off; any other
        // call initializes the wrapper if needed and returns it.
        if (super.getContext() == null && !disableGetContext) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's default factory to DefaultViewModelFactories and returns the
        // factory it produces.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Casting this to SubscriptionExpiredFragment assumes that is the concrete subclass;
        // another subclass would throw ClassCastException here.
        if (!injectionDone) {
            injectionDone = true;
            ((SubscriptionExpiredFragmentInjector) generatedComponent()).inject((SubscriptionExpiredFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of its own context, so views inflated here carry
        // a context linked to this fragment.
        return inflater.cloneInContext(
                (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Compares the activity with the one behind any existing wrapper; the first attach passes
        // because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((SubscriptionExpiredFragmentInjector) generatedComponent()).inject((SubscriptionExpiredFragment) this);
        }
    }
}
