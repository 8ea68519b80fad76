/*
 * Contract for turning a player state transition into a notification playback state.
 */
package app.notification

import breathing.PlayerState

interface StateReducer {
    fun reduce(previousState: PlayerState, newState: PlayerState): PlaybackState
}
