/*
 * Holds the app component and the saved-state holder it was built with, plus one lifecycle object
 * that lasts as long as this component. Each activityComponentBuilder() call returns a fresh
 * Builder. That Builder needs activity() to be called before build(), and build() then makes an
 * ActivitySubcomponentImpl from the app component, this component and that activity.
 */
package com.jalvivo.bettermeditation

import android.app.Activity
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * The component that outlives an activity's configuration changes (Hilt keeps it in a view model).
 * It builds the activity's component, ActivitySubcomponentImpl, for each new activity instance.
 */
class ActivityRetainedComponentImpl(
    val appComponent: AppComponentImpl,
    val savedStateHandleHolder: SavedStateHandleHolder
) : ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * Created once with the component, so every getActivityRetainedLifecycle() call returns this
     * same instance.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle() = lifecycle

    /**
     * A new Builder on each call, so two activities never share a half-filled builder.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = Builder(appComponent, this)

    class Builder(
        private val appComponent: AppComponentImpl,
        private val retainedComponent: ActivityRetainedComponentImpl
    ) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity) = apply { this.activity = activity }

        // checkNotNull throws IllegalStateException when activity() was not called before build().
        override fun build() = ActivitySubcomponentImpl(appComponent, retainedComponent, checkNotNull(activity))
    }
}
