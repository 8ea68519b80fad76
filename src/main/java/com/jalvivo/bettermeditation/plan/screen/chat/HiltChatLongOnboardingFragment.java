/*
 * Supplies an abstract, binding-typed fragment with lazily built Hilt plumbing: one
 * FragmentComponentManager made on first use, a context wrapper built once from the host context,
 * and a single self-injection through ChatLongOnboardingFragmentInjector. Both onAttach overloads
 * build the wrapper and then inject, sharing the injected flag. getContext and onGetLayoutInflater
 * expose the wrapper rather than the raw host context.
 */
package com.jalvivo.bettermeditation.plan.screen.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hilt.GeneratedComponentOwner;
import binding.RootBinding;
import functions.ComposeKey;
import viewmodel.DefaultViewModelFactories;
import contextfix.FragmentGetContextFix;
import util.core.BytecodeUtils;

public abstract class HiltChatLongOnboardingFragment<Binding extends RootBinding> extends BindingFragment<Binding> implements GeneratedComponentOwner {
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
        // disableGetContextFix stays false until the wrapper is built, so a detached fragment
        // returns null instead of wrapping a null context.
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
        if (!this.injected) {
            // The flag is set before injecting. androidx Fragment's onAttach(Context) may call
            // onAttach(Activity), and the flag keeps the two paths from injecting twice. The cast
            // requires this instance to be a ChatLongOnboardingFragment.
            this.injected = true;
            ((ChatLongOnboardingFragmentInjector) generatedComponent()).injectChatLongOnboardingFragment((ChatLongOnboardingFragment) this);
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

    /**
     * Passes the ComposeKey, typed over LayoutInflater, ViewGroup, Boolean and the binding,
     * unchanged to BindingFragment.
     */
    public HiltChatLongOnboardingFragment(ComposeKey<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> key) {
        super(key);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null. A later attach must come from
        // the activity the wrapper was built for.
        BytecodeUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ChatLongOnboardingFragmentInjector) generatedComponent()).injectChatLongOnboardingFragment((ChatLongOnboardingFragment) this);
        }
    }
}
