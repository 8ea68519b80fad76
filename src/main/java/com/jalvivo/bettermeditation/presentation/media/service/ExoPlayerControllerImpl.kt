package com.jalvivo.bettermeditation.presentation.media.service

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import androidx.core.os.bundleOf
import audio.MediaContent
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.appcore.utils.player.BaseMutablePlayer
import com.jalvivo.bettermeditation.appcore.utils.player.DirectMutablePlayer
import com.jalvivo.bettermeditation.appcore.utils.player.LazyMutablePlayer
import com.google.android.exoplayer2.m1_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.x2_2
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import app.resources.MediaDescriptionMapper

/**
 * playlist holds the list most recently applied, so repeating setPlaylist or setQueue with an
 * equal list does nothing.
 */
internal class ExoPlayerControllerImpl(
    private val player: q_2,
    private val dataSourceFactory: com.google.android.exoplayer2.upstream.a_2.a_3,
    playerProvider: AppComponentImpl.ComponentProvider<x2_2>,
    private val mediaDescriptionMapper: MediaDescriptionMapper
) : PlayerController {

    private val playerProvider: er.a_2<x2_2> = playerProvider
    private var playlist = emptyList<MediaContent>()
    private var currentTrack: MediaContent = MediaContent.EmptyAudioData
    private val mixerListener = MixerListener(this)

    /**
     * Slot 0 wraps the main player. Slots 1 to 14 are built from playerProvider.
     */
    private val mixerPlayers = ArrayList<BaseMutablePlayer>(MAX_MIXER_TRACKS).apply {
        (0 until MAX_MIXER_TRACKS).forEach { id ->
            add(
                if (id == 0)
                    DirectMutablePlayer(player)
                else
                    LazyMutablePlayer(playerProvider)
            )
        }
    }

    /**
     * Clearing playlist and currentTrack makes the next list or track selection count as a change.
     */
    override fun stop() {
        playlist = emptyList()
        currentTrack = MediaContent.EmptyAudioData
        player.stop()
        player.q()
    }

    override fun isPlaying(): Boolean = player.b()

    override fun setMuted(id: Int, isMuted: Boolean) {
        findPlayerById(id)?.muted = isMuted
    }

    override fun setPlaylist(mediaSourceList: List<MediaContent>) {
        // An equal list skips the rebuild, so a repeated call does not restart preparation.
        if (mediaSourceList != playlist) {
            // This also removes mixerListener from the player and resets every mixer player.
            clearPlaylist()
            player.w(BUFFER_AUDIO.toInt())
            player.N(
                mediaSourceList
                    .map { audioSourceData ->
                        audioSourceData
                            .toMediaSource(HlsMediaSource.Factory(dataSourceFactory))
                    }
                    .toMutableList()
            )
            player.prepare()
            // The list is recorded only after the player has been prepared with it.
            playlist = mediaSourceList
        }
    }

    override fun pause() {
        player.e()
    }

    override fun seekTo(progress: Long) {
        player.f(progress)
    }

    override fun setQueue(mediaSourceList: List<MediaContent>) {
        if (mediaSourceList != playlist) {
            clearPlaylist()
            // Item i goes to mixer slot i. More than 15 items would index past mixerPlayers and
            // throw an IndexOutOfBoundsException.
            mediaSourceList.forEachIndexed { index, audioSourceData ->
                mixerPlayers[index].setMediaSource(
                    audioSourceData.toMediaSource(
                        com.google.android.exoplayer2.source.o_2.b_2(dataSourceFactory)
                    )
                )
            }
            player.Z(mixerListener)
            playlist = mediaSourceList
        }
    }

    override fun setVolume(volume: Float, id: Int) {
        findPlayerById(id)?.volume = volume
    }

    override fun play() {
        player.i()
    }

    /**
     * Tracks are compared by media id, not by equality. indexOf gives -1 for a track that is not
     * in playlist.
     */
    override fun selectTrack(track: MediaContent) =
        (track.getMediaId() != currentTrack.getMediaId()).also { differs ->
            if (differs) {
                player.n(playlist.indexOf(track), 0)
                // currentTrack only changes on a switch, so selecting the same track again returns
                // false.
                currentTrack = track
            }
        }

    private fun MediaContent.toMediaSource(
        mediaSourceFactory: com.google.android.exoplayer2.source.k_2
    ): com.google.android.exoplayer2.source.i_2 {
        // Tracks and streams get a title, description and image; any other content gets an empty
        // description.
        val descriptionBuilder = when (this) {
            is MediaContent.Track -> MediaDescriptionCompat.d_2().apply {
                a = getTitle()
                b = getDescription()
                c = Uri.parse(getImageUrl())
            }
            is MediaContent.Stream -> MediaDescriptionCompat.d_2().apply {
                a = getTitle()
                b = getDescription()
                c = Uri.parse(getImageUrl())
                // Streams have no known length
                d = bundleOf("android.media.metadata.DURATION" to -1)
            }
            else -> MediaDescriptionCompat.d_2()
        }
        val description = MediaDescriptionCompat(
            null, descriptionBuilder.a, null, descriptionBuilder.b, null,
            descriptionBuilder.c, descriptionBuilder.d, null
        )
        val mediaItemBuilder = m1_2.b_2()
        mediaItemBuilder.a = getMediaId().toString()
        mediaItemBuilder.b = Uri.parse(getAudioSrc())
        mediaItemBuilder.j = description
        return mediaSourceFactory.c(mediaItemBuilder.a())
    }

    /**
     * Returns null for an unknown id, so setMuted and setVolume then have no effect.
     */
    private fun findPlayerById(id: Int): BaseMutablePlayer? =
        mixerPlayers.find { player -> player.getSourceId() == id }

    private fun clearPlaylist() {
        playlist = emptyList()

        player.F(mixerListener)
        mixerPlayers.forEach { player ->
            player.reset()
        }
    }

    /**
     * Playback resumes right after moving to another item, even if it was paused.
     */
    override fun next() {
        player.next()
        player.i()
    }

    override fun previous() {
        player.previous()
        player.i()
    }

    // Runs the function on every mixer player except the one bound to the first playlist item
    internal fun forEachInactivePlayer(function: (BaseMutablePlayer) -> Unit) {
        // Players are selected before function runs, so changes made by function do not alter
        // which players are visited.
        val destination = ArrayList<BaseMutablePlayer>()
        for (element in mixerPlayers)
            // With an empty playlist the comparison uses 0, so players whose source id is 0 are
            // excluded.
            if (element.getSourceId() != (playlist.firstOrNull()?.getMediaId() ?: 0))
                destination.add(element)
        for (element in destination) function(element)
    }


    companion object {
        /**
         * This also caps the length of the list that setQueue accepts.
         */
        private const val MAX_MIXER_TRACKS = 15
        private const val BUFFER_AUDIO = 2L
    }
}
