/*
 * Turns player-related Redux actions into calls on a PlayerController, analytics events,
 * navigation and follow-up actions. Each private value is a handler that takes the action stream
 * and a getter for the current ApplicationState, keeps one action type with ofType and either runs
 * a side effect or maps to new actions. State is read through state() at the moment each action
 * arrives. Several handlers chain through the actions they emit: FinishPlayerAction leads to
 * ShowPlayerScreenAction (pause) or ResetMixerAction (play), and an enabled ToggleTimer produces
 * TimerTicked actions until a tick finds the countdown at zero and emits a disabling ToggleTimer.
 * Every handler takes effect only through the middlewares list.
 */
package com.jalvivo.bettermeditation.presentation.player.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PlayerAction.ChangeCurrentTrackAction
import app.redux.action.PlayerAction.ClosePlayerAction
import app.redux.action.PlayerAction.FinishPlayerAction
import app.redux.action.PlayerAction.HidePlayerAction
import app.redux.action.PlayerAction.PauseAction
import app.redux.action.PlayerAction.PrepareSoundOptionsAction
import app.redux.action.PlayerAction.RequestSoundOptionsAction
import app.redux.action.PlayerAction.ResetMixerAction
import app.redux.action.PlayerAction.SeekToPositionAction
import app.redux.action.PlayerAction.ShowPlayerScreenAction
import app.redux.action.PlayerAction.SkipNextAction
import app.redux.action.PlayerAction.SkipPreviousAction
import app.redux.action.PlayerAction.StartPlayingNewTrackAction
import app.redux.action.PlayerAction.StopPlayerAction
import app.redux.action.PlayerAction.StopTimerAction
import app.redux.action.PlayerAction.TimerTicked
import app.redux.action.PlayerAction.ToggleMuteMixerAction
import app.redux.action.PlayerAction.ToggleTimer
import app.redux.action.PlayerAction.TimerToggle
import app.redux.action.PlayerAction.TimerToggle.Disable
import app.redux.action.PlayerAction.UpdateDefaultSettings
import app.redux.action.PlayerAction.UpdateMixerPlaylist
import app.redux.action.PlayerAction.UpdateMixerVolumeAction
import app.redux.action.PlayerAction.UpdatePlayerAudioProgressAction
import app.redux.action.PlayerAction.UpdatePlaylistAction
import app.redux.action.PlayerAction.UpdatePositionOnPause
import app.redux.action.SleepAction.UpdateSleepAudioProgressAction
import app.redux.action.SleepAction.UpdateSleepStatusAction
import audio2.AudioData
import audio2.AudioProgress
import audio2.PlaybackState
import audio2.TimerState
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.player.PeriodicTicker
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.plan.screen.forme.ForMeRouter
import com.jalvivo.bettermeditation.presentation.media.service.PlayerController
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import java.util.concurrent.TimeUnit
import action.Middleware
import preferences.Preferences
import app.analytics.sleep.SleepTimerCancelEvent
import app.analytics.sleep.SleepTimerDisableEvent
import app.analytics.sleep.SleepTimerFinishEvent
import app.analytics.sleep.SleepTimerOpenTapEvent
import app.analytics.sleep.SleepTimerScreenViewEvent
import app.analytics.sleep.SleepTimerSetupTapEvent
import app.time2.TimeProvider
import io.reactivex.Observable
import analytics.event.SleepTimerCancelEvent as PlayerSleepTimerCancelEvent
import analytics.event.SleepTimerDisableEvent as PlayerSleepTimerDisableEvent
import analytics.event.SleepTimerFinishEvent as PlayerSleepTimerFinishEvent
import analytics.event.SleepTimerOpenTapEvent as PlayerSleepTimerOpenTapEvent
import analytics.event.SleepTimerScreenViewEvent as PlayerSleepTimerScreenViewEvent
import analytics.event.SleepTimerSetupTapEvent as PlayerSleepTimerSetupTapEvent

