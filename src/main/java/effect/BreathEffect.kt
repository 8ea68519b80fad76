/*
 * Effects for breath sessions: either nothing, or a notification to show.
 */
package effect

import com.jalvivo.bettermeditation.redux.core.event.BreathSessionNotification

sealed class BreathEffect : Effect {
    object NoOp : BreathEffect()
    data class ShowNotification(
        val notification: BreathSessionNotification
    ) : BreathEffect()
}
