package com.jalvivo.bettermeditation

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle

/**
 * Builds the component that makes the activity's view models (ViewModelFactoryImpl). The saved
 * state and lifecycle handed in are not kept: no view model here reads them.
 */
class ViewModelComponentBuilder(
    private val appComponent: AppComponentImpl,
    private val retainedComponent: ActivityRetainedComponentImpl,
) : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    override fun savedStateHandle(handle: SavedStateHandle) = this

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

    override fun build() = ViewModelFactoryImpl(appComponent, retainedComponent)
}
