/*
 * Builds the playback view model from a Moment, with progress zeroed and the total time already
 * formatted. Later states are derived from audio positions, expressed as percentages of the
 * moment's duration.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import app.model2.Moment
import audio2.AudioProgress
import app.time2.formatDuration

class MomentStateMapperImpl : MomentStateMapper {
    override fun toPlaybackState(moment: Moment) = MomentPlaybackVm(
        momentId = moment.id,
        momentName = moment.title,
        momentDescription = moment.description,
        momentColor = moment.color,
        momentBgImage = moment.imageUrl,
        momentAudioUrl = moment.audioUrl,
        durationMinutes = moment.durationMinutes,
        durationMillis = moment.durationMillis,
        currentProgressMillis = 0,
        currentProgress = 0,
        bufferProgress = 0,
        elapsedTime = "",
        totalTime = formatDuration(moment.durationMillis, false)
    )

    /**
     * Returns a copy and leaves the input model unchanged. Percentages are truncated toward zero:
     * 45,000 ms of a 180,000 ms moment gives 25. durationMillis is the divisor, so it must be
     * non-zero.
     */
    override fun applyProgress(moment: MomentPlaybackVm, progress: AudioProgress) = moment.copy(
        currentProgressMillis = progress.currentPosition,
        currentProgress = (progress.currentPosition * 100 / moment.durationMillis).toInt(),
        bufferProgress = (progress.bufferedPosition * 100 / moment.durationMillis).toInt(),
        elapsedTime = formatDuration(progress.currentPosition, false),
        totalTime = moment.totalTime
    )
}
