/*
 * Ties a view-binding policies fragment to Hilt's fragment component and injects PoliciesFragment
 * on its first attach. A lazily built FragmentComponentManager supplies the component, which is
 * cast to PoliciesComponent. A context wrapper built from the host context replaces that context
 * in getContext and inflation, and view models come through Hilt's fragment factory.
 */
package com.jalvivo.bettermeditation.presentation.screens.policies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

public abstract class PoliciesBaseFragment<Binding extends androidx.viewbinding.ViewBinding> extends BindingFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile for the lock-free first check in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Mirrors FragmentGetContextFix's disabled flag; when true, getContext ignores a null host and
     * returns the wrapper.
     */
    public boolean hasContext;
    public boolean injected = false;

    public PoliciesBaseFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips locking once set, the inner one ensures only one
        // manager is ever created.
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
        // Example: after detach with hasContext false, super.getContext() is null and this returns
        // null.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Must precede ensureContextWrapper, which reads super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        // injected flips before inject, so an exception there leaves it true and no later attach
        // retries; this must be a PoliciesFragment.
        if (!injected) {
            injected = true;
            ((PoliciesComponent) generatedComponent()).inject((PoliciesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext(), not getContext(), which would call back here and recurse
            // while the wrapper is null.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Stops reuse across activities: a wrapper tied to another activity makes this check fail.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((PoliciesComponent) generatedComponent()).inject((PoliciesFragment) this);
        }
    }
}
