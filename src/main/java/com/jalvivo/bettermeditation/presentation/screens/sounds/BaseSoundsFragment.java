package com.jalvivo.bettermeditation.presentation.screens.sounds;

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
 * Both onAttach overloads can run for one attach. initContextWrapper and injectionDone make the
 * second call do nothing.
 */
public abstract class BaseSoundsFragment<Binding extends c3.a_2>
        extends BindingFragment<Binding> implements qq.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Volatile so that the double-checked creation in f() hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public BaseSoundsFragment(n_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> fragmentFactory) {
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
        // With no host context this returns null, unless disableGetContext was set on an earlier
        // attach.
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
        // Inject only once. The casts require the component to implement
        // SoundsListFragmentInjector and this to be a SoundsListFragment, or they throw
        // ClassCastException.
        if (!injectionDone) {
            injectionDone = true;
            ((SoundsListFragmentInjector) f()).inject((SoundsListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater get a context that wraps this fragment.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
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
        // True only on the first attach, or when re-attached to the same activity the wrapper was
        // built from.
        c0.a_2.b(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((SoundsListFragmentInjector) f()).inject((SoundsListFragment) this);
        }
    }
}
