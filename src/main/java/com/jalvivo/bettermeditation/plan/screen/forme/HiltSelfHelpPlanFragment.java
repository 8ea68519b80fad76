/*
 * Supplies an abstract Compose fragment with lazily built Hilt plumbing: one
 * FragmentComponentManager made on first use, a context wrapper built once from the host context,
 * and a single self-injection through SelfHelpPlanFragmentInjector. Both onAttach overloads build
 * the wrapper and then inject, sharing the injected flag. getContext and onGetLayoutInflater
 * expose the wrapper instead of the raw host context.
 */
package com.jalvivo.bettermeditation.plan.screen.forme;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hilt.GeneratedComponentOwner;
import viewmodel.DefaultViewModelFactories;
import contextfix.FragmentGetContextFix;
import util.core.BytecodeUtils;

public abstract class HiltSelfHelpPlanFragment extends ComposeFragment implements GeneratedComponentOwner {
    @Override // hilt.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Creates the component manager once, using double-checked locking.
        if (this.componentManager == null) {
            // The re-check under the lock stops a waiting thread from replacing a manager that
            // another thread has just created.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // The flag remains false until the wrapper is built, so a detached fragment returns null
        // rather than wrapping a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag is set before injecting. androidx Fragment's onAttach(Context) may call
        // onAttach(Activity), and this flag keeps the two paths from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((SelfHelpPlanFragmentInjector) generatedComponent()).injectSelfHelpPlanFragment((SelfHelpPlanFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a wrapper around the inflater's own context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The body runs only once. The wrapper, and the flag read from the same base context, are
        // kept after detach.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * The field is volatile so a thread reading it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A first attach passes since the wrapper is null. A later attach must come from the
        // activity the wrapper was built for.
        BytecodeUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SelfHelpPlanFragmentInjector) generatedComponent()).injectSelfHelpPlanFragment((SelfHelpPlanFragment) this);
        }
    }
}
