/*
 * Computes the next PlaybackState from the current state and a PlaybackAction as a pure function.
 * It returns a copy with changed fields, or the same instance when nothing changes. Player
 * callbacks arrive as PlayerStateChangedAction and are mapped onto PlaybackStatus and isPlaying.
 * BufferingAction and PauseAction step currentTrackPosition around the playlist with wrap-around,
 * and LaunchPlaylistAction replaces the playlist and resets the position. Several actions pass
 * through unchanged, leaving them to side effects.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import breathing.PlayerState.ActiveState.BufferingState
import breathing.PlayerState.ActiveState.PausedState
import breathing.PlayerState.ActiveState.PlayingState
import breathing.PlayerState.EndedState
import breathing.PlayerState.IdleState
import breathing.PlayerState.InterruptedState
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.AutoStartPlaylistIfNeededAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.EndedAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.LaunchPlaylistAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.BufferingAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.PlayerStateChangedAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.PauseAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.SelectLockedTrackAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction.UpdateProgressAction
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.BUFFERING
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.ENDED
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.IDLE
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.NEW_PLAYLIST_STARTED
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.PAUSED
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.PROGRESS_UPDATED
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackStatus.RESUMED

/**
 * Implemented as a function type, so an instance can be passed anywhere a (state, action) -> state
 * reducer is expected.
 */
class PlaybackReducer : (PlaybackState, PlaybackAction) -> PlaybackState {

    /**
     * The when is the expression body and has no else branch, so it must cover every
     * PlaybackAction; a new action type will not compile until it gets a branch here.
     */
    override fun invoke(state: PlaybackState, action: PlaybackAction) = when (action) {

        is UpdateProgressAction -> state.copy(
            playbackStatus = PROGRESS_UPDATED,
            progress = action.audioProgress,
        )

        is AutoStartPlaylistIfNeededAction -> when {
            state.selectedLockedTrack != null -> {
                throw NullPointerException()
            }
            else -> {
                // With no selected locked track, the state is returned unchanged.
                state
            }
        }

        is SelectLockedTrackAction -> state.copy(
            selectedLockedTrack = action.selectedLockedTrack,
        )

        is PlayerStateChangedAction -> when (val playerState = action.newPlayerState) {
            is IdleState -> when (state.playbackStatus) {
                // An idle report after ENDED is ignored, so repeated idle reports leave the state
                // unchanged.
                ENDED -> {
                    state
                }
                // A second idle report in a row escalates to ENDED. For example, from PAUSED the
                // first IdleState gives IDLE and the next gives ENDED. This branch is the only
                // place that sets ENDED.
                IDLE -> {
                    state.copy(
                        playbackStatus = ENDED,
                        isPlaying = false,
                    )
                }
                else -> {
                    state.copy(
                        playbackStatus = IDLE,
                        isPlaying = false,
                    )
                }
            }

            is InterruptedState -> {
                // An interruption maps to IDLE, not ENDED, the same as EndedState and EndedAction.
                state.copy(
                    playbackStatus = IDLE,
                    isPlaying = false,
                )
            }

            is EndedState -> {
                state.copy(
                    playbackStatus = IDLE,
                    isPlaying = false,
                )
            }

            is PlayingState -> state.copy(
                playbackStatus = RESUMED,
                isPlaying = true,
            )

            is PausedState -> state.copy(
                playbackStatus = PAUSED,
                isPlaying = false,
            )

            is BufferingState -> {
                // Buffering counts as playing. The position is re-synced to wherever the buffered
                // source sits in the playlist, found by equality through indexOf.
                state.copy(
                    playbackStatus = BUFFERING,
                    isPlaying = true,
                    currentTrackPosition = state.playlist.indexOf(playerState.audioSourceData),
                )
            }
        }

        // Moves forward one track, wrapping from the last index back to 0. For example, with 3
        // tracks, 1 becomes 2 and 2 becomes 0. It clears any selected locked track and sets
        // isPlaying, but leaves playbackStatus as it was.
        BufferingAction -> when {
            // With zero or one track there is nowhere to move, so the same state is returned.
            state.playlist.size > 1 -> {
                val firstTrackIndex = 0
                val lastTrackIndex = state.playlist.lastIndex

                val newTrackPosition = when {
                    state.currentTrackPosition < lastTrackIndex -> {
                        state.currentTrackPosition + 1
                    }
                    else -> {
                        firstTrackIndex
                    }
                }

                state.copy(
                    currentTrackPosition = newTrackPosition,
                    selectedLockedTrack = null,
                    isPlaying = true,
                )
            }
            else -> {
                state
            }
        }

        // Moves back one track, wrapping from 0 to the last index. For example, with 3 tracks, 0
        // becomes 2 and 2 becomes 1. It clears the locked track and sets isPlaying, as the forward
        // step does.
        PauseAction -> when {
            state.playlist.size > 1 -> {
                val firstTrackIndex = 0
                val lastTrackIndex = state.playlist.lastIndex

                val newTrackPosition = when (state.currentTrackPosition) {
                    firstTrackIndex -> {
                        lastTrackIndex
                    }
                    else -> {
                        state.currentTrackPosition - 1
                    }
                }

                state.copy(
                    currentTrackPosition = newTrackPosition,
                    selectedLockedTrack = null,
                    isPlaying = true,
                )
            }
            else -> {
                state
            }
        }

        // Maps to IDLE, like the EndedState callback, rather than to ENDED.
        EndedAction -> state.copy(
            playbackStatus = IDLE,
            isPlaying = false,
        )

        // Only side effects (PlaybackStateMachineImpl) act on these.
        PlaybackAction.PlayAction, PlaybackAction.StopAction, PlaybackAction.ResumeAction,
        is PlaybackAction.SeekToNewTrackPositionAction -> state

        is LaunchPlaylistAction -> state.copy(
            playbackStatus = NEW_PLAYLIST_STARTED,
            playlist = action.trackItems,
            currentTrackPosition = 0,
            selectedLockedTrack = null,
            isPlaying = true,
        )
    }
}
