/*
 * Converts a Moment into the playback view model and folds audio progress into an existing model.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import app.model2.Moment
import audio2.AudioProgress

interface MomentStateMapper {
    fun toPlaybackState(moment: Moment): MomentPlaybackVm
    fun applyProgress(moment: MomentPlaybackVm, progress: AudioProgress): MomentPlaybackVm
}
