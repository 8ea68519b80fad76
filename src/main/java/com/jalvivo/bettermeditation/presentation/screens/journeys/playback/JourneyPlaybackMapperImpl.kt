/*
 * Builds the journey playback view model in two stages. mapDetails creates it once from a journey
 * and its meditation. mapProgress then returns copies with the audio position applied. mapProgress
 * divides by durationMillis set in mapDetails, so it needs an already mapped state.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import audio2.AudioProgress
import app.journey.model2.JourneyWithMeditation
import app.time2.formatDuration

class JourneyPlaybackMapperImpl : PlaybackStateMapper {

    override fun mapProgress(
        journey: JourneyPlaybackVm,
        audioProgress: AudioProgress
    ): JourneyPlaybackVm {
        // Long integer division truncates, so position 30000 of 120000 ms gives 25, and a zero
        // durationMillis throws ArithmeticException.
        val progress = audioProgress.currentPosition * 100 / journey.durationMillis
        val bufferProgress = audioProgress.bufferedPosition * 100 / journey.durationMillis
        return journey.copy(
            currentProgressMillis = audioProgress.currentPosition,
            elapsedTime = formatDuration(audioProgress.currentPosition, false),
            currentProgress = progress.toInt(),
            bufferProgress = bufferProgress.toInt(),
        )
    }

    override fun mapDetails(journeyWithMeditation: JourneyWithMeditation): JourneyPlaybackVm {
        val meditation = journeyWithMeditation.meditation
        return with(meditation) {
            JourneyPlaybackVm(
                journeyId = journeyWithMeditation.journeyId,
                journeyName = journeyWithMeditation.journeyName,
                journeyDescription = description.ifEmpty { journeyWithMeditation.journeyDescription },
                journeyDay = dayNumber,
                journeyColor = journeyWithMeditation.journeyColor,
                journeyBgImage = journeyWithMeditation.journeyImage,
                meditationId = id,
                meditationAudioUrl = audio,
                durationMillis = (duration * 1000).toLong(),
                totalDays = journeyWithMeditation.totalDays,
                totalTime = formatDuration((duration * 1000).toLong(), false)
            )
        }
    }
}
