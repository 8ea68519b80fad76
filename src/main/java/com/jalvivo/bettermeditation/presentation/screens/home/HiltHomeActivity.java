package com.jalvivo.bettermeditation.presentation.screens.home;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for HomeActivity: the injection listener casts this to HomeActivity, so any other subclass
 * fails that cast.
 */
public abstract class HiltHomeActivity extends HomeBackgroundFragment implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltHomeActivity() {
        addOnContextAvailableListener(new HomeActivityInjectionListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one is created.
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
        nq.a_2.c_2 factoryFactory = ((nq.a_2.a_3) EntryPoints.get(this, nq.a_2.a_3.class)).a();
        // These getClass() calls only throw a NullPointerException early if either value is null.
        factoryFactory.getClass();
        defaultViewModelProviderFactory.getClass();
        mq.a_2 viewModelComponentBuilder = factoryFactory.b;
        Set<String> viewModelKeys = factoryFactory.a;
        return new nq.c_2(viewModelKeys, defaultViewModelProviderFactory, viewModelComponentBuilder);
    }
}
