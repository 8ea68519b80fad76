/*
 * Tracks a player's loading as idle, ready, done, or failed with its cause.
 */
package com.jalvivo.bettermeditation.redux.core.state

sealed class PlayerLoadState {
    object Idle : PlayerLoadState()
    object Ready : PlayerLoadState()
    object Done : PlayerLoadState()
    data class Error(val throwable: Throwable) : PlayerLoadState()
}
