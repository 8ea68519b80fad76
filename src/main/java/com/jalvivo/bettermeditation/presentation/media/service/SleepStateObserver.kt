/*
 * Turns each Redux player state into a NotificationViewState and stores it in the view model's
 * playerState. Sleep tracks get their own title, description and image, isSleepAudio true and the
 * grape_dark color. Sound tracks get a fixed string title, an empty subtitle and the pinkish_tan
 * color. Any other track gets the empty state.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import audio2.AudioData
import audio.PlaybackState
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import compat.ServiceLocator
import app.notification.NotificationViewState

class SleepStateObserver(private val viewModel: AudioViewModel) : (PlayerState) -> Unit {
    override fun invoke(audioPlayerState: PlayerState) {
        // colorProvider and stringProvider below are read through the with receiver, the view
        // model's notificationViewStateMapper.
        viewModel.playerState.value = with(viewModel.notificationViewStateMapper) {
            // Any status other than Ready or Ended leaves both flags false.
            val playerIsReady = audioPlayerState.playerStatus == PlaybackState.Ready
            val playerIsCompleted = audioPlayerState.playerStatus == PlaybackState.Ended
            // A currentTrack of any other type, or a null one, falls to else and yields
            // NotificationViewState.EMPTY.
            when (val currentTrack = audioPlayerState.currentTrack) {
                is AudioData.SleepAudioData -> NotificationViewState(
                    title = currentTrack.title,
                    subTitle = currentTrack.description,
                    imageUrl = currentTrack.imageUrl,
                    isSleepAudio = true,
                    isPlayerReady = playerIsReady,
                    isComplete = playerIsCompleted,
                    color = ServiceLocator.Colors.getColor(colorProvider.context, R.color.grape_dark)
                )
                is AudioData.SoundAudioData -> NotificationViewState(
                    title = stringProvider.getString(R.string.sounds_relax_sounds),
                    subTitle = "",
                    imageUrl = currentTrack.imageUrl,
                    isSleepAudio = false,
                    isPlayerReady = playerIsReady,
                    isComplete = playerIsCompleted,
                    color = ServiceLocator.Colors.getColor(colorProvider.context, R.color.pinkish_tan)
                )
                else -> NotificationViewState.EMPTY
            }
        }
    }
}
