/*
 * Supplies SubscriptionFragment with injected dependencies. On attach it builds a context wrapper
 * bound to this fragment, then injects through SubscriptionFragmentInjector once per instance. The
 * wrapper is shared by getContext() and onGetLayoutInflater(), and generatedComponent() lazily
 * creates the FragmentComponentManager that injection reads from.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription;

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

public abstract class BaseSubscriptionFragment<Binding extends androidx.viewbinding.ViewBinding>
        extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured only when the wrapper is first built; when true, getContext() keeps returning the
     * wrapper after super.getContext() becomes null.
     */
    public boolean disableGetContext;
    /**
     * Volatile, so a thread that skips the lock in generatedComponent() never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection, because a single attach can reach both onAttach overloads and the fragment
     * must be injected only once.
     */
    public boolean injectionDone = false;

    public BaseSubscriptionFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> fragmentFactory) {
        super(fragmentFactory);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking on later calls; the inner check under componentLock means
        // two racing threads cannot each create a manager.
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
        // With the flag off, a detached fragment reports null; otherwise the shared wrapper is
        // built on demand and returned.
        if (super.getContext() == null && !disableGetContext) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Fails with ClassCastException unless the concrete subclass is SubscriptionFragment.
        if (!injectionDone) {
            injectionDone = true;
            ((SubscriptionFragmentInjector) generatedComponent()).inject((SubscriptionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper around its own context, so views inflated for this
        // fragment get a context tied to it rather than the bare host context.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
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
        // Uses the wrapper from a previous attach, if any, so attaching again to a different
        // activity fails this check instead of keeping a wrapper for the old one.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((SubscriptionFragmentInjector) generatedComponent()).inject((SubscriptionFragment) this);
        }
    }
}
