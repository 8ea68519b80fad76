/*
 * Gives a fragment its dependencies from a Hilt fragment component. It lazily creates one
 * FragmentComponentManager and wraps the host context and the layout inflater with this fragment.
 * On the first attach it asks the component to inject the concrete DebugPanelFragment. Both
 * onAttach overloads call initContextWrapper before injecting, so the wrapper exists before any
 * injected code runs. The injected flag, the cached wrapper and isHiltContext are shared by both
 * overloads, so each piece of work happens once per instance.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug;

import static checks.Checks.checkArgument;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import binding.RootBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.HiltContexts;
import viewmodel.ViewModelFactories;
import function.ComposeKey;
import component.GeneratedComponentOwner;

public abstract class BaseDebugPanelFragment<Binding extends RootBinding> extends BindingFragment<Binding> implements GeneratedComponentOwner {
    /**
     * Volatile so that a thread reading the field outside the lock in generatedComponent sees a
     * fully built manager once the field is non-null.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true before the inject call, so injection is attempted at most once even if both
     * onAttach overloads run or the call throws.
     */
    public boolean injected = false;

    public BaseDebugPanelFragment(ComposeKey<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    /**
     * Built once by initContextWrapper and never cleared here, so it keeps the first host's
     * context; the check in onAttach(Activity) relies on that.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        // Null while detached, unless the cached wrapper came from a context that
        // HiltContexts.isHiltContext marked.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        // Builds the wrapper on demand when getContext runs before onAttach has.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands ViewModelFactories this fragment plus the superclass's default factory and returns
        // what it builds.
        return ViewModelFactories.create(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is ready before injection, so getContext already returns it while members
        // are injected.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DebugPanelFragmentInjector) generatedComponent()).injectDebugPanelFragment((DebugPanelFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater into a context that wraps it together with this fragment, so
        // views inflated for this fragment see that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
            this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach the cached wrapper still leads to the first activity. If a kept
        // instance is attached to a new activity, findActivity returns the old one and the check
        // fails with the message.
        checkArgument(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DebugPanelFragmentInjector) generatedComponent()).injectDebugPanelFragment((DebugPanelFragment) this);
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext() rather than this.getContext(), because the override calls
            // back into this method and would recurse before the field is set.
            contextWrapper =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded together with the wrapper; getContext later uses it to decide whether to
            // return the wrapper while super.getContext() is null.
            isHiltContext = HiltContexts.isHiltContext(super.getContext());
        }
    }
}
