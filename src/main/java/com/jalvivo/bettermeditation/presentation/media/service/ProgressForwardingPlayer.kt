/*
 * Wraps the ExoPlayer as a ForwardingPlayer and also receives MediaSessionConnector custom
 * commands. On the command "UPDATE_PROGRESS", it republishes the session's current playback state
 * with a fresh position, buffered position and update time taken from the player. All other fields
 * are copied unchanged. Every other command is left unhandled.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.os.Bundle
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

internal class ProgressForwardingPlayer(
    private val mediaSession: MediaSessionCompat,
    private val delegate: AudioSourceLoader,
    mapper: PlaybackStateMapperImpl,
    private val player: ExoPlayer
) : ForwardingPlayer(player), MediaSessionConnector.CommandReceiver {

    /**
     * Reused for every command, and each update sets every field it writes, so values from an
     * earlier call are overwritten.
     */
    private val stateBuilder = PlaybackStateCompat.Builder()

    override fun onCommand(player: Player, command: String, args: Bundle?, cb: ResultReceiver?): Boolean {
        if (command == "UPDATE_PROGRESS") {
            val playbackProgress = mediaSession.controller.playbackState
            val state = playbackProgress.state
            // Reads from the player passed with the command, not the constructor field.
            val position = player.currentPosition
            // The elapsed-realtime stamp lets session controllers extrapolate the position from
            // this point while playing.
            val updateTime = SystemClock.elapsedRealtime()

            stateBuilder.setState(state, position, playbackProgress.playbackSpeed, updateTime)

            val bufferedPosition = player.bufferedPosition
            val actions = playbackProgress.actions
            val errorCode = playbackProgress.errorCode
            val errorMessage  = playbackProgress.errorMessage
            val activeQueueItemId = playbackProgress.activeQueueItemId
            val extras = playbackProgress.extras
            mediaSession.setPlaybackState(
                stateBuilder.setBufferedPosition(bufferedPosition).setActions(actions)
                    .setErrorMessage(errorCode, errorMessage).setActiveQueueItemId(activeQueueItemId)
                    .setExtras(extras).build()
            )
            // True marks the command as handled by this receiver.
            return true
        }
        // False reports the command as not handled here.
        return false
    }

}
