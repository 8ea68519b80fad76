/*
 * Lets Hilt inject the reminder dialog fragment and its views. The component is created lazily,
 * with a lock. The fragment's context and layout inflater are wrapped so that views created from
 * them can reach the fragment component. Injection happens in onAttach, once per instance, after
 * the superclass has attached.
 */
package com.jalvivo.bettermeditation.reminder.screen;

import android.content.Context;
import android.view.LayoutInflater;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposableFullScreenDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import components.GeneratedComponentOwner;

/**
 * The base that Hilt gives an {@code @AndroidEntryPoint} dialog, as the other fragment bases are
 * written: it injects {@link ReminderDialogFragment} from the fragment component when it is
 * attached and wraps the default view-model factory.
 */
public abstract class Hilt_ReminderDialogFragment extends ComposableFullScreenDialogFragment
        implements GeneratedComponentOwner {
    /**
     * Created on the first getContext after attach and reused after that.
     */
    private ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * The volatile field and the lock make generatedComponent a double-checked lazy init, so
     * concurrent callers get a single manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned and no wrapper is created.
        if (super.getContext() == null) {
            return null;
        }
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are created through this factory, which falls back to the default one.
        return viewmodels.ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Guards against injecting again when the same instance is attached a second time.
        if (!injected) {
            injected = true;
            ((ReminderDialogFragment_GeneratedInjector) generatedComponent()).injectReminderDialogFragment((ReminderDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware context, so views inflated for this dialog
        // see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
}
