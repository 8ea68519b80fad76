package com.jalvivo.bettermeditation.presentation.media.service

import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.f1_2
import com.google.android.exoplayer2.n2_2
import com.google.android.exoplayer2.q_2
import session.SessionConnector

/**
 * Republishes the session's playback state with the live player position whenever the
 * "UPDATE_PROGRESS" command arrives.
 */
internal class ProgressForwardingPlayer(
    private val mediaSession: MediaSessionCompat,
    private val delegate: AudioSourceLoader,
    mapper: PlaybackStateMapperImpl,
    private val player: q_2
) : f1_2(player), SessionConnector.CommandReceiver {

    private val stateBuilder = PlaybackStateCompat.d_2()

    /**
     * Commands other than "UPDATE_PROGRESS" are ignored.
     */
    override fun onCommand(player: n2_2, command: String) {
        if (command == "UPDATE_PROGRESS") {
            val playbackProgress = mediaSession.b.b()
            val state = playbackProgress.a
            val position = player.d()
            // PlaybackStateCompat update times use the elapsedRealtime clock, so controllers can
            // extrapolate the position from this timestamp.
            val updateTime = SystemClock.elapsedRealtime()

            stateBuilder.b = state
            stateBuilder.c = position
            stateBuilder.e = updateTime
            stateBuilder.d = playbackProgress.d

            val bufferedPosition = player.c0()
            // These fields are copied unchanged from the current session state, so only the
            // progress values and timestamp change.
            val actions = playbackProgress.e
            val errorCode = playbackProgress.f
            val errorMessage  = playbackProgress.g
            val activeQueueItemId = playbackProgress.u
            val extras = playbackProgress.v
            mediaSession.d(
                PlaybackStateCompat(
                    stateBuilder.b, stateBuilder.c, bufferedPosition, stateBuilder.d, actions,
                    errorCode, errorMessage, stateBuilder.e, stateBuilder.a,
                    activeQueueItemId, extras
                )
            )
        }
    }

}
