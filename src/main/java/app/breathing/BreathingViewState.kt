/*
 * One immutable snapshot holding the mandala drawing, the practice state, and the sound, haptic
 * and voice-prompt settings.
 */
package app.breathing

data class BreathingViewState(
    val mandalaViewState: MandalaViewState,
    val practiceState: BreathingState,
    val muteSound: Boolean,
    val enableHaptic: Boolean,
    val isHapticSupported: Boolean,
    val enableVoicePrompts: Boolean,
)
