/*
 * Sealed set of magic-level actions. Only OnNewLevelOfMagic carries data, and it passes that data
 * as a plain String.
 */
package app.redux.action

sealed class MagicLevelEvent : Action {
    object MagicLevelStarted : MagicLevelEvent()

    object MagicLevelClosed : MagicLevelEvent()

    object MagicLevelReset : MagicLevelEvent()

    data class OnNewLevelOfMagic(
        val levelOfMagic: String,
    ) : MagicLevelEvent()

    object MagicLevelCompleted : MagicLevelEvent()
}
