/*
 * Reduces sleep actions into a new SleepState by copying only the fields each action touches. Any
 * other action returns the state unchanged. Audio state updates are routed by their subtype into
 * the matching sleeps, sounds or stories slot.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import audio2.AudioProgress
import audio2.PlaybackState
import com.jalvivo.bettermeditation.redux.core.state.SleepState

/**
 * The reducer is a plain function value delegated to this lambda. TapOnSleepAction and
 * SetSelectedSleepAction both resolve selectedAudio through findAudioById from the sleep id.
 */
class SleepReducer : (SleepState, SleepAction) -> SleepState by { state, action ->
    when (action) {
        is SleepAction.UpdateSleepAudioProgressAction -> state.copy(
            audioProgress = action.audioProgress,
        )
        is SleepAction.UpdateAudioState -> when (action.audioState) {
            is SleepState.SleepsAudioState -> state.copy(
                sleepsAudioState = action.audioState,
            )
            is SleepState.SoundsAudioState -> state.copy(
                soundsAudioState = action.audioState,
            )
            is SleepState.StoriesAudioState -> state.copy(
                storiesAudioState = action.audioState,
            )
        }
        is SleepAction.TapOnSleepAction -> state.copy(
            selectedAudio = state.findAudioById(action.sleepId),
        )
        is SleepAction.SetSelectedSleepAction -> state.copy(
            selectedAudio = state.findAudioById(action.sleepId),
        )
        is SleepAction.UpdateSleepStatusAction -> {
            val playerStatus = action.playerStatus
            // Ended resets progress to AudioProgress(0) so that a finished track starts again from
            // zero. Any other status keeps the current progress and only stores the new status.
            state.copy(
                audioProgress = if (playerStatus is PlaybackState.Ended) AudioProgress(0) else state.audioProgress,
                playerStatus = playerStatus,
            )
        }
        SleepAction.LoadSleepsAction -> {
            // Loading resets all three audio slots to Idle together and leaves the selection and
            // progress as they were.
            state.copy(
                sleepsAudioState = SleepState.SleepsAudioState.Idle,
                soundsAudioState = SleepState.SoundsAudioState.Idle,
                storiesAudioState = SleepState.StoriesAudioState.Idle,
            )
        }
        is SleepAction.SleepScreenOpened -> {
            // Non-positive ids are stored as null, so 0 or -1 leave no deeplinkStoryId.
            val storyId = action.storyId
            state.copy(
                deeplinkStoryId = storyId.takeIf { it > 0 },
            )
        }
        // Clears only deeplinkStoryId; selectedAudio and progress are kept.
        SleepAction.ClearSleepAction -> {
            state.copy(
                deeplinkStoryId = null,
            )
        }
        else -> state
    }
}
