package com.jalvivo.bettermeditation.breathing.redux

import action.ActionSource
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
import prefs.Preferences
import shortcut.ShortcutCreator
import app.time2.TimeProvider

/**
 * Each handler below is built once, when the middleware is constructed, from these collaborators.
 */
internal class BreathingMiddleware(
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
    private val cancelExitTapHandler = cancelExitTap()
    private val confirmExitTapHandler = confirmExitTap()
    private val onTimerTickedHandler = onTimerTicked()
    private val toggleVoicePromptsHandler = toggleVoicePrompts()
    private val toggleMuteSoundHandler = toggleMuteSound()
    private val toggleHapticVibrationsHandler = toggleHapticVibrations()
    private val interruptSessionHandler = interruptSession()
    private val voicePromptsScreenClosedHandler = voicePromptsScreenClosed()
    private val voicePromptsOptionSelectedHandler = voicePromptsOptionSelected()
    /**
     * The property and its factory share a name, and the call on the right resolves to the
     * function.
     */
    private val deepLinkEffect = deepLinkEffect()
}
