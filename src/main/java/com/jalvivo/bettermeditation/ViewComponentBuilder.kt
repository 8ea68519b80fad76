package com.jalvivo.bettermeditation

import android.view.View
import com.jalvivo.bettermeditation.presentation.screens.playback.ExpandablePlaybackComponent
import com.jalvivo.bettermeditation.presentation.screens.playback.ExpandablePlaybackView
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackViewModel
import mapper.AudioSourceSoundMapper
import javax.inject.Provider

/**
 * Builds the component of a view of the activity (ViewComponentManager asks for it). The mini
 * player (ExpandablePlaybackView) casts it to ExpandablePlaybackComponent: it gets the activity and
 * the provider of its PlaybackViewModel, a new one on each get().
 */
class ViewComponentBuilder(
    private val appComponent: AppComponentImpl,
    private val retainedComponent: ActivityRetainedComponentImpl,
    private val activityComponent: ActivitySubcomponentImpl,
) : dagger.hilt.android.internal.builders.ViewComponentBuilder {

    override fun view(view: View) = this

    override fun build(): dagger.hilt.android.components.ViewComponent = ViewComponentImpl()

    inner class ViewComponentImpl : dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, ExpandablePlaybackComponent {
        override fun inject(view: ExpandablePlaybackView) {
            view.activity = activityComponent.fragmentActivityProvider.get()
            view.viewModelProvider = Provider {
                PlaybackViewModel(appComponent.applicationStateMachineProvider.get(), AudioSourceSoundMapper())
            }
        }
    }
}
