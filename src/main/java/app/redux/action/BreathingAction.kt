/*
 * Defines the breathing-feature actions as a sealed interface that extends Action. Payload-free
 * objects mark taps, screen events and timer steps. Data classes carry loaded sessions, session
 * ids, settings, config and selected options. Because the interface is sealed, a when over
 * BreathingAction can be exhaustive without an else branch.
 */
package app.redux.action

import breathing.model.BreathingSession
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption

sealed interface BreathingAction : Action {

    object BreathingScreenClosed : BreathingAction
    object BreathingBackTap : BreathingAction
    object BreathingSettingsTap : BreathingAction
    object BreathingStopTap : BreathingAction
    object BreathingRestartTap : BreathingAction
    object BreathingCompleted : BreathingAction
    object BreathingSoundTap : BreathingAction
    object BreathingVoiceTap : BreathingAction
    object BreathingLoaded : BreathingAction
    object BreathingFinished : BreathingAction
    object BreathingShareTap : BreathingAction
    object BreathingHapticTap : BreathingAction
    object BreathingNextTap : BreathingAction
    object BreathingHelpTap : BreathingAction
    object BreathingResumeTap : BreathingAction
    object BreathingBackgroundTap : BreathingAction

    data class BreathingSessionsLoaded(val sessions: List<BreathingSession>) : BreathingAction

    data class SessionDetailsLoaded(val breathingSession: BreathingSession) : BreathingAction

    /**
     * The desired state is passed explicitly, so play = true and play = false are distinct values
     * rather than a toggle.
     */
    data class PlayPauseBackgroundSound(val play: Boolean) : BreathingAction

    /**
     * Equality compares both sessionId and nameBreathing, so two taps on the same id with
     * different names are different actions.
     */
    data class OnBreathingTap(
        val sessionId: Int,
        val nameBreathing: String,
    ) : BreathingAction

    data class BreathingPracticeScreenOpened(
        val sessionId: Int,
        val breathSource: BreathSource,
    ) : BreathingAction

    /**
     * pauseBackground defaults to true, so PauseBreathing() equals PauseBreathing(pauseBackground
     * = true), and only an explicit false changes the flag.
     */
    data class PauseBreathing(
        val pauseBackground: Boolean = true,
    ) : BreathingAction

    /**
     * Carries the start time as a raw Long; this type sets no unit or range on it.
     */
    data class StartSessionTime(
        val sessionStartTime: Long,
    ) : BreathingAction

    /**
     * Groups haptic support, haptic, mute and voice-prompt settings so they arrive in one action
     * instead of several.
     */
    data class InitialSettingsLoaded(
        val isHapticSupported: Boolean,
        val hapticEnabled: Boolean,
        val soundMute: Boolean,
        val voicePrompts: VoicePromptsOption,
    ) : BreathingAction

    data class UpdateAlternativeMandalaConfig(
        val config: AlternativeMandalaConfig,
    ) : BreathingAction

    /**
     * The option arrives as an Int id rather than a VoicePromptsOption, so nothing here guarantees
     * that it matches an existing option.
     */
    data class VoicePromptsOptionSelected(val optionId: Int) : BreathingAction

    /**
     * Despite the name, the action carries its target state in start instead of leaving it to be
     * flipped.
     */
    data class ToggleTimer(val start: Boolean) : BreathingAction
    object TimerTicked : BreathingAction
    object StartMandalaAdjustment : BreathingAction
    object StartWarmingUp : BreathingAction
    object ResumeBreathing : BreathingAction
    object ToggleMuteSound : BreathingAction
    object ToggleHapticVibrations : BreathingAction
    object Init : BreathingAction
    object VoicePromptsOpened : BreathingAction
    object VoicePromptsDismissed : BreathingAction

}
