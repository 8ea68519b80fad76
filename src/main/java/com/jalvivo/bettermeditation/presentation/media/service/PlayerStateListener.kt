package com.jalvivo.bettermeditation.presentation.media.service

import breathing.PlayerState
import notification.NotificationState

/**
 * Receives player state and notification state as separate updates.
 */
interface PlayerStateListener {
    fun onPlayerState(state: PlayerState)
    fun onNotificationState(state: NotificationState)
}
