/*
 * Drives breathing audio across three outputs: a background AudioPlayer faded in and out through
 * RxJava Completables, two looping ExoPlayers that play inhale and exhale tracks in rotation, and
 * voice cues chosen by per-type VoiceCueSelectors and played on BreathingAudioPlayer. Each fade's
 * observer is stored in fadeSubscription. It is disposed before a new fade starts or audibility
 * changes, so a stale fade-out cannot later pause the player through StopPlayerAction.
 */
package breathing

import android.net.Uri
import audio.AudioSource
import audio2.AudioData
import com.jalvivo.bettermeditation.breathing.player.SoundEffect
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromAction
import logging.AppLogger

class BreathingPlayerImpl(
    internal val audioPlayer: AudioPlayer,
    private val inhalePlayer: ExoPlayer,
    private val exhalePlayer: ExoPlayer,
    private val voiceCuesPlayer: BreathingAudioPlayer,
    private val extractorFactory: ProgressiveMediaSource.Factory,
    private val audioResourceProvider: AudioResourceProvider
) : BreathingPlayer {

    /**
     * Read once here, so later calls reuse these lists even if the provider builds a fresh list on
     * each access.
     */
    private val inhaleTracks = audioResourceProvider.inhaleTracks
    private val exhaleTracks = audioResourceProvider.exhaleTracks

    /**
     * Each cue type gets its own selector with its own rotation index, so advancing the inhale
     * cues does not shift the hold cues.
     */
    private val inhaleSelector = VoiceCueSelector(VoiceCueType.INHALE, audioResourceProvider)
    private val exhaleSelector = VoiceCueSelector(VoiceCueType.EXHALE, audioResourceProvider)
    private val holdSelector = VoiceCueSelector(VoiceCueType.HOLD, audioResourceProvider)
    private val againSelector = VoiceCueSelector(VoiceCueType.AGAIN, audioResourceProvider)

    /**
     * Index of the track the next play call seeks to. It advances after each call and wraps to 0
     * after lastIndex, so with four tracks it runs 0, 1, 2, 3, 0.
     */
    private var inhaleIndex = 0
    private var exhaleIndex = 0

    /**
     * Observer of the latest fade, replaced on every new fade so that cancelFade disposes only the
     * most recent one.
     */
    private var fadeSubscription: EmptyCompletableObserver? = null

    /**
     * When the player is playing, buffering or paused, this resumes it with a fade-in. When idle,
     * it loads and starts the empty background track from position 0. For interrupted or ended
     * states it does nothing.
     */
    override fun startBreathing() {
        val playerState = audioPlayer.state
        if (playerState is PlayerState.ActiveState) {
            // Disposing the old fade first stops a pending fade-out from pausing the player right
            // after this play call.
            cancelFade()
            audioPlayer.play()
            val observer = EmptyCompletableObserver()
            audioPlayer.fadeIn().subscribe(observer)
            fadeSubscription = observer
        } else if (playerState is PlayerState.IdleState) {
            val selectedBackgroundTrack = audioResourceProvider.createEmptyTrack()
            AppLogger.log("Start audio track: $selectedBackgroundTrack")

            cancelFade()
            // Load comes before prepare. In this branch the fade-in is subscribed before play, the
            // reverse of the active branch.
            audioPlayer.load(
                AudioData.BackgroundAudioData(selectedBackgroundTrack.audioSrc),
                0L
            )
            audioPlayer.prepare()
            val observer = EmptyCompletableObserver()
            audioPlayer.fadeIn().subscribe(observer)
            fadeSubscription = observer
            audioPlayer.play()
        }
    }

    /**
     * Pauses only the inhale and exhale players; the background player and the voice cue players
     * are left as they are.
     */
    override fun stopBreathingSounds() {
        inhalePlayer.pause()
        exhalePlayer.pause()
    }

    override fun playInhaleTrack() {
        playPlaylist(inhalePlayer, inhaleTracks, inhaleIndex)

        // Wraps after lastIndex, so with a single track the index stays 0.
        inhaleIndex = if (inhaleIndex < inhaleTracks.lastIndex) {
            inhaleIndex + 1
        } else {
            0
        }
    }

    override fun playExhaleTrack() {
        playPlaylist(exhalePlayer, exhaleTracks, exhaleIndex)

        exhaleIndex = if (exhaleIndex < exhaleTracks.lastIndex) {
            exhaleIndex + 1
        } else {
            0
        }
    }

    /**
     * Media sources are built only while the player is empty, so the first call fixes the
     * playlist. Later calls only seek to the given item and start it.
     */
    private fun playPlaylist(player: ExoPlayer, tracks: List<AudioSource>, index: Int) {
        if (player.mediaItemCount == 0) {
            val mediaSources = tracks.map { track ->
                val mediaItemBuilder = MediaItem.Builder()
                mediaItemBuilder.setUri(Uri.parse(track.audioSrc))
                mediaItemBuilder.setTag("audio")
                val mediaItem = mediaItemBuilder.build()
                extractorFactory.createMediaSource(mediaItem)
            }

            player.setMediaSources(mediaSources)
            player.prepare()

            // The player is held paused at the default position until the seek below selects the
            // item and playback is switched on.
            player.setPlayWhenReady(false)
            player.seekToDefaultPosition()
            // Enables looping of the media item
            player.setRepeatMode(1)
        }

        // -9223372036854775807L stands for an unset start position
        player.seekTo(index, -9223372036854775807L)
        player.setPlayWhenReady(true)
    }

    /**
     * Fades the background out and then pauses it through StopPlayerAction. The pause runs only if
     * the fade completes and a later cancelFade has not disposed the observer.
     */
    override fun pauseBackgroundMusic() {
        AppLogger.log("pauseBackgroundMusic")
        cancelFade()
        val observer = EmptyCompletableObserver()
        audioPlayer.fadeOut()
            .andThen(CompletableFromAction(StopPlayerAction(this)))
            .subscribe(observer)
        fadeSubscription = observer
    }

    override fun playVoiceCue(type: VoiceCueType, option: VoicePromptsOption) {
        // getCue returns null for OFF or for an empty track list, and in that case no cue plays.
        val audioSource: AudioSource? = when (type) {
            VoiceCueType.INHALE -> inhaleSelector
            VoiceCueType.EXHALE -> exhaleSelector
            VoiceCueType.HOLD -> holdSelector
            VoiceCueType.AGAIN -> againSelector
        }.getCue(option)

        if (audioSource != null) {
            when (type) {
                VoiceCueType.INHALE -> voiceCuesPlayer.playAudio(voiceCuesPlayer.inhalePlayer, audioSource)
                VoiceCueType.EXHALE -> voiceCuesPlayer.playAudio(voiceCuesPlayer.exhalePlayer, audioSource)
                VoiceCueType.HOLD -> voiceCuesPlayer.playAudio(voiceCuesPlayer.holdPlayer, audioSource)
                VoiceCueType.AGAIN -> voiceCuesPlayer.playAudio(voiceCuesPlayer.againPlayer, audioSource)
            }
        }
    }

    /**
     * Mutes or restores the inhale and exhale players through their volume. It then cancels any
     * fade in progress before passing audibility on to the background player.
     */
    override fun setSoundEnabled(isEnabled: Boolean) {
        listOf(inhalePlayer, exhalePlayer).forEach { player ->
            player.setVolume(if (isEnabled) 1f else 0f)
        }

        cancelFade()
        audioPlayer.setAudible(isEnabled)
    }

    private fun cancelFade() {
        AppLogger.log("Cancel fade!")
        fadeSubscription?.dispose()
    }

    /**
     * Resumes the inhale or exhale player from its current position without seeking. Any other
     * effect is ignored.
     */
    override fun playSoundEffect(soundEffect: SoundEffect) {
        when (soundEffect) {
            SoundEffect.INHALE -> inhalePlayer.play()
            SoundEffect.EXHALE -> exhalePlayer.play()
            else -> Unit
        }
    }
}
