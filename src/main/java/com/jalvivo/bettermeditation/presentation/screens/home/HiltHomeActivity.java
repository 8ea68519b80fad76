/*
 * Gives the home screen's activity a per-activity component, built on first use, and a view-model
 * factory drawn from it. The constructor registers a listener that, once a context is available,
 * fetches the component through generatedComponent() and injects the activity.
 * getDefaultViewModelProviderFactory wraps the platform default through an entry point on that
 * same component.
 */
package com.jalvivo.bettermeditation.presentation.screens.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodels.ViewModelFactories;

public abstract class HiltHomeActivity extends HomeBackgroundFragment implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltHomeActivity() {
        addOnContextAvailableListener(new HomeActivityInjectionListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Null check, lock, then a second null check, so two racing calls build only one manager.
        // volatile makes the assigned manager visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ViewModelFactories.FactoryHolder factoryFactory = EntryPoints.get(this, ViewModelFactories.FactoryHolderEntryPoint.class).viewModelFactoryHolder();
        // getClass() on each reference throws NullPointerException if either is null, before wrap
        // runs.
        factoryFactory.getClass();
        defaultViewModelProviderFactory.getClass();
        return factoryFactory.wrap(defaultViewModelProviderFactory);
    }
}
