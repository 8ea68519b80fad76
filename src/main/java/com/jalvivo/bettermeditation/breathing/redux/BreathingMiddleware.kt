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

/**
 * Each handler below is built once, when the middleware is constructed, from these collaborators.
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

    /**
     * Stored under the ShortcutCreator interface so the rest of the class relies only on that
     * type. It is declared before the handlers so their factories see it initialized.
     */
    private val shortcutCreator: ShortcutCreator = shortcutCreator

    /**
     * Property initializers run in declaration order, so a factory that reads a property declared
     * later would see it uninitialized.
     */
//out     private val splashMiddleware = onSplash()
//out     private val fetchMandalaConfigHandler = fetchMandalaConfig()
//out     private val practiceScreenOpenedHandler = practiceScreenOpened()
//out     private val initialSettingsLoadedHandler = initialSettingsLoaded()
//out     private val finishBreathingSessionHandler = finishBreathingSession()
//out     private val startMandalaAdjustmentHandler = startMandalaAdjustment()
//out     private val closeBreathingSessionHandler = closeBreathingSession()
//out     private val pauseBreathingSessionHandler = pauseBreathingSession()
//out     private val startWarmingUpHandler = startWarmingUp()
//out     private val resumeBreathingSessionHandler = resumeBreathingSession()
    private val breathingSessionsScreenOpenedHandler = breathingSessionsScreenOpened()
//out     private val onActionHandler = onAction()
//out     private val onBreathingTapHandler = onBreathingTap()
//out     private val startStopTimerHandler = startStopTimer()
//out     private val playPauseBackgroundSoundHandler = playPauseBackgroundSound()
//out     private val cancelExitTapHandler = cancelExitTap()
//out     private val confirmExitTapHandler = confirmExitTap()
//out     private val onTimerTickedHandler = onTimerTicked()
//out     private val toggleVoicePromptsHandler = toggleVoicePrompts()
//out     private val toggleMuteSoundHandler = toggleMuteSound()
//out     private val toggleHapticVibrationsHandler = toggleHapticVibrations()
//out     private val interruptSessionHandler = interruptSession()
//out     private val voicePromptsScreenClosedHandler = voicePromptsScreenClosed()
//out     private val voicePromptsOptionSelectedHandler = voicePromptsOptionSelected()
    /**
     * The property and its factory share a name, and the call on the right resolves to the
     * function.
     */
//out     private val deepLinkEffect = deepLinkEffect()

    override val middlewares = listOf(breathingSessionsScreenOpenedHandler)

    /** The sessions list's screen (`Init`) loads the sessions into the store. */
    private fun breathingSessionsScreenOpened(): (Observable<Action>, () -> ApplicationState) -> Observable<out Action> =
        { actions, _ ->
            actions.ofType(BreathingAction.Init::class.java)
                .switchMapSingle { getBreathingSessionsUseCase.observeOnMainThread() }
                .map<Action> { sessions -> BreathingAction.BreathingSessionsLoaded(sessions) }
        }
}
