/*
 * Enumerates playback phases, from idle and buffering through pause to end.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

enum class PlaybackStatus {
    IDLE,
    NEW_PLAYLIST_STARTED,
    BUFFERING,
    PAUSED,
    RESUMED,
    PROGRESS_UPDATED,
    ENDED;
}
