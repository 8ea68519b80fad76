/*
 * Lists what a playback screen must render: a moment, progress text with seek and buffer
 * positions, player state and loading.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import breathing.PlayerState
import com.jalvivo.bettermeditation.appcore.base.BaseView

interface MomentPlaybackView : BaseView {
    fun renderMoment(moment: MomentPlaybackVm)
    fun updateProgress(timeWatched: String, seek: Int, bufferSeek: Int)
    fun setPlayerState(state: PlayerState)
    fun showLoading()
}