/**
 * PlayerController gets the playback commands, analytics.analytics receives the tracking events,
 * preferences keep the last timer hours and minutes, and coordinator opens the timer screen.
 */
class PlayerMiddleware(
    private val exoPlayerController: PlayerController,
    private val timeProvider: TimeProvider,
    private val timerProvider: PeriodicTicker,
    private val coordinator: ForMeRouter,
    private val preferences: Preferences,
    private val analytics: PlayerAnalytics
) : Middleware {

    /**
     * Passes each UpdatePlaylistAction's playlist straight to setPlaylist; no state is read.
     */
    private val updatePlaylist: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(UpdatePlaylistAction::class.java)
            .doOnNext { action -> exoPlayerController.setPlaylist(action.playlist) }
            .switchMapEmpty()
    }

    /**
     * Same pattern as updatePlaylist, but the mixer playlist goes to setQueue.
     */
    private val updateMixerPlaylist: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(UpdateMixerPlaylist::class.java)
            .doOnNext { action -> exoPlayerController.setQueue(action.playlist) }
            .switchMapEmpty()
    }

    /**
     * An empty options list makes no controller calls.
     */
    private val prepareSoundOptions: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(PrepareSoundOptionsAction::class.java)
            .doOnNext { action ->
                action.options.forEach { soundOptions ->
                    exoPlayerController.setMuted(
                        soundOptions.mediaId,
                        soundOptions.isMuted
                    )
                    // For each option the mute flag is applied before the volume, both keyed by
                    // the option's mediaId.
                    exoPlayerController.setVolume(soundOptions.volume, soundOptions.mediaId)
                }
            }
            .switchMapEmpty()
    }

    /**
     * The track to select comes from state's currentTrack, not from the action, so this relies on
     * currentTrack already holding the new track when the action reaches here.
     */
    private val changeCurrentTrack: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(ChangeCurrentTrackAction::class.java)
            .switchMap {
                if (exoPlayerController.selectTrack(state().playerState.currentTrack)) {
                    // AudioProgress(0) restarts the reported progress at zero for the newly
                    // selected track; if selectTrack returns false, progress is left as it was.
                    Observable.just(UpdatePlayerAudioProgressAction(AudioProgress(0)))
                } else {
                    Observable.empty()
                }
            }
    }

    /**
     * Works as a play/pause toggle: the emitted action is handled by another handler in this
     * class, which then pauses or plays.
     */
    private val playPauseControlClicked: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(FinishPlayerAction::class.java)
                .switchMap {
                    // While playing, ShowPlayerScreenAction is emitted and stopPlayback pauses.
                    if (exoPlayerController.isPlaying()) {
                        Observable.just(ShowPlayerScreenAction)
                    } else {
                        // Otherwise ResetMixerAction is emitted and startPlayback starts playback.
                        Observable.just(ResetMixerAction)
                    }
                }
        }

    private val startPlayback: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(ResetMixerAction::class.java)
            .switchMap {
                // play() is called before the status check, whatever the status is.
                exoPlayerController.play()
                // While buffering nothing more is emitted; in any other status a SkipNextAction
                // follows.
                if (state().playerState.playerStatus is PlaybackState.Buffering) {
                    Observable.empty()
                } else {
                    Observable.just(SkipNextAction)
                }
            }
    }

    /**
     * ShowPlayerScreenAction is also emitted by playPauseControlClicked and timerTicked, so both
     * end up pausing here.
     */
    private val stopPlayback: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(ShowPlayerScreenAction::class.java)
            .doOnNext { exoPlayerController.pause() }
            .switchMapEmpty()
    }

    /**
     * Matches every HidePlayerAction, including the HidePlayerAction(reset = false) that
     * newDestination emits.
     */
    private val hidePlayer: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(HidePlayerAction::class.java)
            .doOnNext { exoPlayerController.pause() }
            .switchMapEmpty()
    }

    /**
     * Only sleep tracks forward their progress to the sleep state; progress for any other track
     * type produces no action.
     */
    private val updateAudioProgress: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(UpdatePlayerAudioProgressAction::class.java)
            .switchMap { action ->
                when (state().playerState.currentTrack) {
                    is AudioData.SleepAudioData -> Observable.just(
                        UpdateSleepAudioProgressAction(
                            action.audioProgress
                        )
                    )
                    else -> Observable.empty()
                }
            }
    }

    /**
     * Replaces only the current position and keeps the buffered position from state; for example a
     * pause at 42000 with 60000 buffered yields AudioProgress(42000, 60000).
     */
    private val updatePositionOnPause: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(UpdatePositionOnPause::class.java)
            .switchMap { action ->
                Observable.just(
                    UpdatePlayerAudioProgressAction(
                        AudioProgress(
                            currentPosition = action.position,
                            bufferedPosition =
                            state().playerState.audioProgress.bufferedPosition
                        )
                    )
                )
            }
    }

    private val seekToPosition: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(SeekToPositionAction::class.java)
            .doOnNext {
                // The seek target is the current position held in state, not a value carried by
                // the action, so state must already hold the target when this runs.
                exoPlayerController.seekTo(state().playerState.audioProgress.currentPosition)
            }.switchMapEmpty()
    }

    /**
     * Each ClosePlayerAction moves the controller to its next item.
     */
    private val nextTrackControlClicked: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(ClosePlayerAction::class.java)
            .doOnNext { exoPlayerController.next() }
            .switchMapEmpty()
    }

    /**
     * Each RequestSoundOptionsAction moves the controller to its previous item.
     */
    private val previousTrackControlClicked: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(RequestSoundOptionsAction::class.java)
            .doOnNext { exoPlayerController.previous() }
            .switchMapEmpty()
    }

    private val startNewTrack: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(StartPlayingNewTrackAction::class.java)
            .switchMap { action ->
                val currentTrackId = state().playerState.currentTrack.mediaId
                val nextTrackId = action.mediaId

                // Requesting the track already current emits nothing, so it is neither reselected
                // nor restarted; only a different mediaId yields ChangeCurrentTrackAction.
                if (currentTrackId != nextTrackId) {
                    Observable.just(ChangeCurrentTrackAction(action.mediaId))
                } else {
                    Observable.empty()
                }
            }
    }

    /**
     * Volume changes are applied per mediaId, so one mixer sound changes without touching the
     * others.
     */
    private val updateMixerVolume: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(UpdateMixerVolumeAction::class.java)
            .doOnNext { action ->
                exoPlayerController.setVolume(action.volume, action.mediaId)
            }.switchMapEmpty()
    }

    /**
     * flatMap keeps the emitted actions of every StopPlayerAction, even when several arrive close
     * together.
     */
    private val resetPlayer: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(StopPlayerAction::class.java)
            .flatMap {
                val timerState = state().playerState.timerStatus
                // A cancel event is tracked only if a timer was running when the player stopped.
                if (timerState is TimerState.Running) {
                    // Elapsed time is total minus remaining; a 1800000 ms timer with 600000 ms
                    // left gives 1200000 ms, which toMinutes turns into "20". Truncation means
                    // 89999 ms reports "1".
                    val durationMillis =
                        timerState.durationMillis - timerState.countdownTimeMillis
                    val currentTrack = state().playerState.currentTrack
                    val timeframe =
                        TimeUnit.MILLISECONDS.toMinutes(durationMillis).toString()
                    // Sleep tracks log the app.analytics.sleep event; every other track logs the
                    // aliased analytics.event one. The same split recurs in every timer event
                    // below.
                    when (currentTrack) {
                        is AudioData.SleepAudioData -> analytics.analytics.track(
                            SleepTimerCancelEvent(timeframe)
                        )
                        else -> analytics.analytics.track(
                            PlayerSleepTimerCancelEvent(timeframe)
                        )
                    }
                }
                // The controller is stopped before the follow-up actions mark the sleep status
                // Ended, disable the timer without logging a user disable, and pause.
                exoPlayerController.stop()
                Observable.just(
                    UpdateSleepStatusAction(PlaybackState.Ended),
                    ToggleTimer(Disable(isFromUser = false)),
                    PauseAction
                )
            }
    }

    private val toggleMuteMixerAction: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(ToggleMuteMixerAction::class.java)
                .doOnNext { action ->
                    exoPlayerController.setMuted(action.mediaId, action.isMuted)
                }.switchMapEmpty()
        }

    /**
     * SkipPreviousAction logs which timer screen is being opened and then navigates to it; the
     * type is "enabled" only while the timer state is Running.
     */
    private val showTimer: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(SkipPreviousAction::class.java)
            .doOnNext {
                when (state().playerState.currentTrack) {
                    is AudioData.SleepAudioData -> {
                        analytics.analytics.track(
                            SleepTimerOpenTapEvent(
                                type = if (state().playerState.timerStatus is TimerState.Running) "enabled" else "disabled"
                            )
                        )
                    }
                    else -> {
                        analytics.analytics.track(
                            PlayerSleepTimerOpenTapEvent(
                                type = if (state().playerState.timerStatus is TimerState.Running) "enabled" else "disabled"
                            )
                        )
                    }
                }
                // Navigation happens after the event is tracked, for sleep and non-sleep tracks
                // alike.
                coordinator.openPlaybackTimer()
            }
            .switchMapEmpty()
    }

    /**
     * Each StopTimerAction logs a screen view and maps to UpdateDefaultSettings carrying the hours
     * and minutes that toggleTimer last saved.
     */
    private val timerScreenOpened: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(StopTimerAction::class.java)
            .map {
                when (state().playerState.currentTrack) {
                    is AudioData.SleepAudioData -> {
                        analytics.analytics.track(
                            SleepTimerScreenViewEvent(
                                type = if (state().playerState.timerStatus is TimerState.Running) "enabled" else "disabled"
                            )
                        )
                    }
                    else -> {
                        analytics.analytics.track(
                            PlayerSleepTimerScreenViewEvent(
                                type = if (state().playerState.timerStatus is TimerState.Running) "enabled" else "disabled"
                            )
                        )
                    }
                }
                UpdateDefaultSettings(
                    preferences.playbackTimerHours,
                    preferences.playbackTimerMinutes
                )
            }
    }

    /**
     * switchMap disposes the ticker started by a previous Enable whenever any new ToggleTimer
     * arrives, so Disable stops the ticks and a second Enable replaces the first ticker.
     */
    private val toggleTimer: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(ToggleTimer::class.java)
            .switchMap {
                when (val payload = it.payload) {
                    is TimerToggle.Enable -> {
                        val currentTrack = state().playerState.currentTrack
                        // The value is a count of minutes: 1 h 30 min gives 90, which is sent as
                        // "90".
                        val timeInMillis = payload.hours * 60 + payload.minutes
                        // A timer of 0 h 10 min is reported as the default one
                        val isDefault =
                            if (payload.hours == 0 && payload.minutes == 10) 1 else 0
                        // A timer of 0 h 10 min is reported as "default"; every other combination
                        // as "custom".
                        val timerType = if (isDefault == 0) "custom" else "default"
                        when (currentTrack) {
                            is AudioData.SleepAudioData -> analytics.analytics.track(
                                SleepTimerSetupTapEvent(
                                    time = timeInMillis.toString(),
                                    timeType = timerType
                                )
                            )
                            else -> analytics.analytics.track(
                                PlayerSleepTimerSetupTapEvent(
                                    time = timeInMillis.toString(),
                                    timeType = timerType
                                )
                            )
                        }
                        // Both values are saved before the ticker starts and are read back by
                        // timerScreenOpened.
                        preferences.playbackTimerHours = payload.hours
                        preferences.playbackTimerMinutes = payload.minutes
                        // Each tick becomes a TimerTicked stamped with the current time from
                        // timeProvider; this inner stream keeps running until the next ToggleTimer
                        // switches away from it.
                        timerProvider
                            .createTicker()
                            .map { TimerTicked(timeProvider.getNowMillis()) }
                    }
                    is TimerToggle.Disable -> {
                        // Disables raised inside this class (by resetPlayer and timerTicked) pass
                        // isFromUser = false, so only user disables are logged.
                        if (payload.isFromUser) {
                            val currentTrack = state().playerState.currentTrack
                            when (currentTrack) {
                                is AudioData.SleepAudioData ->
                                    analytics.analytics.track(SleepTimerDisableEvent)
                                else -> analytics.analytics.track(PlayerSleepTimerDisableEvent)
                            }
                        }
                        // Switching to an empty stream is what ends any ticker still running.
                        Observable.empty()
                    }
                }
            }
    }

    private val timerTicked: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, state ->
        actions.ofType(TimerTicked::class.java)
            .switchMap {
                val timerState = state().playerState.timerStatus
                // The remaining countdown is read from state, not computed here; a finish happens
                // only when the timer is Running and has reached zero or below.
                if (timerState is TimerState.Running && timerState.countdownTimeMillis <= 0) {
                    val currentTrack = state().playerState.currentTrack
                    // The full timer duration is reported, not the elapsed part; 2700000 ms gives
                    // "45".
                    val timeframe =
                        TimeUnit.MILLISECONDS.toMinutes(timerState.durationMillis).toString()
                    when (currentTrack) {
                        is AudioData.SleepAudioData ->
                            analytics.analytics.track(SleepTimerFinishEvent(timeframe))
                        else -> analytics.analytics.track(PlayerSleepTimerFinishEvent(timeframe))
                    }
                    // The first action pauses through stopPlayback and the second makes
                    // toggleTimer drop the ticker without a user disable event.
                    Observable.just(
                        ShowPlayerScreenAction,
                        ToggleTimer(Disable(isFromUser = false))
                    )
                } else {
                    // Ticks that arrive while the timer is not Running, or still has time left,
                    // emit nothing.
                    Observable.empty()
                }
            }
    }

    // Destinations on which the player is not hidden
    private val fragmentIds = listOf(
        R.id.fragmentForMe,
        R.id.fragmentBreathingSessions,
        R.id.fragmentSleep,
        R.id.fragmentSounds,
        R.id.fragmentPlaybackTimer,
        R.id.discoveryFragment
    )

    private val newDestination: (Observable<Action>, () -> ApplicationState) -> Observable<out Action> = { actions, _ ->
        actions.ofType(DeepLinkAction.NewDestinationAction::class.java)
            .map {
                // Only destinations in fragmentIds yield SkipNextAction; any other destination
                // hides the player, which hidePlayer turns into a pause.
                if (fragmentIds.contains(it.destinationId)) {
                    SkipNextAction
                } else {
                    HidePlayerAction(reset = false)
                }
            }
    }

    /**
     * Lists all 22 handlers; each filters its own action type, so a handler left out of this list
     * never runs.
     */
    override val middlewares: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        updatePlaylist,
        updateMixerPlaylist,
        prepareSoundOptions,
        changeCurrentTrack,
        playPauseControlClicked,
        startPlayback,
        stopPlayback,
        hidePlayer,
        updatePositionOnPause,
        updateAudioProgress,
        seekToPosition,
        nextTrackControlClicked,
        previousTrackControlClicked,
        startNewTrack,
        updateMixerVolume,
        toggleMuteMixerAction,
        resetPlayer,
        showTimer,
        timerScreenOpened,
        toggleTimer,
        timerTicked,
        newDestination
    )
}
