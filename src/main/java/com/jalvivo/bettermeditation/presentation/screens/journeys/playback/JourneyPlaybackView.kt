/*
 * Declares the screen callbacks that playback drives. They render the full state, refresh the
 * elapsed text and progress bars, signal completion and show the player state.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import breathing.PlayerState
import com.jalvivo.bettermeditation.appcore.base.BaseView

interface JourneyPlaybackView : BaseView {
    fun showJourneyState(journeyState: JourneyPlaybackVm)
    fun updateProgress(elapsedTime: String, currentProgress: Int, totalProgress: Int)
    fun showPlaybackCompleted()
    fun showAudioTrack(playerState: PlayerState)
}
