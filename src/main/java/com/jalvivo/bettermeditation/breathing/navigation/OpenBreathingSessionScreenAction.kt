/*
 * Stores a session id and its BreathSource. On invoke it navigates the given NavController with an
 * ActionShowBreathingSession built from both, so one instance always opens the same session.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import navigation.breathing.ActionShowBreathingSession

internal class OpenBreathingSessionScreenAction(
    private val sessionId: Int,
    private val source: BreathSource,
) : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigate(
            ActionShowBreathingSession(
                sessionId,
                source
            )
        )
    }
}
