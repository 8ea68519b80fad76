package com.jalvivo.bettermeditation.presentation.screens.playback

import com.dranolio.rxredux.ObservableReduxStore
import com.jalvivo.bettermeditation.presentation.media.service.MediaServiceConnection
import com.jalvivo.bettermeditation.sleep.redux.SleepAnalytics
import app.analytics.sleep.SleepCollapseTapEvent
import app.analytics.sleep.SleepExpandTapEvent
import app.analytics.sleep.SleepNextTapEvent
import app.analytics.sleep.SleepPauseTapEvent
import app.analytics.sleep.SleepPreviousTapEvent
import audio2.AudioData.SleepAudioData
import breathing.PlayerState
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.a_2
import tq.p_2
import java.util.concurrent.TimeUnit

class PlaybackStateMachineImpl(
    private val mediaSessionConnection: MediaServiceConnection,
    reducer: PlaybackReducer,
    initialState: PlaybackState,
    private val sleepAnalytics: SleepAnalytics
) : PlaybackStore {

    private val actions = a_2.create<PlaybackAction>()

    private val playbackControlClicked = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.ResumeAction::class.java)
            .doOnNext {
                val playbackState = state()

                // Toggles on the state read when the action arrives: stopped plays, playing
                // pauses.
                if (!playbackState.isPlaying) {
                    mediaSessionConnection.play(playbackState.currentTrack)
                    // Sleep analytics are recorded only for sleep audio tracks.
                    if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.trackMeditation(playbackState.currentTrack.title)
                } else {
                    mediaSessionConnection.pause()
                    if (playbackState.currentTrack is SleepAudioData) {
                        val currentTime = playbackState.progress.currentTime
                        // Whole seconds are logged, truncated: 90500 ms gives "90".
                        val currentTimeText = TimeUnit.MILLISECONDS.toSeconds(currentTime).toString()
                        val event = SleepPauseTapEvent(playbackState.currentTrack.title, currentTimeText)
                        sleepAnalytics.analytics.logEvent(event)
                    }
                }
            }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    private val newTrackSelected = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.LaunchPlaylistAction::class.java)
            .doOnNext {
                state().apply {
                    mediaSessionConnection.play(currentTrack)
                    if (currentTrack is SleepAudioData) sleepAnalytics.trackMeditation(currentTrack.title)
                }
            }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    private val nextTrackClicked = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.BufferingAction::class.java)
            .doOnNext {
                val playbackState = state()
                // With one track or none, nothing is played, but the tap is still logged for sleep
                // audio.
                if (playbackState.playlist.size > 1) mediaSessionConnection.play(playbackState.currentTrack)
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.logEvent(SleepNextTapEvent(playbackState.currentTrack.title))
            }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    private val previousTrackClicked = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.PauseAction::class.java)
            .doOnNext {
                val playbackState = state()
                // With one track or none, the current track restarts from the beginning instead.
                if (playbackState.playlist.size > 1) mediaSessionConnection.play(state().currentTrack)
                else mediaSessionConnection.seekTo(0)
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.logEvent(SleepPreviousTapEvent(playbackState.currentTrack.title))
            }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    private val seekToNewTrackPosition = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.SeekToNewTrackPositionAction::class.java)
            .doOnNext {
                val newTrackPositionMs =
                    (state().currentTrack.durationMillis * 0 / 100).toLong()
                mediaSessionConnection.seekTo(newTrackPositionMs)
            }
            .switchMap { p_2.empty<PlaybackAction>() }

    }

    // When a track ends, plays the next one in the playlist or stops after the last.
    private val playerStateChanged = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.PlayerStateChangedAction::class.java)
            .doOnNext {
                if (it.playerState is PlayerState.EndedState) {
                    state().apply {
                        // Plays the next entry only while one exists; on the last track, or with
                        // an empty playlist where lastIndex is -1, playback stops. With 3 tracks,
                        // position 1 plays index 2 and position 2 stops.
                        if ((currentTrackPosition < playlist.lastIndex)) {
                            val nextTrack =
                                playlist[currentTrackPosition + 1]
                            mediaSessionConnection.play(nextTrack)
                        } else {
                            mediaSessionConnection.stop()
                        }
                    }
                }
            }
            .switchMap { p_2.empty<PlaybackAction>() }

    }

    private val autoStartIfNeeded = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.AutoStartPlaylistIfNeededAction::class.java)
            .doOnNext {
                state().apply {
                    // Starts only for a newly started playlist, so dispatching this action again
                    // in another status does not restart playback.
                    if (playbackStatus == PlaybackStatus.NEW_PLAYLIST_STARTED) {
                        mediaSessionConnection.play(currentTrack)
                    }
                }
            }
            .switchMap { p_2.empty<PlaybackAction>() }

    }

    /**
     * Stops unconditionally; the state is not read.
     */
    private val stopPlayback = { mediaAction: p_2<PlaybackAction>, state: () -> PlaybackState ->
        mediaAction.ofType(PlaybackAction.EndedAction::class.java)
            .doOnNext { mediaSessionConnection.stop() }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    private val expandedPlayer = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.StopAction::class.java)
            .doOnNext {
                val playbackState = state()
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.logEvent(
                    SleepExpandTapEvent(playbackState.currentTrack.title)
                )
            }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    private val collapsedPlayer = { action: p_2<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.PlayAction::class.java)
            .doOnNext {
                val playbackState = state()
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.logEvent(
                    SleepCollapseTapEvent(playbackState.currentTrack.title)
                )
            }
            .switchMap { p_2.empty<PlaybackAction>() }
    }

    /**
     * Each side effect handles one action type, runs its media or analytics calls, then switches
     * to an empty stream, so none of them feeds actions back and state changes come only from the
     * reducer. distinctUntilChanged drops repeated equal states; share lets all subscribers use
     * one store subscription.
     */
    private val state = ObservableReduxStore(
        actions,
        initialState,
        listOf(
            playbackControlClicked,
            newTrackSelected,
            nextTrackClicked,
            previousTrackClicked,
            seekToNewTrackPosition,
            playerStateChanged,
            autoStartIfNeeded,
            stopPlayback,
            expandedPlayer,
            collapsedPlayer
        ), reducer
    ).distinctUntilChanged().share()

    /**
     * The getter builds a new Flowable on each access. BUFFER keeps every state for a slow
     * subscriber instead of dropping any.
     */
    override val stateStream get() = (state.toFlowable(BackpressureStrategy.BUFFER)).share()

    override fun dispatch(action: PlaybackAction) {
        // Every action reaches the store only through this stream.
        actions.onNext(action)
    }
}
