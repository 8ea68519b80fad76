/*
 * Injects a view-binding dialog fragment. The first attach wraps the host context in a wrapper
 * tied to this fragment and injects ContactUsDialogFragment once through the component from
 * generatedComponent(), cast to ContactUsDialogFragmentInjector. getContext() and
 * onGetLayoutInflater() hand out that wrapper, and view models go through
 * DefaultViewModelFactories.
 */
package com.jalvivo.bettermeditation.profile.screen.feedback.contactus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class BaseContactUsDialogFragment<Binding extends androidx.viewbinding.ViewBinding>
        extends BindingDialogFragment<Binding> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Stored with the wrapper; when true, getContext() returns the wrapper instead of null after
     * the host context is gone.
     */
    public boolean disableGetContext;
    /**
     * Volatile, so that the double-checked creation in generatedComponent() publishes a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps inject() to one call even when a single attach passes through both onAttach overloads.
     */
    public boolean injectionDone = false;

    public BaseContactUsDialogFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> fragmentFactory) {
        super(fragmentFactory);
    }

    @Override
    public final Object generatedComponent() {
        // An unlocked check handles the common case, and a locked re-check stops two threads from
        // each creating a manager.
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
        // Returns null only for a detached fragment with the flag off; other calls build the
        // wrapper if absent and return it.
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
        // Requires the concrete class to be ContactUsDialogFragment; otherwise this cast throws
        // ClassCastException.
        if (!injectionDone) {
            injectionDone = true;
            ((ContactUsDialogFragmentInjector) generatedComponent()).inject((ContactUsDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone receive a wrapper of the inflater's context bound to this
        // fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from the unwrapped host context, and only when the wrapper is first
            // made.
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Checks against the activity behind a wrapper from an earlier attach; a fragment
        // re-attached to another activity fails here.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((ContactUsDialogFragmentInjector) generatedComponent()).inject((ContactUsDialogFragment) this);
        }
    }
}
