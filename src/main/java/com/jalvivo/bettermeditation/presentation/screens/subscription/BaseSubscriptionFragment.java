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

import nr.n_2;

/**
 * Both onAttach overloads may fire for a single attach. The wrapper null check and injectionDone
 * keep the second call from doing anything.
 */
public abstract class BaseSubscriptionFragment<Binding extends c3.a_2>
        extends BindingFragment<Binding> implements qq.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Volatile, so a thread that skips the lock in f() never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public BaseSubscriptionFragment(n_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> fragmentFactory) {
        super(fragmentFactory);
    }

    @Override
    public final Object f() {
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
        // Returns null when there is no host context, unless disableGetContext was set earlier.
        if (super.getContext() == null && !disableGetContext) return null;
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return nq.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guards against double injection. The component must implement
        // SubscriptionFragmentInjector and this must be a SubscriptionFragment, or the casts
        // throw.
        if (!injectionDone) {
            injectionDone = true;
            ((SubscriptionFragmentInjector) f()).inject((SubscriptionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapping this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            disableGetContext = lq.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Holds only when no wrapper exists yet or the wrapper's activity is this activity.
        c0.a_2.b(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((SubscriptionFragmentInjector) f()).inject((SubscriptionFragment) this);
        }
    }
}
