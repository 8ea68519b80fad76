/*
 * Handles the prepare requests that a MediaSessionConnector passes on to its PlaybackPreparer.
 * Only a media-id request does work: it rebuilds the audio data from the request's bundle and
 * hands it to AudioSourceLoader. The search, URI and plain prepare requests are accepted and left
 * empty, and custom commands are only logged.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import logging.AppLogger

class MediaSessionCallback(
    private val mapper: AudioSourceMapper,
    private val playbackControllerDelegate: AudioSourceLoader,
) : MediaSessionConnector.PlaybackPreparer {

    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
        AppLogger.d("onCommand $command")
        // Returning false reports the command as not handled.
        return false
    }

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extra: Bundle?) {
        // A request without extras loads nothing, since the audio data is built from the bundle;
        // playWhenReady is not used here.
        extra?.let { bundle ->
            val audioSourceData = mapper.fromBundle(bundle, mediaId)
            playbackControllerDelegate.loadSource(audioSourceData)
        }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
    }

    // The session passes on only the media-id requests.
    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    override fun onPrepare(playWhenReady: Boolean) {
    }
}
