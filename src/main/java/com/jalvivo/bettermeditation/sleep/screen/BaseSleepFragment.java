package com.jalvivo.bettermeditation.sleep.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * The Hilt-style base of SleepTrackerFragment, as BaseSoundsFragment is written: the fragment component, the context
 * wrapper, the injection on attach. Both onAttach overloads can run for one attach. initContextWrapper and injectionDone make the
 * second call do nothing.
 */
public abstract class BaseSleepFragment<Binding extends androidx.viewbinding.ViewBinding>
        extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Volatile so that the double-checked creation in f() hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public BaseSleepFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> fragmentFactory) {
        super(fragmentFactory);
    }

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
        // With no host context this returns null, unless disableGetContext was set on an earlier
        // attach.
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
        // Inject only once. The casts require the component to implement
        // SleepTrackerFragmentInjector and this to be a SleepTrackerFragment, or they throw
        // ClassCastException.
        if (!injectionDone) {
            injectionDone = true;
            ((SleepTrackerFragmentInjector) generatedComponent()).inject((SleepTrackerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater get a context that wraps this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // True only on the first attach, or when re-attached to the same activity the wrapper was
        // built from.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((SleepTrackerFragmentInjector) generatedComponent()).inject((SleepTrackerFragment) this);
        }
    }
}
