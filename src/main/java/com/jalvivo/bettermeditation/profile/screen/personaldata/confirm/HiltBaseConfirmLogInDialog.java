/*
 * Hooks a ConfirmLogInDialog into Hilt injection. On attach, the host context is wrapped in a
 * fragment context wrapper. The component from a lazily made FragmentComponentManager is then cast
 * to ConfirmLogInInjector, which injects this instance. The cached wrapper supplies getContext and
 * the cloned inflater. A single injected flag covers both onAttach overloads, so injection runs
 * once, and a subclass that is not ConfirmLogInDialog fails the cast of this.
 */
package com.jalvivo.bettermeditation.profile.screen.personaldata.confirm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.BindingDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import binding.RootBinding;
import checks.Checks;
import components.GeneratedComponentOwner;
import contexts.HiltContexts;
import functions.ComposeKey;
import viewmodels.ViewModelFactories;

public abstract class HiltBaseConfirmLogInDialog<Binding extends RootBinding> extends BindingDialogFragment<Binding> implements GeneratedComponentOwner {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean contextIsHilt;
    public boolean injected;
    /**
     * Written once, under componentLock. Volatile so the read before the lock sees either null or
     * a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltBaseConfirmLogInDialog(ComposeKey<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends Binding> bindingInflater) {
        super(bindingInflater);
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists, and the second, under the lock,
        // prevents duplicate creation by racing callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Mirrors a plain fragment by returning null when there is no host context and no Hilt
        // context. Once contextIsHilt is set, the cached wrapper is returned regardless.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        attachContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        attachContextWrapper();
        // Inject only once, on the first attach.
        if (!this.injected) {
            this.injected = true;
            ((ConfirmLogInInjector) generatedComponent()).injectConfirmLogIn((ConfirmLogInDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper of the inflater and this fragment makes inflated views resolve
        // the fragment-scoped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void attachContextWrapper() {
        // Only the first call assigns the wrapper and contextIsHilt; later calls see a non-null
        // wrapper and change nothing.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextIsHilt = HiltContexts.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // The check fails only when a wrapper exists and the Activity behind it is not the same
        // instance as the one being attached.
        if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            sameActivity = false;
        }
        Checks.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ConfirmLogInInjector) generatedComponent()).injectConfirmLogIn((ConfirmLogInDialog) this);
        }
    }
}
