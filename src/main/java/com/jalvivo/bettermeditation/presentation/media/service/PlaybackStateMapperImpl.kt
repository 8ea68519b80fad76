/*
 * Maps media-session playback state and metadata into PlayerState values and AudioProgress
 * snapshots. The content is rebuilt from metadata by the audio source mapper. The session state
 * number chooses the PlayerState subtype, and paused or stopped is split into paused or ended by
 * comparing position with the metadata duration.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.session.PlaybackStateCompat
import audio2.AudioProgress
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapperImpl
import breathing.PlayerState
import logging.AppLogger

class PlaybackStateMapperImpl(
    audioSourceMapper: AudioSourceMapperImpl
) : PlaybackStateMapper {

    private val audioSourceMapper: AudioSourceMapper = audioSourceMapper

    /**
     * Takes position and buffered position straight from the session state, with no extrapolation
     * from update time.
     */
    override fun toSnapshot(playbackState: PlaybackStateCompat) =
        AudioProgress(
            playbackState.position,
            playbackState.bufferedPosition
        )

    override fun toPlayerState(playbackState: PlaybackStateCompat?, metadata: MediaMetadataCompat?): PlayerState {
        // Null when metadata is absent or the mapper cannot rebuild content from it.
        val audioSourceData = metadata?.let{ audioSourceMapper.fromMediaMetadata(it) }
        // Any missing input gives an idle state with no content, before the state number is looked
        // at.
        return if(playbackState == null || metadata == null || audioSourceData == null)
            PlayerState.IdleState(null)
        else
            when (playbackState.state) {
                // Any state number not listed below, such as STATE_FAST_FORWARDING or
                // STATE_SKIPPING_TO_NEXT, makes error() throw IllegalStateException.
                PlaybackStateCompat.STATE_NONE ->
                    PlayerState.IdleState(audioSourceData)
                PlaybackStateCompat.STATE_PLAYING ->
                    PlayerState.ActiveState.PlayingState(audioSourceData)
                PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING ->
                    PlayerState.ActiveState.BufferingState(audioSourceData)
                PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED ->{
                    // Logs the raw duration read from metadata each time a paused or stopped state
                    // is mapped.
                    AppLogger.log("mapPlayerState duration=${metadata.getLong(METADATA_KEY_DURATION)}")
                    // The duration defaults to 0 when absent. With a duration of 60000, position 59000
                    // maps to paused and 60000 maps to ended. With no duration, any position of 0
                    // or more maps to ended.
                    if( playbackState.position < metadata.getLong(METADATA_KEY_DURATION))
                        PlayerState.ActiveState.PausedState(audioSourceData)
                    else
                        PlayerState.EndedState(audioSourceData)
                }
                // The stored position is what AudioSourceLoaderImpl resumes from when the same content is
                // loaded again.
                PlaybackStateCompat.STATE_ERROR ->
                    PlayerState.InterruptedState(audioSourceData, playbackState.position)
                else -> error("Invalid player state: ${playbackState.state}")
            }
        }
}
