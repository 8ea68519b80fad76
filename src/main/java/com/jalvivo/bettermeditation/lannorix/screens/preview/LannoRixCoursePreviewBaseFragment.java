/*
 * Sets up the course preview fragment, a ComposeFragment, so it is injected on attach and uses a
 * fragment-bound context. On attach, initContextIfNeeded wraps the host context once, then
 * generatedComponent lazily creates a FragmentComponentManager whose component injects this
 * instance cast to LannoRixCoursePreviewFragment. The injected flag makes this happen once per
 * instance. getContext and onGetLayoutInflater hand out wrapped contexts instead of the raw host
 * context. The wrapper, flag and manager stay on the instance, and onAttach(Activity) requires any
 * existing wrapper to belong to the attaching activity.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.jalvivo.bettermeditation.appcore.base.ComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import component.GeneratedComponentOwner;

import checks.Checks;

/** Base class that injects {@link LannoRixCoursePreviewFragment} when it is attached. */
public abstract class LannoRixCoursePreviewBaseFragment extends ComposeFragment
        implements GeneratedComponentOwner {

    // Lazily initialized.
    public volatile FragmentComponentManager componentManager;

    /**
     * Monitor for the double-checked creation in generatedComponent; being final, every caller
     * synchronizes on the same object.
     */
    public final Object componentLock = new Object();

    // Set once injection has run in onAttach.
    public boolean injected = false;

    // When set, getContext() returns the wrapper even while detached.
    public boolean injectedContext;

    // The ContextWrapper returned from getContext().
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Returns null while detached unless injectedContext recorded that a detached context is
     * allowed; in that case the wrapper built at an earlier attach is returned, because
     * injectedContext is only assigned right after contextWrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !injectedContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    /**
     * Does work only while contextWrapper is null: the first call wraps whatever
     * super.getContext() holds then and records the policy result, and later calls change nothing.
     */
    public final void initContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = contextpolicy.ContextWrapperPolicy.allowsDetachedContext(super.getContext());
        }
    }

    // Wraps the default factory for use by this fragment.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodels.ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext() is the attached host context rather
        // than null when the wrapper is built.
        initContextIfNeeded();
        // Both onAttach overloads share this flag, and it is set before injecting, so whichever
        // overload runs first injects and the other skips.
        if (!injected) {
            injected = true;
            ((LannoRixCoursePreviewComponent) generatedComponent())
                    .inject((LannoRixCoursePreviewFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity.
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on a first attach with no wrapper, or when the wrapper's activity is the very
        // object being attached; a re-attach to a different activity fails here with the message.
        Checks.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContextIfNeeded();

        if (!injected) {
            injected = true;
            ((LannoRixCoursePreviewComponent) generatedComponent())
                    .inject((LannoRixCoursePreviewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the inflater's own context instead of reusing
        // contextWrapper, so views inflated for this fragment get a context tied to it.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component created by the {@link FragmentComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        // The unsynchronized read skips the lock once the volatile field is set; the second check
        // inside the lock stops two threads that both saw null from each creating a manager.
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
