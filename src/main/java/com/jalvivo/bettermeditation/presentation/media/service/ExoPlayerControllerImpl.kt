/*
 * Drives an ExoPlayer in two modes. setPlaylist loads HLS sources as a sequential playlist on the
 * main player. setQueue spreads progressive sources across up to 15 mixer players and attaches a
 * mixer listener, so they can be muted and set in volume one by one. The playlist field remembers
 * the last list given to either setter, so passing an equal list again does nothing. clearPlaylist
 * resets the mixers and detaches the listener before each switch. currentTrack holds the last
 * track chosen by selectTrack, so choosing the same track again does nothing.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import androidx.core.os.bundleOf
import audio2.AudioData as MediaContent
import com.jalvivo.bettermeditation.appcore.utils.player.BaseMutablePlayer
import com.jalvivo.bettermeditation.appcore.utils.player.DirectMutablePlayer
import com.jalvivo.bettermeditation.appcore.utils.player.LazyMutablePlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper as MediaDescriptionMapper
import javax.inject.Provider

class ExoPlayerControllerImpl(
    private val player: ExoPlayer,
    private val dataSourceFactory: DataSource.Factory,
    playerProvider: Provider<ExoPlayer>,
    private val mediaDescriptionMapper: MediaDescriptionMapper
) : PlayerController {

    private val playerProvider: Provider<ExoPlayer> = playerProvider
    private var playlist = emptyList<MediaContent>()
    private var currentTrack: MediaContent = MediaContent.EmptyAudioData
    /**
     * Holds a reference back to this controller. It is attached to the main player by setQueue and
     * detached by clearPlaylist.
     */
    private val mixerListener = MixerPlayerListener(this)

    /**
     * Slot 0 wraps the main player directly. Slots 1 to 14 are created lazily from the provider,
     * so extra players are built only when a queue needs them.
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
     * Resetting playlist and currentTrack means a later setPlaylist or setQueue with the same list
     * is not skipped. A later selectTrack on the old track is also not ignored.
     */
    override fun stop() {
        playlist = emptyList()
        currentTrack = MediaContent.EmptyAudioData
        player.stop()
        player.clearMediaItems()
    }

    override fun isPlaying(): Boolean = player.isPlaying

    /**
     * Looks the player up by source id, so an id with no matching mixer player is silently
     * ignored.
     */
    override fun setMuted(id: Int, isMuted: Boolean) {
        findPlayerById(id)?.isMuted = isMuted
    }

    /**
     * An equal list returns early and leaves playback as it is. Otherwise the mixers are reset,
     * every item becomes an HLS source, and the player is prepared. The list is recorded only
     * after that.
     */
    override fun setPlaylist(mediaSourceList: List<MediaContent>) {
        if (mediaSourceList != playlist) {
            clearPlaylist()
            player.repeatMode = BUFFER_AUDIO.toInt()
            player.setMediaSources(
                mediaSourceList
                    .map { audioSourceData ->
                        audioSourceData
                            .toMediaSource(HlsMediaSource.Factory(dataSourceFactory))
                    }
                    .toMutableList()
            )
            player.prepare()
            playlist = mediaSourceList
        }
    }

    override fun pause() {
        player.pause()
    }

    override fun seekTo(progress: Long) {
        player.seekTo(progress)
    }

    /**
     * Item i goes to mixerPlayers[i], so the first item plays on the main player. The list can
     * hold at most 15 items, because index 15 is out of range for mixerPlayers.
     */
    override fun setQueue(mediaSourceList: List<MediaContent>) {
        if (mediaSourceList != playlist) {
            clearPlaylist()
            mediaSourceList.forEachIndexed { index, audioSourceData ->
                mixerPlayers[index].setMediaSource(
                    audioSourceData.toMediaSource(
                        ProgressiveMediaSource.Factory(dataSourceFactory)
                    )
                )
            }
            player.addListener(mixerListener)
            playlist = mediaSourceList
        }
    }

    /**
     * Same lookup as setMuted: an unknown id changes nothing.
     */
    override fun setVolume(volume: Float, id: Int) {
        findPlayerById(id)?.mutableVolume = volume
    }

    override fun play() {
        player.play()
    }

    /**
     * Tracks are compared by media id, not by equality. A track that is not in playlist is not
     * selected and returns false.
     */
    override fun selectTrack(track: MediaContent) =
        playlist.indexOfFirst { it.mediaId == track.mediaId }.let { index ->
            (index >= 0 && track.mediaId != currentTrack.mediaId).also { differs ->
            if (differs) {
                // Seeks to the start of the playlist item. For example, with playlist [A id 1, B
                // id 2] and current track A, selecting B seeks to item 1 and returns true.
                // Selecting B again returns false.
                player.seekTo(index, 0)
                currentTrack = track
            }
            }
        }

    private fun MediaContent.toMediaSource(
        mediaSourceFactory: MediaSource.Factory
    ): MediaSource {
        // Tracks (sleep audio) and streams (sounds) get a title, description and image; any other content gets an empty
        // description.
        val descriptionBuilder = when (this) {
            is MediaContent.SleepAudioData -> MediaDescriptionCompat.Builder()
                .setTitle(title)
                .setDescription(description)
                .setIconUri(Uri.parse(imageUrl))
            is MediaContent.SoundAudioData -> MediaDescriptionCompat.Builder()
                .setTitle(title)
                .setDescription(description)
                .setIconUri(Uri.parse(imageUrl))
                // Streams have no known length
                .setExtras(bundleOf("android.media.metadata.DURATION" to -1))
            else -> MediaDescriptionCompat.Builder()
        }
        // The built description rides on the MediaItem as its tag. The media id is the content's
        // mediaId as a string, and the URI comes from audioSrc.
        val description = descriptionBuilder.build()
        val mediaItem = MediaItem.Builder()
            .setMediaId(mediaId.toString())
            .setUri(Uri.parse(audioSrc))
            .setTag(description)
            .build()
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    /**
     * Returns the first mixer player whose source id matches, or null when none does.
     */
    private fun findPlayerById(id: Int): BaseMutablePlayer? =
        mixerPlayers.find { player -> player.getSourceId() == id }

    /**
     * Emptying playlist first makes the next equality check in either setter see a change. The
     * listener is removed before every mixer player, slot 0 included, is reset.
     */
    private fun clearPlaylist() {
        playlist = emptyList()

        player.removeListener(mixerListener)
        mixerPlayers.forEach { player ->
            player.reset()
        }
    }

    /**
     * Calls play after moving, so skipping resumes playback even from a paused state.
     */
    override fun next() {
        player.next()
        player.play()
    }

    override fun previous() {
        player.previous()
        player.play()
    }

    // Runs the function on every mixer player except the one bound to the first playlist item
    internal fun forEachInactivePlayer(function: (BaseMutablePlayer) -> Unit) {
        val destination = ArrayList<BaseMutablePlayer>()
        for (element in mixerPlayers)
            // With an empty playlist the id compared against is 0. The list is copied first and
            // then passed to the function.
            if (element.getSourceId() != (playlist.firstOrNull()?.mediaId ?: 0))
                destination.add(element)
        for (element in destination) function(element)
    }


    companion object {
        private const val MAX_MIXER_TRACKS = 15
        /**
         * Passed to repeatMode in setPlaylist after conversion to Int.
         */
        private const val BUFFER_AUDIO = 2L
    }
}
