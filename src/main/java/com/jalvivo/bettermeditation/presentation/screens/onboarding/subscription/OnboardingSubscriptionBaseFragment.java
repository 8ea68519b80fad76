/*
 * Adds injection to a fragment built on ComposeFragment, which has no binding and takes no
 * constructor arguments. The component is built lazily, a context wrapper replaces the host
 * context, and the view-model factory and inflater go through the injection library. The first
 * attach builds the wrapper and then asks the component to inject the concrete
 * OnboardingSubscriptionFragment. The manager, the wrapper, its flag and the injected flag are
 * shared per-instance state, and generatedComponent must create the manager before injection.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription;

import androidx.lifecycle.ViewModelProvider;

public abstract class OnboardingSubscriptionBaseFragment extends com.jalvivo.bettermeditation.appcore.base.ComposeFragment implements components.GeneratedComponentOwner {
    /**
     * Volatile so that the manager created in generatedComponent is seen fully built by threads
     * that skip the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final java.lang.Object componentLock = new java.lang.Object();
    /**
     * Set before injecting, so a repeat attach callback on the same instance does not inject a
     * second time.
     */
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Becomes true only in initContextWrapper, together with the wrapper, so a true value
     * guarantees the wrapper exists.
     */
    public boolean contextWrapperReady;

    @Override
    public final java.lang.Object generatedComponent() {
        // The null check is repeated under componentLock so that concurrent first callers still
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because this class's own getContext would return the
            // wrapper, or call back into this method.
            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final android.content.Context getContext() {
        // While detached, the wrapper is only handed out when the flag allows it.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        // When the fragment is attached and no wrapper exists yet, it is built here, so the
        // wrapper is what callers receive.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library factory gets the superclass default factory to delegate to.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component must implement OnboardingSubscriptionFragmentInjector and this object
            // must be an OnboardingSubscriptionFragment, otherwise the cast throws
            // ClassCastException.
            java.lang.Object baseComponent = generatedComponent();
            ((OnboardingSubscriptionFragmentInjector)baseComponent).inject((OnboardingSubscriptionFragment)this);
        }
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach has to belong to the same activity; a different
        // activity means the instance outlived its host.
        checks.Checks.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            java.lang.Object baseComponent = generatedComponent();
            ((OnboardingSubscriptionFragmentInjector)baseComponent).inject((OnboardingSubscriptionFragment)this);
        }
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on every call rather than reusing
        // contextWrapper, so views inflated through the clone are tied to this fragment.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
