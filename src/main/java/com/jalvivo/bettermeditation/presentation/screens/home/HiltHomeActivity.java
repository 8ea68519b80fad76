package com.jalvivo.bettermeditation.presentation.screens.home;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import app.billing.callback.j0_2;

/**
 * Base for HomeActivity: the injection listener casts this to HomeActivity, so any other subclass
 * fails that cast.
 */
public abstract class HiltHomeActivity extends HomeBackgroundFragment implements qq.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltHomeActivity() {
        addOnContextAvailableListener(new HomeActivityInjectionListener(this));
    }

    @Override // qq.b_2
    public final Object f() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        nq.a_2.c_2 factoryFactory = ((nq.a_2.a_3) j0_2.b(nq.a_2.a_3.class, this)).a();
        // These getClass() calls only throw a NullPointerException early if either value is null.
        factoryFactory.getClass();
        defaultViewModelProviderFactory.getClass();
        mq.a_2 viewModelComponentBuilder = factoryFactory.b;
        Set<String> viewModelKeys = factoryFactory.a;
        return new nq.c_2(viewModelKeys, defaultViewModelProviderFactory, viewModelComponentBuilder);
    }
}
