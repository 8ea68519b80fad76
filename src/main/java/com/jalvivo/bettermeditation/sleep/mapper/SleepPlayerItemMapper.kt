/*
 * Converts one Content into the player's SleepAudioData: a Story's author, when present, replaces
 * the description, and the duration is rounded by mapToRoundedTime and then converted from seconds
 * to milliseconds.
 */
package com.jalvivo.bettermeditation.sleep.mapper

import app.content2.Content
import app.content2.Story
import audio2.AudioData
import duration.mapToRoundedTime
import java.util.concurrent.TimeUnit

object SleepPlayerItemMapper {

    /**
     * let runs even on a null author, so a non-Story falls back to its description.
     */
    fun mapToPlayerItem(sleepAudio: Content) = (sleepAudio as? Story)?.author.let { author ->
        AudioData.SleepAudioData(
            audioSrc = sleepAudio.audio,
            title = sleepAudio.title,
            description = author ?: sleepAudio.description,
            imageUrl = sleepAudio.image,
            durationMillis = TimeUnit.SECONDS.toMillis(mapToRoundedTime(sleepAudio.duration)),
            mediaId = sleepAudio.id
        )
    }
}
