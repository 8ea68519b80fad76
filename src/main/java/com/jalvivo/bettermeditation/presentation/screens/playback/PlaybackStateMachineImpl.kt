/*
 * Runs a playback screen as a Redux-style store: dispatched actions go into a subject, which
 * ObservableReduxStore receives with the initial state, the reducer and ten side-effect functions.
 * Each side effect filters one action type and reads the latest state through the supplied getter.
 * It then calls the media service connection or sleep analytics, and maps to an empty stream, so
 * it emits no follow-up actions. Analytics events are sent only when the current track is
 * SleepAudioData. The resulting state stream drops consecutive equal states and is shared among
 * its subscribers.
 */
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
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PlaybackStateMachineImpl(
    private val mediaSessionConnection: MediaServiceConnection,
    reducer: PlaybackReducer,
    initialState: PlaybackState,
    private val sleepAnalytics: SleepAnalytics
) : PlaybackStore {

    /**
     * A PublishSubject keeps no history, so an action reaches only the observers subscribed at the
     * moment dispatch calls onNext.
     */
    private val actions = PublishSubject.create<PlaybackAction>()

    /**
     * On ResumeAction it acts on the current isPlaying flag: when not playing it hands the current
     * track to setListener and records the meditation; when playing it calls prepare and logs a
     * pause event.
     */
    private val playbackControlClicked = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.ResumeAction::class.java)
            .doOnNext {
                val playbackState = state()

                if (!playbackState.isPlaying) {
                    mediaSessionConnection.setListener(playbackState.currentTrack)
                    if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.trackMeditation(playbackState.currentTrack.title)
                } else {
                    mediaSessionConnection.prepare()
                    if (playbackState.currentTrack is SleepAudioData) {
                        val currentTime = playbackState.progress.currentPosition
                        // toSeconds truncates, so a position of 65500 ms is reported as "65".
                        val currentTimeText = TimeUnit.MILLISECONDS.toSeconds(currentTime).toString()
                        val event = SleepPauseTapEvent(playbackState.currentTrack.title, currentTimeText)
                        sleepAnalytics.analytics.onEvent(event)
                    }
                }
            }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    private val newTrackSelected = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.LaunchPlaylistAction::class.java)
            .doOnNext {
                state().apply {
                    mediaSessionConnection.setListener(currentTrack)
                    if (currentTrack is SleepAudioData) sleepAnalytics.trackMeditation(currentTrack.title)
                }
            }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    /**
     * On BufferingAction it re-targets the current track only when the playlist has more than one
     * entry, but logs the next-tap event whenever the track is sleep audio.
     */
    private val nextTrackClicked = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.BufferingAction::class.java)
            .doOnNext {
                val playbackState = state()
                if (playbackState.playlist.size > 1) mediaSessionConnection.setListener(playbackState.currentTrack)
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.onEvent(SleepNextTapEvent(playbackState.currentTrack.title))
            }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    /**
     * On PauseAction a multi-track playlist re-targets the current track, while a single-track or
     * empty playlist restarts the same audio by seeking to 0.
     */
    private val previousTrackClicked = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.PauseAction::class.java)
            .doOnNext {
                val playbackState = state()
                if (playbackState.playlist.size > 1) mediaSessionConnection.setListener(state().currentTrack)
                else mediaSessionConnection.seekTo(0)
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.onEvent(SleepPreviousTapEvent(playbackState.currentTrack.title))
            }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    private val seekToNewTrackPosition = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.SeekToNewTrackPositionAction::class.java)
            .doOnNext {
                // newProgress is treated as a percentage of the track length; for example,
                // durationMillis 600000 with newProgress 25 gives 600000 * 25 / 100 = 150000 ms.
                val newTrackPositionMs =
                    (state().currentTrack.durationMillis * it.newProgress / 100).toLong()
                mediaSessionConnection.seekTo(newTrackPositionMs)
            }
            .switchMap { Observable.empty<PlaybackAction>() }

    }

    // When a track ends, plays the next one in the playlist or stops after the last.
    private val playerStateChanged = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.PlayerStateChangedAction::class.java)
            .doOnNext {
                if (it.newPlayerState is PlayerState.EndedState) {
                    state().apply {
                        // For a playlist of three, lastIndex is 2: position 1 moves on to index 2,
                        // while position 2 stops playback. An empty playlist has lastIndex -1, so
                        // it always stops.
                        if ((currentTrackPosition < playlist.lastIndex)) {
                            val nextTrack =
                                playlist[currentTrackPosition + 1]
                            mediaSessionConnection.setListener(nextTrack)
                        } else {
                            mediaSessionConnection.stop()
                        }
                    }
                }
            }
            .switchMap { Observable.empty<PlaybackAction>() }

    }

    private val autoStartIfNeeded = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.AutoStartPlaylistIfNeededAction::class.java)
            .doOnNext {
                state().apply {
                    // Only a freshly started playlist is started automatically, so repeated
                    // AutoStartPlaylistIfNeededAction dispatches in other statuses do nothing.
                    if (playbackStatus == PlaybackStatus.NEW_PLAYLIST_STARTED) {
                        mediaSessionConnection.setListener(currentTrack)
                    }
                }
            }
            .switchMap { Observable.empty<PlaybackAction>() }

    }

    /**
     * Ignores the state getter and stops the media connection on every EndedAction.
     */
    private val stopPlayback = { mediaAction: Observable<PlaybackAction>, state: () -> PlaybackState ->
        mediaAction.ofType(PlaybackAction.EndedAction::class.java)
            .doOnNext { mediaSessionConnection.stop() }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    /**
     * Sends only an expand-tap analytics event on StopAction and makes no media calls.
     */
    private val expandedPlayer = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.StopAction::class.java)
            .doOnNext {
                val playbackState = state()
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.onEvent(
                    SleepExpandTapEvent(playbackState.currentTrack.title)
                )
            }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    /**
     * Sends only a collapse-tap analytics event on PlayAction and makes no media calls.
     */
    private val collapsedPlayer = { action: Observable<PlaybackAction>, state: () -> PlaybackState ->
        action.ofType(PlaybackAction.PlayAction::class.java)
            .doOnNext {
                val playbackState = state()
                if (playbackState.currentTrack is SleepAudioData) sleepAnalytics.analytics.onEvent(
                    SleepCollapseTapEvent(playbackState.currentTrack.title)
                )
            }
            .switchMap { Observable.empty<PlaybackAction>() }
    }

    /**
     * distinctUntilChanged keeps subscribers from seeing a state equal to the previous one, and
     * share lets every subscriber use one upstream subscription, so the side effects run once per
     * action rather than once per subscriber.
     */
    private val store = ObservableReduxStore(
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
     * The getter builds a new Flowable on each access. The BUFFER strategy queues states a slow
     * consumer has not yet taken instead of dropping them.
     */
    override val state get() = (store.toFlowable(BackpressureStrategy.BUFFER)).share()

    /**
     * Callers can only push actions here; the state changes they cause arrive through the state
     * stream.
     */
    override fun dispatch(action: PlaybackAction) {
        actions.onNext(action)
    }
}
