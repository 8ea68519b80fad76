/*
 * Turns breathing actions into side effects and follow-up actions. Each handler takes the action
 * stream and a getter for the application state, reacts to some action types, and returns the
 * actions it emits, or none when it only plays sound, vibrates, navigates, stores a preference or
 * sends analytics. The session loop runs through several handlers: StartWarmingUp yields
 * ToggleTimer(true), the timer yields TimerTicked, each tick's state drives the breath tracks,
 * voice cues and haptics, and a tick that finds FINISHED yields ToggleTimer(false). Pause, resume,
 * close and exit all end in ToggleTimer, so startStopTimer's switchMap decides whether the timer
 * runs.
 */
package com.jalvivo.bettermeditation.breathing.redux

import action.ActionSource
import app.redux.action.Action
import app.redux.action.BreathingAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import action.Middleware
import breathing.BreathingPlayer
import com.jalvivo.bettermeditation.breathing.debug.BreathDebugMiddleware
import com.jalvivo.bettermeditation.breathing.navigation.BreathingSessionsRouter
import com.jalvivo.bettermeditation.breathing.utils.BreathTimer
import com.jalvivo.bettermeditation.domain.plan.interactor.UpdateTodayContentUseCase
import com.jalvivo.bettermeditation.interactor.breathing.FinishBreathingSessionUseCase
import com.jalvivo.bettermeditation.interactor.breathing.GetBreathingSessionUseCase
import com.jalvivo.bettermeditation.interactor.breathing.GetBreathingSessionsUseCase
import com.jalvivo.bettermeditation.interactor.remoteconfig.MandalaConfigUseCase
import com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl
import playback.controls.PlaybackControls
import preferences.Preferences
import shortcut.ShortcutCreator
import app.time2.TimeProvider
import analytics.events2.BreathSelectTapEvent
import app.breathing.request.GetBreathingSessionRequest
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import com.jalvivo.bettermeditation.redux.core.state.BreathingPracticeStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import progress.FinishBreathingSessionRequest
import com.jalvivo.bettermeditation.redux.core.event.BreathSessionNotification
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import effect.BreathEffect
import app.redux.action.DeepLinkAction
import breathing.model.BreathingPhase
import com.jalvivo.bettermeditation.breathing.deeplink.DeepLink
import playback.controls.VibrationController

/**
 * The audio player, vibration controller, router and preferences passed in here are shared by many
 * handlers. The three nested middlewares add their own handlers to the exposed list.
 */
