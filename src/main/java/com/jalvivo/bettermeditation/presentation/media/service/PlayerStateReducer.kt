/*
 * Reducer that keeps the newest player state and, as a side effect, sends the listener a
 * notification state.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import breathing.PlayerState

class PlayerStateReducer(private val manager: AudioServiceManager) : (PlayerState, PlayerState) -> PlayerState {
    override fun invoke(previousState: PlayerState, newState: PlayerState): PlayerState {
        manager.notifStateMapper.reduce(previousState, newState).let { notifState ->
            manager.listener?.updateNotification(notifState)
        }

        // Always returns newState; the previous state only feeds the notification mapping.
        return newState
    }
}
