/*
 * Maps pairs of player states to notification playback states, where the first matching rule wins.
 */
package app.notification

import breathing.PlayerState

class StateReducerImpl : StateReducer {

    override fun reduce(previousState: PlayerState, newState: PlayerState): PlaybackState {
        // The order matters: interruption and ended-to-idle take precedence over pause, and every
        // other case counts as running.
        return when {
            newState is PlayerState.InterruptedState -> PlaybackState.Idle
            // Idle counts as stopped only right after Ended; for example, Paused followed by Idle
            // falls to the else branch and gives Running.
            previousState is PlayerState.EndedState && newState is PlayerState.IdleState -> {
                PlaybackState.Idle
            }
            newState is PlayerState.ActiveState.PausedState -> {
                PlaybackState.Paused(audioSourceData = newState.audioSourceData)
            }
            else -> PlaybackState.Running(audioSourceData = newState.audioSourceData)
        }
    }
}
