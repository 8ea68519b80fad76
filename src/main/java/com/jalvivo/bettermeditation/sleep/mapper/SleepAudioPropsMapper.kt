/*
 * Builds one SleepAudioProps per Content for the sleep lists, in the input order. Each item first
 * gets static values: zero progress, full remaining time and not playing. Only the selected item
 * then gets a copy with live progress from AudioProgress and the playback state. A tap dispatches
 * TapOnSleepAction with the item id.
 */
package com.jalvivo.bettermeditation.sleep.mapper

import action.ActionDispatcher
import app.content2.Content
import app.content2.Story
import app.props.PropsAction
import app.redux.action.SleepAction
import app.strings.ResourceStrings
import app.time2.formatDuration
import audio2.AudioProgress
import audio2.PlaybackState
import com.jalvivo.bettermeditation.R
import duration.mapToRoundedTime
import sleep2.SleepAudioProps
import java.util.concurrent.TimeUnit

class SleepAudioPropsMapper(
    private val stringProvider: ResourceStrings,
    private val actionDispatcher: ActionDispatcher
) {

    fun mapToAudioProps(
        sleepAudios: List<Content>,
        progress: AudioProgress,
        playerStatus: PlaybackState,
        selectedId: Int,
        isSubscribed: Boolean,
        showDuration: Boolean
    ): ArrayList<SleepAudioProps> = sleepAudios.mapTo(ArrayList(sleepAudios.size)) { sleepAudio ->
        val isSelected = sleepAudio.id == selectedId && (isSubscribed || !sleepAudio.payable)
        val sleepStory = sleepAudio as? Story
        val authorName = sleepStory?.author
        val voiceActing = sleepStory?.voiceActing
        var sleepAudioProps = SleepAudioProps(
            id = sleepAudio.id,
            locked = !isSubscribed && sleepAudio.payable,
            imageUrl = sleepAudio.image,
            author = authorName,
            title = sleepAudio.title,
            description = when {
                // Minutes replace the description only when showDuration is set and there is no
                // author, either because the item is not a Story or because its author is null;
                // toMinutes truncates, so a rounded 1799 s shows 29.
                showDuration && authorName == null -> {
                    stringProvider.getFormattedString(
                        R.string.sleep_stories_duration_mins,
                        TimeUnit.SECONDS.toMinutes(mapToRoundedTime(sleepAudio.duration))
                    )
                }
                // Otherwise a Story with voice acting shows the voice-acting string, even when it
                // has an author.
                voiceActing != null -> stringProvider.getFormattedString(
                    R.string.sleep_stories_voice_acting,
                    voiceActing
                )
                else -> sleepAudio.description
            },
            currentProgress = 0f,
            bufferProgress = 0f,
            remainingTime = formatDuration(
                TimeUnit.SECONDS.toMillis(mapToRoundedTime(sleepAudio.duration)),
                false
            ),
            isPlaying = false,
            isSelected = isSelected,
            onClick = PropsAction(
                action = { actionDispatcher.dispatch(SleepAction.TapOnSleepAction(sleepAudio.id)) }
            )
        )
        // isSelected needs a matching id and an unlocked item, so a payable item shows no live
        // progress to a non-subscriber even when its id is selected.
        if (isSelected) {
            // The fractions use the rounded duration in milliseconds; for example, position 60000
            // of 120000 gives currentProgress 0.5 and formats 60000 ms as remaining.
            val duration = TimeUnit.SECONDS.toMillis(mapToRoundedTime(sleepAudio.duration))
            sleepAudioProps = sleepAudioProps.copy(
                currentProgress = progress.currentPosition / duration.toFloat(),
                bufferProgress = progress.bufferedPosition / duration.toFloat(),
                remainingTime = formatDuration(duration - progress.currentPosition, false),
                isPlaying = playerStatus is PlaybackState.Stopped ||
                        playerStatus == PlaybackState.Buffering(true)
            )
        }
        // Each result element keeps the position of its source in sleepAudios.
        sleepAudioProps
    }
}