class BreathingMiddleware internal constructor(
    private val getSingleBreathingSessionUseCase: GetBreathingSessionUseCase,
    private val getBreathingSessionsUseCase: GetBreathingSessionsUseCase,
    private val finishBreathingSessionUseCase: FinishBreathingSessionUseCase,
    private val coordinator: BreathingSessionsRouter,
    private val breathingAudioController: BreathingPlayer,
    private val analytics: BreathAnalytics,
    private val updateTodayContentUseCase: UpdateTodayContentUseCase,
    shortcutCreator: ShortcutCreatorImpl,
    private val timerService: BreathTimer,
    private val timeProvider: TimeProvider,
    private val eventDispatcher: ActionSource,
    private val vibrationController: PlaybackControls,
    private val preferences: Preferences,
    private val getAlternativeMandalaUseCase: MandalaConfigUseCase,
    private val breathReminderMiddleware: BreathReminderMiddleware,
    private val demoBreathMiddleware: DemoBreathMiddleware,
    private val debugMiddleware: BreathDebugMiddleware
) : Middleware {

    private val shortcutCreator: ShortcutCreator = shortcutCreator

    /**
     * Building a handler only captures the collaborators above; it reacts to nothing until the
     * stream it is given emits. The constructor properties are set before these initializers run,
     * so every handler can use them.
     */
    private val splashMiddleware = onSplash()
    private val fetchMandalaConfigHandler = fetchMandalaConfig()
    private val practiceScreenOpenedHandler = practiceScreenOpened()
    private val initialSettingsLoadedHandler = initialSettingsLoaded()
    private val finishBreathingSessionHandler = finishBreathingSession()
    private val startMandalaAdjustmentHandler = startMandalaAdjustment()
    private val closeBreathingSessionHandler = closeBreathingSession()
    private val pauseBreathingSessionHandler = pauseBreathingSession()
    private val startWarmingUpHandler = startWarmingUp()
    private val resumeBreathingSessionHandler = resumeBreathingSession()
    private val breathingSessionsScreenOpenedHandler = breathingSessionsScreenOpened()
    private val onActionHandler = onAction()
    private val onBreathingTapHandler = onBreathingTap()
    private val startStopTimerHandler = startStopTimer()
    private val playPauseBackgroundSoundHandler = playPauseBackgroundSound()
//out     private val cancelExitTapHandler = cancelExitTap()
    private val confirmExitTapHandler = confirmExitTap()
    private val onTimerTickedHandler = onTimerTicked()
    private val toggleVoicePromptsHandler = toggleVoicePrompts()
    private val toggleMuteSoundHandler = toggleMuteSound()
    private val toggleHapticVibrationsHandler = toggleHapticVibrations()
    private val interruptSessionHandler = interruptSession()
    private val voicePromptsScreenClosedHandler = voicePromptsScreenClosed()
    private val voicePromptsOptionSelectedHandler = voicePromptsOptionSelected()
    private val deepLinkEffect = deepLinkEffect()

    /**
     * Every handler field above appears here exactly once; a handler missing from this list is not
     * part of what this middleware exposes. Several handlers react to the same action, each adding
     * its own result. StartWarmingUp reaches startWarmingUp, onAction and onTimerTicked.
     * BreathingPracticeScreenOpened reaches practiceScreenOpened, fetchMandalaConfig and
     * initialSettingsLoaded.
     */
    override val middlewares = listOf(
        breathingSessionsScreenOpenedHandler, onBreathingTapHandler, practiceScreenOpenedHandler, startWarmingUpHandler,
        startStopTimerHandler, onTimerTickedHandler, pauseBreathingSessionHandler, resumeBreathingSessionHandler,
        finishBreathingSessionHandler, closeBreathingSessionHandler, confirmExitTapHandler,
        initialSettingsLoadedHandler, toggleMuteSoundHandler, toggleHapticVibrationsHandler, toggleVoicePromptsHandler,
        voicePromptsOptionSelectedHandler, playPauseBackgroundSoundHandler, deepLinkEffect, splashMiddleware,
        fetchMandalaConfigHandler, startMandalaAdjustmentHandler, onActionHandler, interruptSessionHandler,
        voicePromptsScreenClosedHandler,
    ) + demoBreathMiddleware.middlewares + breathReminderMiddleware.actionsMiddleware + debugMiddleware.effects

    /** The start (`DeepLinkNone`, with or without a link) loads the sessions, so a screen opened first has them. */
    private fun onSplash(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.DeepLinkNone::class.java)
                .switchMapSingle { getBreathingSessionsUseCase.observeOnMainThread() }
                .map<Action> { sessions -> BreathingAction.BreathingSessionsLoaded(sessions) }
        }

    /** The practice's open reads the remote config's alternative mandala (the title's folder, the timeline mandala). */
    private fun fetchMandalaConfig(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.BreathingPracticeScreenOpened::class.java)
                .switchMapSingle { getAlternativeMandalaUseCase.observeOnMainThread() }
                .map<Action> { BreathingAction.UpdateAlternativeMandalaConfig(it) }
        }

    /** While the mandala adjusts the time stands: the breath tracks and the timer stop. */
    private fun startMandalaAdjustment(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.StartMandalaAdjustment::class.java)
                .doOnNext { breathingAudioController.stopBreathingSounds() }
                .map { BreathingAction.ToggleTimer(false) }
        }

    /** The start's time is the session's start time. */
    private fun onAction(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.StartWarmingUp::class.java)
                .map { BreathingAction.StartSessionTime(timeProvider.getCurrentMillis()) }
        }

    /** The voice-prompts sheet interrupts the practice; the background sound plays on. */
    private fun interruptSession(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ -> actions.ofType(BreathingAction.VoicePromptsOpened::class.java).map { BreathingAction.PauseBreathing(false) } }

    /**
     * The sheet's close (its dismissal, or the pick that closes it) resumes the practice that it interrupted: one that
     * was not paused when the sheet opened (read before `interruptSession()`'s pause is reduced).
     */
    private fun voicePromptsScreenClosed(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(BreathingAction.VoicePromptsOpened::class.java)
                .map { state().breathingState.status !in arrayOf(BreathingPracticeStatus.PAUSED, BreathingPracticeStatus.PAUSED_ON_WARM_UP) }
                .switchMap { wasRunning ->
                    Observable.merge(
                        actions.ofType(BreathingAction.VoicePromptsDismissed::class.java),
                        actions.ofType(BreathingAction.VoicePromptsOptionSelected::class.java)
                    ).take(1).filter { wasRunning }
                }
                .map { BreathingAction.ResumeBreathing }
        }

    /** The sessions list's screen (`Init`) loads the sessions into the store. */
    private fun breathingSessionsScreenOpened(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.Init::class.java)
                .switchMapSingle { getBreathingSessionsUseCase.observeOnMainThread() }
                .map<Action> { sessions -> BreathingAction.BreathingSessionsLoaded(sessions) }
        }

    /** A tapped session of the list opens its practice. */
    private fun onBreathingTap(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.OnBreathingTap::class.java)
                .doOnNext { analytics.analytics.onEvent(BreathSelectTapEvent(it.nameBreathing)) }
                .doOnNext { coordinator.openBreathingSessionScreen(it.sessionId, BreathSource.BREATH) }
                .ignoreElements().toObservable<Action>()
        }

    /** The practice screen loads its session (a source's chosen minutes set the cycles). */
    private fun practiceScreenOpened(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.BreathingPracticeScreenOpened::class.java)
                .switchMapMaybe {
                    // switchMapMaybe drops an older load when the screen opens again.
                    // onErrorComplete turns a failed load into no action, so the handler's stream
                    // survives the error and the reducer keeps the INITIAL status it set on the
                    // open.
                    getSingleBreathingSessionUseCase.executeWithRequest(GetBreathingSessionRequest(it.sessionId, it.breathSource.time))
                        .toMaybe().onErrorComplete()
                }
                .map<Action> { BreathingAction.SessionDetailsLoaded(it) }
        }

    /** Start: the warm-up runs on the timer. */
    private fun startWarmingUp(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ -> actions.ofType(BreathingAction.StartWarmingUp::class.java).map { BreathingAction.ToggleTimer(true) } }

    /** The timer ticks once a second while it is on. */
    private fun startStopTimer(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.ToggleTimer::class.java)
                .switchMap { toggle ->
                    if (toggle.start) {
                        // switchMap disposes the previous inner stream on every ToggleTimer. A
                        // second ToggleTimer(true) therefore restarts the timer instead of running
                        // two, and ToggleTimer(false) stops it. Ticks are observed on the main
                        // thread, so TimerTicked is emitted there.
                        timerService.getTimer().toObservable().observeOn(AndroidSchedulers.mainThread())
                            .map<Action> { BreathingAction.TimerTicked }
                    } else {
                        // The empty stream emits nothing, so the only effect of a stop is
                        // disposing the timer that was running.
                        Observable.empty()
                    }
                }
        }

    /**
     * The start and each tick: a phase's first second plays its breath track (a hold is quiet) and a haptic pulse,
     * a pinned second its voice cue. The tick that finishes the session stops the timer.
     */
    private fun onTimerTicked(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            Observable.merge(actions.ofType(BreathingAction.TimerTicked::class.java), actions.ofType(BreathingAction.StartWarmingUp::class.java))
                .doOnNext {
                    // The cues come from the state as read here, not from the action.
                    // StartWarmingUp is merged in so the warm-up's first phase gets its cue
                    // without waiting for a tick.
                    val breathing = state().breathingState
                    // A non-null voiceCuePhase first stops any breath track still playing, so
                    // tracks never overlap. Only Inhale and Exhale have a track. The haptic pulse
                    // follows enableHaptic for every phase type, holds included.
                    breathing.voiceCuePhase?.let { phase ->
                        breathingAudioController.stopBreathingSounds()
                        if (phase is BreathingPhase.Inhale) breathingAudioController.playInhaleTrack()
                        if (phase is BreathingPhase.Exhale) breathingAudioController.playExhaleTrack()
                        if (breathing.enableHaptic) vibrationController.play()
                    }
                    // The voice cue is independent of the breath track and is played with the
                    // chosen voicePrompts option. After the cues, only a TimerTicked, never the
                    // StartWarmingUp, whose state is FINISHED passes the filter to stop the timer.
                    // The reducer stops advancing once FINISHED, so later ticks change nothing.
                    breathing.voiceCueType?.let { breathingAudioController.playVoiceCue(it, breathing.voicePrompts) }
                }
                .filter { it is BreathingAction.TimerTicked && state().breathingState.status == BreathingPracticeStatus.FINISHED }
                .map { BreathingAction.ToggleTimer(false) }
        }

    /**
     * Every pause stops the breath track and the timer, even when the reducer leaves the status
     * unchanged, for example with no current phase. The background music stops only when
     * pauseBackground is true. interruptSession passes false so the background keeps playing under
     * the voice-prompts sheet.
     */
    private fun pauseBreathingSession(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.PauseBreathing::class.java)
                .doOnNext { breathingAudioController.stopBreathingSounds(); if (it.pauseBackground) breathingAudioController.pauseBackgroundMusic() }
                .map { BreathingAction.ToggleTimer(false) }
        }

    /** The screen's resume plays the background sound; a pause fades it out. */
    private fun playPauseBackgroundSound(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.PlayPauseBackgroundSound::class.java)
                .doOnNext { if (it.play) breathingAudioController.startBreathing() else breathingAudioController.pauseBackgroundMusic() }
                .ignoreElements().toObservable<Action>()
        }

    /** The breath link (the breath reminder's notification) opens the breathing tab. */
    private fun deepLinkEffect(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(DeepLinkAction.HandleDeepLink::class.java).map { it.deepLink }
                .ofType(DeepLink.Notification::class.java)
                .doOnNext { coordinator.openDeepLink(it) }
                .ignoreElements().toObservable<Action>()
        }

    /**
     * The filter accepts only the two statuses that the reducer's ResumeBreathing produces:
     * RESUMED from PAUSED, and WARMING_UP_STARTED from PAUSED_ON_WARM_UP. A resume the reducer
     * ignored leaves the timer off. One that arrives during WARMING_UP_STARTED restarts the timer
     * through startStopTimer's switchMap.
     */
    private fun resumeBreathingSession(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(BreathingAction.ResumeBreathing::class.java)
                .filter { state().breathingState.status == BreathingPracticeStatus.RESUMED || state().breathingState.status == BreathingPracticeStatus.WARMING_UP_STARTED }
                .map { BreathingAction.ToggleTimer(true) }
        }

    /** The finished session goes to the user's history, then the congrats open. */
    private fun finishBreathingSession(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(BreathingAction.BreathingCompleted::class.java)
                .doOnNext {
                    // With no loaded session nothing happens: no history entry, no preference and
                    // no congrats screen.
                    val breathing = state().breathingState
                    val session = breathing.breathingSession ?: return@doOnNext
                    // The request must be set on the use case before it is observed, because
                    // observeOnMainThread takes no argument.
                    finishBreathingSessionUseCase.request = FinishBreathingSessionRequest(session.id)
                    // The save runs on its own and is not awaited. Errors are swallowed and the
                    // subscription is not kept, so the congrats screen opens whether or not the
                    // save succeeds.
                    finishBreathingSessionUseCase.observeOnMainThread().onErrorComplete().subscribe()
                    // Only a session opened from the demo source marks the first breath as
                    // completed.
                    if (breathing.source == BreathSource.DEMO_BREATH) preferences.markFirstBreathCompleted()
                    coordinator.openCongratsScreen(breathing.source, session.name, session.id)
                }
                .ignoreElements().toObservable<Action>()
        }

    /** Back or close pauses a practice under way and asks to confirm the exit; else it stops the timer and leaves. */
    private fun closeBreathingSession(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            Observable.merge(
                actions.ofType(BreathingAction.BreathingBackTap::class.java),
                actions.ofType(BreathingAction.BreathingStopTap::class.java)
            )
                .map<Action> {
                    // These three statuses mean nothing is running, so the screen closes without
                    // asking. ToggleTimer(false) makes sure no timer survives the exit. Any other
                    // status asks for confirmation: warm-up, a phase, mandala adjustment, or
                    // paused. A back tap while already paused opens the dialog again, and the
                    // reducer keeps PAUSED.
                    if (state().breathingState.status in listOf(BreathingPracticeStatus.INITIAL, BreathingPracticeStatus.IDLE, BreathingPracticeStatus.FINISHED)) {
                        coordinator.goBack()
                        BreathingAction.ToggleTimer(false)
                    } else {
                        coordinator.openConfirmExitDialog()
                        // The pause stops sound and the timer while the dialog is shown.
                        // BreathingScreenClosed from the dialog then leaves, and a dismissal needs
                        // a ResumeBreathing to restart.
                        BreathingAction.PauseBreathing()
                    }
                }
        }

    /** The confirmed exit stops the timer and leaves the dialog and the practice. */
    private fun confirmExitTap(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.BreathingScreenClosed::class.java)
                .doOnNext { coordinator.goBack(); coordinator.goBack() }
                .map { BreathingAction.ToggleTimer(false) }
        }

    /** The practice's screen loads the stored sound, haptic and voice-prompt settings. */
    private fun initialSettingsLoaded(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.BreathingPracticeScreenOpened::class.java)
                .map {
                    // Haptics count as supported only when the controller is a VibrationController
                    // whose isSupported() is true; any other PlaybackControls reports false. An
                    // unknown stored voice-prompts id falls back to OFF. doOnNext applies the
                    // stored mute to the player before the action is emitted.
                    BreathingAction.InitialSettingsLoaded(
                        (vibrationController as? VibrationController)?.isSupported() == true,
                        preferences.isBreathHapticEnabled(),
                        preferences.isBreathSoundMuted(),
                        VoicePromptsOption.fromId(preferences.getVoicePromptsOptionId()) ?: VoicePromptsOption.OFF
                    )
                }
                .doOnNext { breathingAudioController.setSoundEnabled(!it.soundMute) }
        }

    /** The sound's toggle is stored and shown. */
    private fun toggleMuteSound(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(BreathingAction.ToggleMuteSound::class.java)
                .doOnNext {
                    // The stored value is the muteSound read from state, not a value carried by
                    // the action, and the reducer flips that same field on ToggleMuteSound. The
                    // notification goes through eventDispatcher as an effect, and this handler
                    // emits no action.
                    val muted = state().breathingState.muteSound
                    preferences.setBreathSoundMuted(muted)
                    breathingAudioController.setSoundEnabled(!muted)
                    eventDispatcher.emit(BreathEffect.ShowNotification(if (muted) BreathSessionNotification.SOUND_OFF else BreathSessionNotification.SOUND_ON))
                }
                .ignoreElements().toObservable<Action>()
        }

    /** The haptics' toggle is stored and shown. */
    private fun toggleHapticVibrations(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, state ->
            actions.ofType(BreathingAction.ToggleHapticVibrations::class.java)
                .doOnNext {
                    // No controller call is needed here. onTimerTicked reads enableHaptic on every
                    // cue, so the new value applies from the next phase. Like the sound toggle, it
                    // stores what state holds and reports it through eventDispatcher.
                    val enabled = state().breathingState.enableHaptic
                    preferences.setBreathHapticEnabled(enabled)
                    eventDispatcher.emit(BreathEffect.ShowNotification(if (enabled) BreathSessionNotification.HAPTIC_ON else BreathSessionNotification.HAPTIC_OFF))
                }
                .ignoreElements().toObservable<Action>()
        }

    /** The voice-prompts button opens their sheet. */
    private fun toggleVoicePrompts(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.BreathingVoiceTap::class.java)
                .doOnNext { coordinator.openVoicePromptsDialog() }
                .ignoreElements().toObservable<Action>()
        }

    /** A chosen voice-prompts option is stored. */
    private fun voicePromptsOptionSelected(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.VoicePromptsOptionSelected::class.java)
                .filter { VoicePromptsOption.fromId(it.optionId) != null }
                .doOnNext { preferences.setVoicePromptsOptionId(it.optionId) }
                .ignoreElements().toObservable<Action>()
        }
}
