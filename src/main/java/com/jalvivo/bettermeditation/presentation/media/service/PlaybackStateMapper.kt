/*
 * Converts media-session playback state and metadata into the app's progress and player-state
 * models.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import audio2.AudioProgress
import breathing.PlayerState

interface PlaybackStateMapper {

    fun toSnapshot(playbackState: PlaybackStateCompat): AudioProgress

    /**
     * Both arguments may be null, for example when the session has no state or metadata yet.
     */
    fun toPlayerState(playbackState: PlaybackStateCompat?, metadata: MediaMetadataCompat?): PlayerState
}
