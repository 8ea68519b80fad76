/*
 * Pauses playback when the system reports that audio is becoming noisy, using
 * ACTION_AUDIO_BECOMING_NOISY. It reads the session's current playback state and metadata through
 * a MediaControllerCompat. It maps them to a PlayerState and sends pause through the session's
 * transport controls only when that state is playing or buffering.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import breathing.PlayerState

class NoisyAudioReceiver(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    playbackSessionMapper: PlaybackStateMapperImpl
) : BroadcastReceiver() {

    private val playbackSessionMapper: PlaybackStateMapper = playbackSessionMapper
    /**
     * Public, so whoever registers this receiver can pass the filter that matches the action
     * checked in onReceive.
     */
    val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val mediaController = MediaControllerCompat(context, sessionToken)

    override fun onReceive(context: Context, intent: Intent) {
        val playbackSession = mediaController.playbackState
        val metadata = mediaController.metadata
        val playerState = playbackSessionMapper.toPlayerState(playbackSession, metadata)

        // Buffering counts as playing, so a stream that is still loading is also paused.
        val isPlaying = playerState is PlayerState.ActiveState.PlayingState
                || playerState is PlayerState.ActiveState.BufferingState
        // Other intent actions reach this point too, but they cause no pause.
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY
            && isPlaying
        ) {
            mediaController.transportControls.pause()
        }

    }

}
