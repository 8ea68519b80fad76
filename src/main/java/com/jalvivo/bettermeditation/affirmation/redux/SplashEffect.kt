package com.jalvivo.bettermeditation.affirmation.redux

import app.redux.action.Action
import app.redux.action.AffirmationAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import tq.p_2

/**
 * Bridges the Rx action stream to a Flow and back to the same stream type.
 */
internal class SplashEffect : (p_2<Action>, () -> ApplicationState) -> p_2<Action> {
    override fun invoke(
        rxActions: p_2<Action>,
        state: () -> ApplicationState,
    ): p_2<Action> {
        // Requests an affirmation for each splash action that carries no deep link.
        return SplashFlow(rxActions.asFlow()).flatMapLatest {
            // flatMapLatest cancels the previous inner flow, but flowOf emits right away, so each
            // DeepLinkNone yields one request.
            flowOf<Action>(AffirmationAction.RequestAffirmationAction)
        }.asObservable()
    }
}
