/*
 * Declares two callbacks that receive a new player state and a new notification state.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import breathing.PlayerState
import app.notification.PlaybackState as NotificationState

interface PlayerStateListener {
    fun updateSessionActivity(playerState: PlayerState)
    fun updateNotification(notificationState: NotificationState)
}
