/*
 * Keeps state in step with stateMachine: the init block subscribes to stateMachine.stateFlowable.
 * Every emitted app state is mapped from the player's current track, progress, timer and
 * visibility into a fresh SoundViewModel that replaces the previous value. State starts as
 * SoundViewModel.EMPTY and returns to it whenever the current track is EmptyAudioData. onCleared
 * disposes the subscription, so no updates follow.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import androidx.lifecycle.ViewModel
import audio2.AudioData
import audio2.AudioProgress
import audio2.PlaybackState
import audio2.TimerState
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapper.AudioSourceSoundMapper
import kotlin.math.roundToInt
import sound.SoundViewModel
import action.ActionStreams
import app.time2.formatDuration
import io.reactivex.disposables.CompositeDisposable

/**
 * A [ViewModel] that publishes the current track's metadata and progress.
 */
class PlaybackViewModel(
    val stateMachine: ActionStreams,
    private val audioSourceSoundMapper: AudioSourceSoundMapper
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableState = MutableStateFlow(SoundViewModel.EMPTY)
    val state: StateFlow<SoundViewModel> = mutableState

    init {
        disposables += observePlaybackStates()
    }

    override fun onCleared() {
        disposables.dispose()

        super.onCleared()
    }

    private fun observePlaybackStates() = stateMachine.stateFlowable
        .subscribe { appState ->
            with(appState) {
                mutableState.value = with(audioSourceSoundMapper) {
                    // The author is looked up only for SleepAudioData: it is taken from the first
                    // story in sleepState.storiesPlaylist whose id equals the track's mediaId, and
                    // is null otherwise. While the player is not visible, playerStatus is forced
                    // to PlaybackState.Ended.
                    playerState.currentTrack.toSoundViewModel(
                        audioProgress = playerState.audioProgress,
                        timerState = playerState.timerStatus,
                        author = (playerState.currentTrack as? AudioData.SleepAudioData)?.let { track ->
                            sleepState.storiesPlaylist.firstOrNull { it.id == track.mediaId }?.author
                        },
                        playerStatus = playerState.playerStatus.takeIf { playerState.isVisible } ?: PlaybackState.Ended,
                        isVisible = playerState.isVisible
                    )
                }
            }
        }

    private fun AudioData.toSoundViewModel(
        audioProgress: AudioProgress,
        timerState: TimerState,
        author: String?,
        playerStatus: PlaybackState,
        isVisible: Boolean
    ): SoundViewModel {

        if (this is AudioData.EmptyAudioData) return SoundViewModel.EMPTY

        val playerProgress = audioProgress.currentPosition
        // Progress is a percentage of durationMillis. For example, currentPosition 45000 against
        // durationMillis 180000 gives 4500000 / 180000 = 25.0, so currentProgress is 25.
        // bufferProgress is worked out the same way. A zero duration makes the ratio infinite or
        // NaN, and roundToInt throws on NaN.
        val itemProgress = (playerProgress * 100).toFloat() / durationMillis
        val itemBufferProgress = (audioProgress.bufferedPosition * 100).toFloat() / durationMillis
        val totalDuration = durationMillis

        // countdownTime is formatted only while the timer is TimerState.Running with a non-null
        // countdown, and is empty otherwise. Remaining time is durationMillis minus the current
        // position.
        return SoundViewModel(
            id = mediaId,
            imageUrl = imageUrl,
            audioUrl = audioSrc,
            title = title,
            description = description,
            durationMillis = totalDuration,
            playerStatus = playerStatus,
            currentProgressMillis = playerProgress,
            currentProgress = itemProgress.roundToInt(),
            bufferProgress = itemBufferProgress.roundToInt(),
            remainingTime = formatDuration(totalDuration - playerProgress, false),
            elapsedTime = formatDuration(playerProgress, false),
            countdownTime = (timerState as? TimerState.Running)?.countdownTimeMillis
                ?.let { formatDuration(it, true) }.orEmpty(),
            author = author,
            canShowPlayer = isVisible
        )
    }
}
