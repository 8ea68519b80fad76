package com.jalvivo.bettermeditation

import android.view.View

/**
 * Builds the component of a view of the activity (ViewComponentManager asks for it).
 * Work in progress: ExpandablePlaybackView casts it to ExpandablePlaybackComponent, which this
 * component does not implement yet (PlaybackViewModel's AudioSourceSoundMapper is missing).
 */
class ViewComponentBuilder(
    private val appComponent: AppComponentImpl,
    private val retainedComponent: ActivityRetainedComponentImpl,
    private val activityComponent: ActivitySubcomponentImpl,
) : dagger.hilt.android.internal.builders.ViewComponentBuilder {

    override fun view(view: View) = this

    override fun build() = object : dagger.hilt.android.components.ViewComponent {}
}
